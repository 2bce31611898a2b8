/* Stand-in for TinyPinyin's PinyinMapDict (obfuscated name i): b() = mapping of words to their syllables (not the real library). */
package com.a.a.a;

import java.util.Map;

public abstract class i {
    public abstract Map<String, String[]> b();
}
