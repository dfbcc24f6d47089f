/*
 * Static format checks for input fields. Each boolean check returns false for null, and
 * getPasswordStrength returns the weak label for null. Most checks are one anchored regular
 * expression; the 18-digit ID check adds a weighted checksum over the first 17 digits.
 */
package com.belriro.sasamobileapp.base.util;

/**
 * 输入校验，null 均视为不合法
 */
public class Validator {
    /**
     * Weight for each of the first 17 digit positions; the weighted sum mod 11 is used as an index
     * into ID_CHECK_CODES.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isEmail(String s) {
        return s != null && s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    }

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    public static boolean isMobile(String s) {
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNumeric(String s) {
        return isAllDigits(s);
    }

    public static boolean isAllDigits(String s) {
        // An empty string fails because + needs at least one digit.
        return s != null && s.matches("^\\d+$");
    }

    public static boolean isAllLetters(String s) {
        return s != null && s.matches("^[A-Za-z]+$");
    }

    /**
     * 除文字、数字、空白和地址常用符号（-#,.()（），。、·）以外的字符
     */
    public static boolean containsSpecialChars(String s) {
        // (?s) lets . match line breaks, so a forbidden character on any line counts: "A-1#" gives
        // false, "A@1" gives true.
        return s != null && s.matches("(?s).*[^\\p{L}\\p{N}\\s\\-#,.()（），。、·].*");
    }

    /**
     * 至少6位，数字加字母组合
     */
    public static boolean isValidPassword(String s) {
        // "abc123" passes; "abcdef" and "12345a6"-style strings without a letter or without a
        // digit fail.
        return s != null && s.length() >= 6 && s.matches(".*\\d.*") && s.matches(".*[A-Za-z].*");
    }

    /**
     * 密码强度：字符种类（数字、字母、其他）1种或不足6位为"弱"，2种"中"，3种"强"
     */
    public static String getPasswordStrength(String s) {
        if (s == null || s.length() < 6) {
            return "弱";
        }
        // Counts the kinds present: "123456" has 1 and gives 弱, "abc123" has 2 and gives 中,
        // "abc12!" has 3 and gives 强.
        int kinds = (s.matches(".*\\d.*") ? 1 : 0) + (s.matches(".*[A-Za-z].*") ? 1 : 0)
                + (s.matches(".*[^\\dA-Za-z].*") ? 1 : 0);
        return kinds <= 1 ? "弱" : kinds == 2 ? "中" : "强";
    }

    /**
     * 固定电话：区号-号码[-分机]，如 020-12345678-123
     */
    public static boolean isValidTelephone(String s) {
        // Example: 0755-1234567 passes, while 755-1234567, without the leading 0, fails.
        return s != null && s.matches("^0\\d{2,3}-\\d{7,8}(-\\d{1,6})?$");
    }

    public static boolean isValidZipCode(String s) {
        return s != null && s.matches("^\\d{6}$");
    }

    /**
     * 身份证号：15位数字，或18位（末位校验码可为X）
     */
    public static boolean isValidIdCard(String s) {
        if (s == null) {
            return false;
        }
        // 15-digit numbers are accepted without any checksum.
        if (s.matches("^\\d{15}$")) {
            return true;
        }
        if (!s.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The check character is compared in upper case, so a lowercase x is accepted. Example: a
        // weighted sum of 23 gives 23 % 11 = 1, so the last character must be '0'.
        return Character.toUpperCase(s.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}
