/*
 * UI text helpers: spans that bold and colour a keyword, string and number formatting, decimal
 * limits for EditText input, and builders for the day and half-day slots that the shipment time
 * picker shows. createDaySlot underlies the date logic: formatTimeRange uses it to find today's
 * midnight and the day six days ahead, and to build fallback labels. Strings and colours are read
 * from resources through AppContext.getContext().
 */
package com.honeywell.greenhouse.common.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.model.ShipmentTimeEntity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 文本操作相关帮助类
 */
public final class TextHelper {

    /**
     * 将指定关键字变更颜色
     *
     * @param srcTextId   原始数据源
     * @param keywordsIds 关键字
     * @return spannable对象
     */
    public static SpannableString highlightKeyword(int srcTextId, int[] keywordsIds) {
        // Requires at least one id. Only keywordsIds[0] is used, and only its first occurrence in
        // the text gets the bold and colour spans.
        String sourceText = AppContext.getContext().getString(srcTextId);
        SpannableString spannableString = new SpannableString(sourceText);

        // 仅处理第一个关键字
        for (int i = 0; i <= 0; ++i) {
            String keyword = AppContext.getContext().getString(keywordsIds[0]);
            // 设置字体样式
            if (sourceText.contains(keyword)) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), sourceText.indexOf(keyword),
                        sourceText.indexOf(keyword) + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 设置字体前景色
            if (sourceText.contains(keyword)) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        AppContext.getContext().getResources().getColor(R.color.commonBtnEnable));
                spannableString.setSpan(colorSpan, sourceText.indexOf(keyword), sourceText.indexOf(keyword) + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 将指定关键字加粗
     *
     * @param srcString 原始数据源
     * @param keywords  关键字
     * @param color     颜色
     * @return spannable对象
     */
    public static SpannableString highlightOccurrences(String srcString, String[] keywords, int color) {

        SpannableString spannableString = new SpannableString(srcString);

        // 仅处理第一个关键字
        for (int i = 0; i <= 0; ++i) {
            // As in highlightKeyword, only keywords[0] is processed, so the array must not be
            // empty.
            String keyword = keywords[0];

            // 设置字体样式
            if (srcString.contains(keyword)) {
                // Marks every non-overlapping occurrence and resumes after the end of each match.
                // In "aaaa" with keyword "aa", spans cover 0–2 and 2–4; in "aaa", only 0–2.
                for (int startPos = 0; startPos < srcString.length(); ) {
                    // 返回公共子串在源串中第一次出现的位置
                    int index = srcString.indexOf(keyword, startPos);
                    if (index < 0) {
                        break;
                    } else {
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                                index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(color),
                                index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        startPos = index + keyword.length();
                    }
                }
            }
        }

        return spannableString;
    }

    /**
     * 去掉小数字符串末尾0。
     *
     * @param s 需要去掉的字符串
     * @return 不能整除的字符串
     */
    public static String trimTrailingZeros(String s) {
        String str = s;
        // Only strings with a dot after the first character are changed, so whole numbers like
        // "100" keep their zeros. The first pattern removes the whole trailing run of zeros and
        // the second removes a dot left at the end: "12.500" becomes "12.5" and "100.0" becomes
        // "100".
        if (s.indexOf('.') > 0) {
            str = s.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

    /**
     * 是否是图片文件。
     */
    public static boolean isImageFile(String filename) {
        //noinspection SimplifiableIfStatement
        if (filename.endsWith(".png") || filename.endsWith(".PNG")) {
            // Suffixes match only in all lower or all upper case, so ".Png" gives false.
            return true;
        } else if (filename.endsWith(".jpg") || filename.endsWith(".JPG")) {
            return true;
        } else if (filename.endsWith(".jpeg") || filename.endsWith(".JPEG")) {
            return true;
        } else if (filename.endsWith(".bmp") || filename.endsWith(".BMP")) {
            return true;
        } else if (filename.endsWith("webp") || filename.endsWith("WEBP")) {
            // This check has no leading dot, so any name ending in "webp" or "WEBP" counts.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 创建上下午时间段
     */
    public static List<ShipmentTimeEntity> createAmPmSlots() {
        final List<ShipmentTimeEntity> items = new ArrayList<>();
        // Runs twice, for hours 0 and 12. It gives a morning slot from hour 0 to 12 and an
        // afternoon slot from 12 to 24, as DateUtils.hoursToMillis offsets with the am or pm
        // label.
        for (int i = 0; i < 24; i += 12) {
            long start = DateUtils.hoursToMillis(i);
            long end = DateUtils.hoursToMillis(i + 12);
            ShipmentTimeEntity entity = new ShipmentTimeEntity();
            entity.setStartMillis(start);
            entity.setEndMillis(end);
            entity.setTimeStr((i >= 12) ? AppContext.getContext().getString(R.string.common_time_pm) :
                    AppContext.getContext().getString(R.string.common_time_am));
            items.add(entity);
        }
        return items;
    }

    /**
     * 创建日期时间段
     */
    public static ShipmentTimeEntity createDaySlot(int i) {
        // Builds the slot that lies i days from today.
        ShipmentTimeEntity entity = new ShipmentTimeEntity();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd E", Locale.CHINA);
        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        // Calendar is lenient by default, so a day past the month's end rolls over: adding 3 to
        // the 30th of a 31-day month gives the 2nd of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + i);
        Date date = null;
        try {
            // Formatting and then parsing drops the time of day, so the stored millis are local
            // midnight of that day.
            date = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            com.orhanobut.logger.Logger.d(e);
        }
        entity.setMillisTime(DateUtils.toMillis(date));
        entity.setTimeStr(simpleDateFormat.format(date));
        // Today's slot keeps its midnight millis but shows the today string instead of the date.
        if (i == 0) {
            entity.setTimeStr(AppContext.getContext().getString(R.string.common_today));
        }
        return entity;
    }

    /**
     * 格式化时间段显示文本
     */
    public static String formatTimeRange(long startTime, long endTime) {
        String timeRangeText;
        // A zero start or end means no range was chosen and gives an empty string.
        if (startTime != 0 && endTime != 0) {
            ShipmentTimeEntity goodEntity = createDaySlot(0);
            ShipmentTimeEntity badEntity = createDaySlot(6);
            // The window runs from today's midnight to midnight six days ahead. A range inside it
            // is labelled by its start: the today string, or the date with its weekday, followed
            // by am or pm of the start time.
            if ((startTime >= goodEntity.getMillisTime()) && (endTime <= badEntity.getMillisTime())) {
                timeRangeText = (DateUtils.isToday(startTime)) ? AppContext.getContext().getString(R.string.common_today) :
                        (new SimpleDateFormat("yyyy/MM/dd").format(startTime) + " " + DateUtils.getWeekday(startTime));
                if (DateUtils.isAfternoon(startTime)) {
                    timeRangeText += " " + AppContext.getContext().getString(R.string.common_time_pm);
                } else {
                    timeRangeText += " " + AppContext.getContext().getString(R.string.common_time_am);
                }
            } else {
                // Outside the window the label falls back to the next half-day: tomorrow morning
                // if it is afternoon now, otherwise this afternoon. The day part comes from the
                // slot's getPickerViewText.
                if (DateUtils.isAfternoon(System.currentTimeMillis())) {
                    timeRangeText = createDaySlot(1).getPickerViewText() + " "
                            + AppContext.getContext().getString(R.string.common_time_am);
                } else {
                    timeRangeText = createDaySlot(0).getPickerViewText() + " "
                            + AppContext.getContext().getString(R.string.common_time_pm);
                }
            }
        } else {
            timeRangeText = "";
        }
        return timeRangeText;
    }

    /**
     * 中间字符以...显示
     */
    public static String maskMiddle(String phone) {
        String Mobile;
        if (TextUtils.isEmpty(phone)) {
            Mobile = null;
        } else {
            // Strings under 13 characters are returned unchanged. Longer ones keep their first 7
            // and last 4 word characters around "...", so "1234567890123" becomes
            // "1234567...0123". The pattern matches only word characters, so text with spaces or
            // dashes may stay unmasked.
            if (phone.length() < 13) {
                Mobile = phone;
            } else {
                Mobile = phone.replaceAll("(\\w{7})\\w*(\\w{4})", "$1...$2");
            }
        }

        return Mobile;
    }

    /**
     * Each helper returns a new SimpleDateFormat. That class keeps parsing state, so one instance
     * shouldn't be shared between threads.
     */
    public static SimpleDateFormat dateFormatSlash() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);//日期的格式：yyyy/MM/dd
    }

    public static SimpleDateFormat dateTimeFormat() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);//时间的格式
    }

    public static SimpleDateFormat chineseDateFormat() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    }

    /**
     * Given the field's current text s, rewrites viewForAction whenever s breaks the limits. A
     * lone "." becomes "0.", the integer part is cut to maxInt digits and the fraction to
     * maxDecimal digits, and the cursor is moved to the end.
     */
    public static void limitDecimalInput(CharSequence s, EditText viewForAction, int maxInt, int maxDecimal) {
        if (s.toString().contains(".")) {
            if (".".equals(s.toString().trim())) {
                s = "0" + s;
                viewForAction.setText(s);
                viewForAction.setSelection(2);
            } else {
                // The -1 limit keeps the empty part after a trailing dot, so "12." gives ["12",
                // ""] and split[1] exists.
                String[] split = s.toString().split("\\.", -1);
                // Example with maxInt 3 and maxDecimal 2: "12345.678" is first cut to "123.678".
                // Because s is reassigned, the decimal check below sees the shortened text.
                if (split[0].length() > maxInt) { //整数位数超出限制
                    s = s.toString().subSequence(0, maxInt) + "." + split[1];
                    viewForAction.setText(s);
                    viewForAction.setSelection(s.length());
                }
                // Digits after the dot are length - 1 - dot index; for "123.678" that is 7-1-3=3,
                // which is over 2, giving "123.67".
                if ((s.length() - 1 - s.toString().indexOf(".")) > maxDecimal) { //小数位数超出限制
                    s = s.toString()
                            .subSequence(0, s.toString().indexOf(".") + maxDecimal + 1);
                    viewForAction.setText(s);
                    viewForAction.setSelection(s.length());
                }
            }
        } else {//无小数点
            // Without a dot only the length is limited, and the early return skips the
            // leading-zero rule below.
            if (s.length() > maxInt) {//整数位数超出限制
                CharSequence subSequence = s.toString().subSequence(0, maxInt);
                viewForAction.setText(subSequence);
                viewForAction.setSelection(subSequence.length());
                return;
            }
        }

        // A leading zero may only be followed by a dot: "05" is cut back to "0", while "0.5"
        // stays.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {//限制第一位
            if (!".".equals(s.toString().substring(1, 2))) {
                viewForAction.setText(s.subSequence(0, 1));
                viewForAction.setSelection(1);
            }
        }
    }

    /**
     * 取6位小数
     * 64.456546787
     * return 64.456547
     */
    public static String formatSixDecimals(Double doub) {
        // doub must not be null. BigDecimal.valueOf goes through Double.toString, so 64.456546787
        // rounds half-up to "64.456547" and 1.5 is padded to "1.500000".
        return BigDecimal.valueOf(doub).setScale(6, RoundingMode.HALF_UP).toString();
    }

    public static String formatSixDecimalsTrimmed(Double doub){
        // Same rounding, then trimTrailingZeros: 1.5 gives "1.5" and 2.0 gives "2".
        String str = BigDecimal.valueOf(doub).setScale(6, RoundingMode.HALF_UP).toString();
        str = trimTrailingZeros(str);
        return str;
    }

    public static String formatThousands(double amount) {
        // The pattern groups by thousands and drops the fraction. DecimalFormat rounds half-even,
        // so 1234567.5 gives "1,234,568" and 2.5 gives "2"; the grouping mark comes from the
        // default locale.
        DecimalFormat df = new DecimalFormat("#,##0");
        return df.format(amount);
    }
}
