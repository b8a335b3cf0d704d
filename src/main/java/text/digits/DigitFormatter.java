package text.digits;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.support.pools.ObjectPool;

/**
 * 格式化整型.
 */
public class DigitFormatter {

    /**
     * The locale whose zero digit is cached in zeroDigit. zeroDigitFor compares against it and
     * reloads both when the default locale changes.
     */
    private static Locale locale = Locale.getDefault();
    private static char zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();

    /**
     * Pads the integer with leading zeros
     */
    private static String padNumber(int width, int n) {
        final StringBuilder builder = ObjectPool.stringBuilderPool().acquire();

        // The minus sign takes one place of the width, so -7 at width 4 gives "-007".
        if (n < 0) {
            n = -n;
            width--;
            builder.append('-');
        }

        String val;
        int sizeDiff;
        // Five or more digits go through Integer.toUnsignedString to get their length (n is still
        // negative only for Integer.MIN_VALUE, whose magnitude reads right unsigned). Shorter
        // values are measured with comparisons, so no string is built for them.
        if (n >= 10000 || n < 0) {
            // Adding padding when its needed
            val = Integer.toUnsignedString(n);
            sizeDiff = width - val.length();
            for (int i = 0; i < sizeDiff; i++) {
                builder.append('0');
            }
            builder.append(val);
        } else {
            int size;
            if (n >= 1000) {
                size = 4;
            } else if (n >= 100) {
                size = 3;
            } else if (n >= 10) {
                size = 2;
            } else {
                size = 1;
            }
            // Adding padding when its needed
            sizeDiff = width - size;
            for (int i = 0; i < sizeDiff; i++) {
                builder.append('0');
            }
            builder.append(n);
        }

        // The string is taken before release because a released builder can be handed to another
        // caller.
        final String s = builder.toString();
        ObjectPool.stringBuilderPool().release(builder);
        return s;
    }

    /**
     * 按当前语言环境格式化数字, 不补位.
     */
    public static String formatNumber(int n) {
        return formatPadded(-1, n);
    }

    /**
     * 在 n 的十进制位数不足 width 时, 前面补 0
     *
     * @param width 需要的位数
     * @param n     数字
     */
    public static String formatPadded(final int width, final int n) {
        // The default locale is read on every call, so a change of locale at run time affects the
        // next result.
        final char zeroDigit = zeroDigitFor(Locale.getDefault());
        String paddedNumber = padNumber(width, n);

        // Digits are only remapped for locales whose zero is not ASCII '0'.
        if (zeroDigit != '0') {
            return replaceDigits(zeroDigit, paddedNumber);
        }

        return paddedNumber;
    }

    private static char zeroDigitFor(final Locale locale) {
        if (locale == null) {
            throw new NullPointerException("locale == null");
        }

        if (!locale.equals(DigitFormatter.locale)) {
            // 获取该语言环境中数字 0 的字符
            zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
            DigitFormatter.locale = locale;
        }
        return zeroDigit;
    }

    private static String replaceDigits(final char zeroDigit, final String paddedNumber) {
        final int length = paddedNumber.length();
        // Each ASCII digit d is shifted to zeroDigit + d. This relies on the locale's ten digits
        // being consecutive chars, like '0' to '9'. The minus sign is copied unchanged.
        final int offset = zeroDigit - '0';

        final StringBuilder builder = ObjectPool.stringBuilderPool().acquire();
        for (int i = 0; i < length; i++) {
            // 数字 '0'-'9' 对应的 char 数值连续,
            // 所以可加上偏移量逐个替换
            char ch = paddedNumber.charAt(i);
            if (ch >= '0' && ch <= '9') {
                ch += offset;
            }
            builder.append(ch);
        }

        final String result = builder.toString();
        ObjectPool.stringBuilderPool().release(builder);
        return result;
    }
}
