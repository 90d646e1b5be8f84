/*
 * Turns an amount written in digits into how it is read aloud in Chinese, for the spoken payment
 * notice: "1205.50" gives "一千二百零五点五", "10" gives "十" and "20000" gives "二万" (each digit is
 * read as written). Text that is not a plain decimal number is returned unchanged.
 */
package com.sydavan.yunkufang.framwork.utils;

public class AmountUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] IN_GROUP = {"", "十", "百", "千"};
    private static final String[] GROUPS = {"", "万", "亿", "万亿"};

    public static String toChinese(String amount) {
        if (amount == null) {
            return null;
        }
        String s = amount.trim();
        if (!s.matches("-?\\d{1,16}(\\.\\d+)?")) {
            return amount;
        }
        StringBuilder out = new StringBuilder();
        if (s.startsWith("-")) {
            out.append("负");
            s = s.substring(1);
        }
        int dot = s.indexOf('.');
        String intPart = dot < 0 ? s : s.substring(0, dot);
        String fracPart = dot < 0 ? "" : s.substring(dot + 1).replaceAll("0+$", "");

        out.append(integerToChinese(Long.parseLong(intPart)));
        if (fracPart.length() > 0) {
            out.append("点");
            for (int i = 0; i < fracPart.length(); i++) {
                out.append(DIGITS[fracPart.charAt(i) - '0']);
            }
        }
        return out.toString();
    }

    private static String integerToChinese(long n) {
        if (n == 0) {
            return DIGITS[0];
        }
        StringBuilder out = new StringBuilder();
        int groupCount = 0;
        for (long m = n; m > 0; m /= 10000) {
            groupCount++;
        }
        boolean pendingZero = false;
        for (int gi = groupCount - 1; gi >= 0; gi--) {
            int g = (int) (n / pow10000(gi) % 10000);
            if (g == 0) {
                pendingZero = out.length() > 0;
                continue;
            }
            if (out.length() > 0 && (pendingZero || g < 1000)) {
                out.append(DIGITS[0]);
            }
            pendingZero = false;
            out.append(groupToChinese(g)).append(GROUPS[gi]);
        }
        String text = out.toString();
        // 10 to 19 at the front read as 十, 十一 ..., not 一十
        return text.startsWith("一十") ? text.substring(1) : text;
    }

    /** 1 to 9999, with 零 for inner gaps: 1005 gives 一千零五. */
    private static String groupToChinese(int g) {
        StringBuilder out = new StringBuilder();
        boolean zero = false;
        for (int pos = 3; pos >= 0; pos--) {
            int d = g / (int) Math.pow(10, pos) % 10;
            if (d == 0) {
                zero = out.length() > 0;
            } else {
                if (zero) {
                    out.append(DIGITS[0]);
                    zero = false;
                }
                out.append(DIGITS[d]).append(IN_GROUP[pos]);
            }
        }
        return out.toString();
    }

    private static long pow10000(int e) {
        long r = 1;
        for (int i = 0; i < e; i++) {
            r *= 10000;
        }
        return r;
    }
}
