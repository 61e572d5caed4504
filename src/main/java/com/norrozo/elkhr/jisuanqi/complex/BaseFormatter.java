/*
 * Converts numbers between text and double in bases 2 to 16. Parsing accepts two forms:
 * "digits~base", or digits followed by a parenthesised-number marker whose index in specialDigits
 * is the base, plus an optional exponent. format chooses a fixed or exponential layout from the
 * range base^-frac..base^frac and passes the magnitude to formatMantissa. formatMantissa fills a
 * digit array, rounds on the digit after position frac and trims trailing zeros. The marker and E
 * suffixes that format writes are the same syntax that parseSpecialNumber reads back.
 */
package com.norrozo.elkhr.jisuanqi.complex;

public class BaseFormatter {

    /**
     * Accepts only 0-9 and uppercase A-F; any other character, or a digit not below base such as
     * '8' in base 8, throws NumberFormatException.
     */
    private static int digitValue(char c, int base) {
        int val;
        if (c >= '0' && c <= '9')
            val = c - '0';
        else if (c >= 'A' && c <= 'F')
            val = c - 'A' + 10;
        else
            throw new NumberFormatException();
        if (val >= base)
            throw new NumberFormatException();
        return val;
    }

    /**
     * Each marker's index equals the base it denotes (⑵ at 2, ⒃ at 16); indexes 0 and 1 hold
     * spaces, so bases 0 and 1 have no marker.
     */
    static public final String specialDigits = "  ⑵⑶⑷⑸⑹⑺⑻⑼⑽⑾⑿⒀⒁⒂⒃";
    static public boolean isSpecialDigit(char c) {
        return specialDigits.indexOf(c) != -1;
    }

    static public double parseSpecialNumber(String str) {
        int ei = 0, base = 0;
        // Stops at the first character whose marker index is above 0; base is reset to 0 on each
        // step, so it is 0 when the scan runs off the end.
        for (ei = 0; ei < str.length(); ei++, base = 0)
            if ((base = specialDigits.indexOf(str.charAt(ei))) > 0)
                break;
        if (ei == str.length())
            ei = -1;

        // A marker as the first character leaves no digits to parse.
        if (ei == 0)
            throw new NumberFormatException();

        if (ei < 0) // no special digit, parse the digits~base form
            return parseTildeNumber(str);

        // Digits after the marker are an exponent in that base. Example: "11⑵3" gives 3*2³ = 24.
        int exp = (ei == str.length() - 1) ? 0 : Integer.parseInt(str.substring(ei + 1));
        return parseInBase(str.substring(0, ei), base) * Math.pow(base, exp);
    }

    static public double parseTildeNumber(String str) {
        int ti = str.indexOf('~');
        // ti is -1 without a '~', 0 when nothing precedes it, and the last index when no base
        // follows it; all three cases are rejected.
        if (ti <= 0 || ti >= str.length() - 1)
            throw new NumberFormatException();

        int base = Integer.parseInt(str.substring(ti + 1));
        // Bases 11, 13, 14 and 15 are refused here, even though digitValue could read their
        // digits.
        if ((base < 2 || base > 10) && base != 12 && base != 16)
            throw new NumberFormatException();

        return parseInBase(str.substring(0, ti), base);
    }

    private static double parseInBase(String str, int base) {
        int ip = 0;
        // ip stops at the first '.', or at the end of the string; a second '.' later in the string
        // reaches digitValue and throws.
        for (ip = 0; ip < str.length() && str.charAt(ip) != '.'; ip++);

        double res = 0.0;
        double place = 1.0;
        // Integer digits are read right to left as place grows, and fraction digits left to right
        // as fracPlace shrinks. Example: "1A.8" in base 16 gives 16 + 10 + 8/16 = 26.5.
        for (int i = ip - 1; i >= 0; i--, place *= base)
            res += digitValue(str.charAt(i), base) * place;

        double fracPlace = 1.0;
        for (int i = ip + 1; i < str.length(); i++) {
            fracPlace /= base;
            res += digitValue(str.charAt(i), base) * fracPlace;
        }
        return res;
    }

    private static String formatMantissa(double n, long base, int frac) {
        // Slot 0 is a spare leading digit that only a rounding carry fills. Integer digits sit in
        // slots 1..int_part and fraction digits follow them, so frac must stay below 99.
        int[] digits = new int[100];
        // int_part counts integer digits as floor(log_base n) + 1; it is 0 for any n below 1.
        int int_part = (int) Math.floor(Math.log(n) / Math.log(base)) + 1;
        if (int_part < 0)
            int_part = 0;

        long int_n = (long) Math.floor(n);
        double mant = n - int_n;

        for (int i = int_part; i >= 0; i--) {
            digits[i] = (int) (int_n % base);
            int_n /= base;
        }

        // frac is a total digit position, not a fraction length, so this loop yields frac -
        // int_part fraction digits plus one extra digit that decides rounding.
        for (int i = int_part + 1; i <= frac + 1; i++) {
            double tmp = mant * base;
            digits[i] = (int) Math.floor(tmp);
            mant = tmp - digits[i];
        }

        // Rounds half up on the extra digit and carries leftward, possibly as far as slot 0.
        if (digits[frac + 1] * 2 >= base) { // round up and carry
            digits[frac]++;
            for (int i = frac; i > 0 && digits[i] == base; i--) {
                digits[i] = 0;
                digits[i - 1]++;
            }
        }

        // Trailing zero digits are trimmed, but never to the left of the integer part.
        while (frac >= 0 && frac > int_part && digits[frac] <= 0)
            frac--;

        String res = "";
        for (int i = 0; i <= frac; i++) {
            // Slot 0 is printed unless it is a leading zero before integer digits, and the point
            // goes after slot int_part. Example: 12.5 in base 10 with frac 3 fills slots 0,1,2,5
            // and prints "12.5".
            if (!(int_part > 0 && i == 0 && digits[0] == 0))
                res += "0123456789ABCDEF".charAt(digits[i]);
            if (i == int_part && i < frac)
                res += ".";
        }
        // Pads zeros when frac is below int_part, so the integer places past the last printed
        // digit still appear.
        for (frac++; frac <= int_part; frac++)
            res += "0";
        return res;
    }

    public static String format(double n, int base, int frac) {
        if (Double.isNaN(n))
            return "nan";
        else if (n == Double.POSITIVE_INFINITY)
            return "∞";
        else if (n == Double.NEGATIVE_INFINITY)
            return "-∞";

        String sign = (n < 0) ? "-" : "";
        n = Math.abs(n);

        int exp;
        double max_n = Math.pow(base, frac);
        double min_n = Math.pow(base, -frac);

        // Exponential notation is used for non-zero values outside the range (base^-frac,
        // base^frac); the loops normalise the mantissa to [1, base).
        if (n != 0 && (n >= max_n || n <= min_n)) {       // format in exponential notation
            // Example: 12345678901 in base 10 with frac 10 is at least 1e10, so it is divided ten
            // times to 1.2345678901 and the output ends in "E10".
            for (exp = 0; n >= base; exp++, n /= base)  ;
            for (; n < 1; exp--, n *= base)        ;
        } else {
            // Non-decimal output carries the base marker; for example, 3 in base 2 becomes "11⑵",
            // which parseSpecialNumber reads back as 3.
            return sign + formatMantissa(n, base, frac) + ((base != 10) ? specialDigits.charAt(base) : "");
        }

        return sign + formatMantissa(n, base, frac) + ((base == 10) ? "E" : specialDigits.charAt(base)) + exp;
    }
}
