/* Stand-in for TinyPinyin's Pinyin facade (obfuscated name c, as PinyinIndexProcessor imports it), backed by pinyin4j:
   a() = newConfig, a(config) = init, a(text, separator) = toPinyin (not the real library). */
package com.a.a.a;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.List;
import java.util.Map;

public final class c {

    /** Config: b = the user dictionaries (words whose reading is fixed, e.g. polyphonic city names). */
    public static final class a {
        public List<i> b;
    }

    private static volatile a config = new a();

    private c() {
    }

    public static a a() {
        return new a();
    }

    public static void a(a newConfig) {
        config = newConfig;
    }

    /**
     * Upper-case pinyin of each character, joined by separator. Dictionary words are read as the
     * dictionary says (longest word first); characters that are not Chinese stay as they are.
     */
    public static String a(String text, String separator) {
        if (text == null) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (pos < text.length()) {
            String[] word = null;
            int wordLength = 0;
            if (config.b != null) {
                for (i dict : config.b) {
                    Map<String, String[]> mapping = dict.b();
                    if (mapping == null) {
                        continue;
                    }
                    for (Map.Entry<String, String[]> entry : mapping.entrySet()) {
                        String key = entry.getKey();
                        if (key.length() > wordLength && text.startsWith(key, pos)) {
                            word = entry.getValue();
                            wordLength = key.length();
                        }
                    }
                }
            }
            if (word != null) {
                for (String syllable : word) {
                    append(sb, syllable, separator);
                }
                pos += wordLength;
                continue;
            }
            char ch = text.charAt(pos);
            String syllable = String.valueOf(ch);
            try {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                if (readings != null && readings.length > 0) {
                    syllable = readings[0];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            append(sb, syllable, separator);
            pos++;
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String syllable, String separator) {
        if (sb.length() > 0 && separator != null) {
            sb.append(separator);
        }
        sb.append(syllable);
    }
}
