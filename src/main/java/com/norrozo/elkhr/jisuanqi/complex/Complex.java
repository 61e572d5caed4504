/*
 * Represents a complex number as two public doubles and provides static arithmetic and elementary
 * functions built on one another. divide, log and exp underlie pow, the inverse trigonometric
 * functions, cbrt and gamma, while log itself rests on magnitude and arg. Zero, infinite and NaN
 * operands are mostly handled before the general formula runs. The NaN value from the no-argument
 * constructor stands for an undefined result, and errorCode 3 flags a real-only function given a
 * complex argument. toString formats the value through formatComponent and BaseFormatter using the
 * static settings in EvalResult, then caches the text in label.
 */
package com.norrozo.elkhr.jisuanqi.complex;

import android.text.TextUtils;

public class Complex {
    public double real;
    public double imag;
    /**
     * EvalResult copies this value as its status; in this class, max, min and abs set it to 3 for
     * complex input.
     */
    public int errorCode = 0;

    /**
     * Holds preset text or the cached output of toString; while it is non-empty, toString returns
     * it unchanged.
     */
    private String label = "";

    /**
     * pow, divide and gamma return the INFINITY instance itself rather than a new object.
     */
    public static Complex EULER = new Complex(Math.E);
    public static Complex PI = new Complex(Math.PI);
    public static Complex IMAGINARY_UNIT = new Complex(0, 1);
    public static Complex INFINITY = new Complex(Double.POSITIVE_INFINITY);

    public Complex() {
        real = Double.NaN;
        imag = Double.NaN;
    }

    public Complex(double r) {
        real = r;
        imag = 0;
    }

    public Complex(double r, double i) {
        real = r;
        imag = i;
    }

    public Complex(boolean value) {
        real = (value ? 1 : 0);
        imag = 0;
        label = value ? "true" : "false";
    }

    /**
     * The text is kept as label so that toString echoes it; text that Double.parseDouble rejects
     * leaves real as NaN.
     */
    public Complex(String s) {
        label = s;
        try {
            real = Double.parseDouble(s);
        } catch (Exception e) {
            real = Double.NaN;
        }
        imag = 0;
    }

    public static Complex pow(Complex a, Complex b) {
        // 0^b is 0 when b has a positive real part and infinity for a negative real exponent;
        // every other case, such as 0^0 or 0^i, gives NaN.
        if (a.real == 0 && a.imag == 0) {
            if (b.real > 0) {
                return new Complex(0);
            } else if (b.real < 0 && b.imag == 0) {
                return INFINITY;
            } else {
                return new Complex();
            }
        }

        // A base inside the unit circle raised to +∞, or outside it raised to −∞, tends to 0;
        // otherwise the principal value exp(b·log a) is used.
        if (a.magnitude().real < 1 && b.real == Double.POSITIVE_INFINITY) {
            return new Complex(0);
        } else if (a.magnitude().real > 1 && b.real == Double.NEGATIVE_INFINITY) {
            return new Complex(0);
        }
        return exp(multiply(b, log(a)));
    }

    public static Complex sin(Complex x) {
        double r = x.real;
        double i = x.imag;
        double expi = Math.exp(i);
        double expn = Math.exp(-i);
        // Uses sin(x+iy) = sin x·cosh y + i·cos x·sinh y, with cosh and sinh built from e^y and
        // e^-y.
        return new Complex(Math.sin(r) * (expi + expn) / 2.0, Math.cos(r) * (expi - expn) / 2.0);
    }

    public static Complex sqrt(Complex c) {
        double r = c.magnitude().real;
        if (r == 0)
            return new Complex(0);
        // a is cos θ, and b and d are sin(θ/2) and cos(θ/2); b takes the sign of imag. Example:
        // sqrt(-4) gives r = 4, a = -1, b = 1, d = 0, so the result is 2i.
        double a = c.real / r;
        double b = Math.sqrt((1 - a) / 2);
        double d = Math.sqrt((1 + a) / 2);
        if (c.imag < 0)
            b = -b;
        r = Math.sqrt(r);
        return new Complex(d * r, b * r);
    }

    public static Complex subtract(Complex a, Complex b) {
        return new Complex(a.real - b.real, a.imag - b.imag);
    }

    public static Complex tan(Complex x) {
        // Uses tan(x+iy) = (sin 2x + i·sinh 2y) / (cos 2x + cosh 2y); once cosh 2y overflows, the
        // limit ±i is returned.
        double r = x.real * 2;
        double i = x.imag * 2;
        double e2i = Math.exp(i);
        double em2i = Math.exp(-i);
        double d = (e2i - em2i) / 2.0;
        double n = (e2i + em2i) / 2.0;
        if (Double.isInfinite(n))
            return new Complex(0, x.imag > 0 ? 1 : -1);
        double k = Math.cos(r) + n;
        return new Complex(Math.sin(r) / k, d / k);
    }

    public static Complex add(Complex a, Complex b) {
        return new Complex(a.real + b.real, a.imag + b.imag);
    }

    public static Complex acos(Complex x) {
        // Computes acos z = −i·log(z + sqrt(z² − 1)) on principal branches.
        Complex d = add(x, sqrt(subtract(multiply(x, x), new Complex(1))));
        return multiply(new Complex(0, -1), log(d));
    }

    public static Complex asin(Complex x) {
        // Computes asin z = −i·log(iz + sqrt(1 − z²)) on principal branches.
        Complex d = add(multiply(x, IMAGINARY_UNIT), sqrt(subtract(new Complex(1), multiply(x, x))));
        return multiply(new Complex(0, -1), log(d));
    }

    public static Complex atan(Complex x) {
        if (x.real == Double.POSITIVE_INFINITY)
            return new Complex(Math.PI / 2);
        else if (x.real == Double.NEGATIVE_INFINITY)
            return new Complex(-Math.PI / 2);
        // a is 1+iz and b is 1−iz. Half the difference of their arguments gives the real part, and
        // half the log of their magnitude ratio gives the imaginary part. Example: atan(1) has
        // arguments π/4 and −π/4 and equal magnitudes, giving π/4.
        Complex a = new Complex(1 - x.imag, x.real);
        Complex b = new Complex(1 + x.imag, -x.real);
        double ang = (a.arg().real - b.arg().real) / 2.0;
        double mag = (Math.log(b.magnitude().real) - Math.log(a.magnitude().real)) / 2.0;
        return new Complex(ang, mag);
    }

    public static Complex cbrt(Complex x) {
        // Returns the principal root, so -8 gives about 1+1.732i rather than -2.
        return pow(x, divide(new Complex(1.0), new Complex(3.0)));
    }

    public static Complex cos(Complex x) {
        double r = x.real;
        double i = x.imag;
        double expi = Math.exp(i);
        double expn = Math.exp(-i);
        return new Complex(Math.cos(r) * (expi + expn) / 2.0, Math.sin(r) * (expn - expi) / 2.0);
    }

    public static Complex divide(Complex a, Complex b) {
        double ma = a.magnitude().real;
        double mb = b.magnitude().real;
        // Nonzero over zero gives INFINITY, and finite over infinite gives 0; 0/0 falls through
        // and divides by mb = 0, which yields NaN parts.
        if (ma > 0 && mb == 0) {
            return INFINITY;
        } else if (Double.isInfinite(mb) && isFiniteDouble(ma)) {
            return new Complex(0);
        }
        // lr − i·li is the unit conjugate of b; dividing by mb twice instead of once by mb² keeps
        // the intermediate values smaller.
        double lr = b.real / mb;
        double li = b.imag / mb;
        return new Complex((lr * a.real + li * a.imag) / mb, (lr * a.imag - li * a.real) / mb);
    }

    private static String formatComponent(double d) {
        if (Double.isNaN(d))
            return "nan";
        else if (Double.isInfinite(d))
            return d > 0 ? "∞" : "-∞";

        // In base 10 with the digit limit at full precision, Java's own formatting is used;
        // otherwise the base formatter is used.
        if (EvalResult.outputBase == 10 && EvalResult.maxIntegerDigits == EvalResult.maxPrecisionDigits) {
            return Double.toString(d);
        } else {
            return BaseFormatter.format(d, EvalResult.outputBase, EvalResult.maxIntegerDigits);
        }
    }

    public static Complex exp(Complex x) {
        double r = x.real;
        // Returns an exact 0 for a real part of −∞, even when imag is infinite or NaN.
        if (r == Double.NEGATIVE_INFINITY)
            return new Complex(0);
        double c = Math.exp(r);
        return new Complex(c * Math.cos(x.imag), c * Math.sin(x.imag));
    }

    /**
     * Coefficients for the Lanczos branch of gamma, where each one is divided by z + i + 1 and
     * summed.
     */
    private static double[] LANCZOS_COEFFICIENTS = {
            676.5203681218851,
            -1259.1392167224028,
            771.3234287776531,
            -176.6150291621406,
            12.507343278686905,
            -0.13857109526572012,
            9.984369578019572e-06,
            1.5056327351493116e-07
    };

    /**
     * Coefficients of the near-zero branch of gamma, evaluated by Horner's rule before 1/b is
     * added.
     */
    private static double[] SERIES_COEFFICIENTS = {
            -0.5772156649015329,
             0.9890559953279725,
             0.9074790760808862,
             0.9817280868344002,
             0.9819950689031453,
             0.9931491146212761
    };

    public static Complex gamma(Complex b) {
        Complex res;
        if (b.real == Double.POSITIVE_INFINITY && b.imag == 0) {
            return INFINITY;
        } else if (b.real < -310) {
            if (b.real == Double.NEGATIVE_INFINITY) {
                if (b.imag != 0)
                    res = new Complex(0);
                else
                    res = new Complex();
            } else if (b.real == Math.floor(b.real) && b.imag == 0) {
                res = INFINITY;
            } else {
                res = new Complex(0);
            }
        } else if (b.real < -0.5) {
            // Shifts up by j and divides back with Γ(z) = Γ(z+j)/∏(z+i). Example: −1.5 gives j = 2
            // and √π / (−0.5) / (−1.5) ≈ 2.363; the loop stops early once the result stops being
            // finite.
            int j = (int) (Math.floor(-b.real) + 1);
            res = gamma(new Complex(b.real + j, b.imag));
            for (int i = j - 1; i >= 0 && res.isFinite(); i--) {
                res = divide(res, new Complex(b.real + i, b.imag));
            }
        } else if (b.real > 142) {
            // Example: 150 gives j = 8, then Γ(142) is multiplied by 149 down to 142; a zero
            // reduced result is left unchanged.
            long j = (long) Math.ceil(b.real - 142);
            res = gamma(new Complex(b.real - j, b.imag));
            if (res.real != 0 || res.imag != 0)
                for (long i = 1; i <= j && res.isFinite(); i++) {
                    res = multiply(res, new Complex(b.real - i, b.imag));
                }
        } else if (Math.abs(b.real) < 0.001 && Math.abs(b.imag) < 0.01) {
            // series expansion around zero
            res = new Complex(0);
            for (int i = SERIES_COEFFICIENTS.length - 1; i >= 0; i--) {
                res = new Complex(multiply(res, b).real + SERIES_COEFFICIENTS[i], multiply(res, b).imag);
            }
            res = add(res, divide(new Complex(1), b));
        } else if (b.real < 0.5 && Math.abs(b.imag) <= 220) {
            // reflection formula
            Complex sx = sin(multiply(PI, b));
            Complex gx = gamma(subtract(new Complex(1.0), b));
            res = divide(PI, multiply(sx, gx));
        } else {
            // Lanczos approximation
            b = new Complex(b.real - 1, b.imag);
            Complex a = new Complex(0.9999999999998099);
            for (int i = 0; i < LANCZOS_COEFFICIENTS.length; i++) {
                a = add(a, divide(new Complex(LANCZOS_COEFFICIENTS[i]), new Complex(b.real + i + 1, b.imag)));
            }
            Complex t = new Complex(b.real + LANCZOS_COEFFICIENTS.length - 0.5, b.imag);
            res = exp(multiply(new Complex(b.real + 0.5, b.imag), log(t)));
            res = multiply(new Complex(Math.sqrt(2 * Math.PI)), res);
            res = multiply(multiply(exp(negate(t)), res), a);
        }
        // An infinite real part with a non-finite imaginary part is normalised to imag NaN, which
        // toString prints as a signed ∞.
        if (Double.isInfinite(res.real) && !isFiniteDouble(res.imag))
            res.imag = Double.NaN;
        return res;
    }

    public static Complex negate(Complex x) {
        return new Complex(-x.real, -x.imag);
    }

    public boolean isFinite() {
        return isFiniteDouble(real) && isFiniteDouble(imag);
    }

    public static boolean isFiniteDouble(double d) {
        return !Double.isNaN(d) && !Double.isInfinite(d);
    }

    public static Complex log(Complex c) {
        // Principal logarithm; zero gives (−∞, NaN) because arg returns NaN for zero.
        double r = c.magnitude().real, i = c.arg().real;
        return new Complex(Math.log(r), i);
    }

    public static Complex log10(Complex a) {
        return divide(log(a), log(new Complex(10)));
    }

    /**
     * The first argument is the base, so logBase(2, 8) = 3.
     */
    public static Complex logBase(Complex a, Complex b) {
        return divide(log(b), log(a));
    }

    public static Complex max(Complex a, Complex b) {
        // Defined only for real operands; any imaginary part gives NaN with errorCode 3.
        if (a.imag == 0 && b.imag == 0)
            return new Complex(Math.max(a.real, b.real));
        else
            return new Complex().setErrorCode(3);
    }

    public static Complex min(Complex a, Complex b) {
        if (a.imag == 0 && b.imag == 0)
            return new Complex(Math.min(a.real, b.real));
        else
            return new Complex().setErrorCode(3);
    }

    public static Complex multiply(Complex a, Complex b) {
        return new Complex(a.real * b.real - a.imag * b.imag, a.real * b.imag + a.imag * b.real);
    }

    public void setLabel(String s) {
        label = s;
    }

    public Complex abs() {
        // Defined only for real values; a complex value gives NaN with errorCode 3.
        if (imag != 0)
            return new Complex().setErrorCode(3);
        return new Complex(Math.abs(real));
    }

    public Complex arg() {
        if (imag == 0) {
            // The == test also matches −0.0, so this write stores +0.0 and atan2 then gives π, not
            // −π, for negative reals; the object is modified, and zero yields NaN.
            imag = 0;
            if (real == 0)
                return new Complex(Double.NaN);
        }
        return new Complex(Math.atan2(imag, real));
    }

    public Complex setErrorCode(int code) {
        errorCode = code;
        return this;
    }

    public boolean isNaN() {
        // Only the real part is tested.
        return Double.isNaN(real);
    }

    public boolean isInfinite() {
        return Double.isInfinite(real) || Double.isInfinite(imag);
    }

    @Override
    public String toString() {
        // Once built, the label is reused even if the EvalResult settings change later.
        if (!TextUtils.isEmpty(label))
            return label;

        double zeroThreshold = 0;

        // Parts at or below base^-maxIntegerDigits are printed as zero while the digit limit is
        // below full precision; with the defaults the threshold is 10^-10.
        if (EvalResult.maxIntegerDigits < EvalResult.maxPrecisionDigits)
            zeroThreshold = Math.pow(EvalResult.outputBase, -EvalResult.maxIntegerDigits);

        if (Double.isNaN(imag) && Double.isInfinite(real)) {
            label = real > 0 ? "∞" : "-∞";
        } else if (Math.abs(real) > zeroThreshold || Double.isNaN(real)) {
            label += formatComponent(real);
            if (!isFiniteDouble(imag)) {
                // No sign is added for a negative part, which carries its own sign, so a NaN
                // imaginary part appears as "+nan*i".
                label += imag < 0 ? "" : "+";
                label += formatComponent(imag) + "*i";
            } else if (Math.abs(imag) > zeroThreshold) {
                label += imag > 0 ? "+" : "-";
                if (Math.abs(Math.abs(imag) - 1) > zeroThreshold)
                    label += formatComponent(Math.abs(imag));
                label += "i";
            }
        } else {
            // The real part is at or below the threshold, so only the imaginary part is shown, or
            // "0" when both parts are negligible.
            if (!isFiniteDouble(imag)) {
                label += formatComponent(imag) + "*i";
            } else if (!(Math.abs(imag) > zeroThreshold)) {
                label += "0";
            } else {
                label += (imag > 0 ? "" : "-");
                if (Math.abs(Math.abs(imag) - 1) > zeroThreshold)
                    label += formatComponent(Math.abs(imag));
                label += "i";
            }
        }

        return label;
    }

    public Complex magnitude() {
        // Math.hypot avoids overflow and underflow when squaring the parts.
        return new Complex(Math.hypot(real, imag));
    }

    public double normSquared() {
        // Returns +∞ when either part is infinite, even if the other part is NaN.
        if (Double.isInfinite(real) || Double.isInfinite(imag))
            return Double.POSITIVE_INFINITY;
        return real * real + imag * imag;
    }
}
