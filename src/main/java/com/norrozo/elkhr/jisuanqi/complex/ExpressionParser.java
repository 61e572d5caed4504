package com.norrozo.elkhr.jisuanqi.complex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recursive-descent evaluator for one expression. Functions with an expression argument keep its
 * text and evaluate it repeatedly with a nested parser bound to x; nested parsers share the root's
 * cancel flag.
 */
public class ExpressionParser {
    private static final String SYNTAX_ERROR = "语法错误";

    /**
     * A based number: digits followed by a base mark and an optional exponent, or by ~base.
     */
    private static final Pattern BASED = Pattern.compile(
            "[0-9A-F.]+([" + BaseFormatter.specialDigits.trim() + "](-?[0-9]+)?|~[0-9]+)");
    /**
     * No sign here; unary() handles it. An e with no digits after it is left for name(), so 2e
     * reads as 2 times e.
     */
    private static final Pattern DECIMAL = Pattern.compile("([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][+-]?[0-9]+)?");
    /**
     * Γ is a one-character name of its own.
     */
    private static final Pattern NAME = Pattern.compile("[A-Za-z]+|\u0393");

    private final String src;
    private final ExpressionParser root;
    /**
     * volatile so that a cancel() from another thread is seen. Nested parsers read only the root's
     * flag.
     */
    private volatile boolean cancelled;
    private int pos;

    /**
     * The value of x, or null outside an expression argument.
     */
    private Complex x;

    public ExpressionParser(String expr) {
        src = expr;
        root = this;
    }

    private ExpressionParser(String expr, ExpressionParser root) {
        src = expr;
        this.root = root;
    }

    public EvalResult evaluate() {
        try {
            // On failure, the status is kept and the message text is passed to Complex as the
            // value.
            return new EvalResult(valueAt(null));
        } catch (Failure f) {
            return new EvalResult(f.status).withValue(new Complex(f.getMessage()));
        }
    }

    /**
     * May be called from another thread; the running evaluation stops with status 2.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Ends the evaluation with a status; for status 1 the message is the text shown.
     */
    private static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            // No suppression and no stack trace, so throwing is cheap; cancel and syntax errors
            // unwind through deep recursion.
            super(message, null, false, false);
            this.status = status;
        }
    }

    private void poll() {
        if (root.cancelled)
            throw new Failure(2, "已强制停止运算");
    }

    private Complex valueAt(Complex x) {
        // x and pos are reset on every call, so one nested parser can be run again at many values
        // of x. Text left over afterwards is a syntax error.
        this.x = x;
        pos = 0;
        Complex v = expression();
        if (peek() != 0)
            throw new Failure(1, SYNTAX_ERROR);
        return v;
    }

    private Complex expression() {
        Complex v = term();
        // The Unicode minus − is accepted as well as -.
        for (char op; (op = accept("+-−")) != 0; )
            v = op == '+' ? Complex.add(v, term()) : Complex.subtract(v, term());
        return v;
    }

    /**
     * Products and quotients; an operand right after another one is an implicit product, as in 2π
     * or 2(3).
     */
    private Complex term() {
        Complex v = unary();
        while (true) {
            char op = accept("×*÷/");
            char c = peek();
            // π and other letters pass isLetterOrDigit. A '.' does not start an implicit product.
            if (op == 0 && !Character.isLetterOrDigit(c) && "(∞√".indexOf(c) < 0)
                return v;
            Complex r = unary();
            // An implicit product binds like ×, so 6÷2(3) is (6÷2)×3 = 9.
            v = (op == '÷' || op == '/') ? Complex.divide(v, r) : Complex.multiply(v, r);
        }
    }

    /**
     * Signs and √ bind looser than ^, so -2^2 is -4.
     */
    private Complex unary() {
        char op = accept("+-−√");
        if (op == 0)
            return power();
        Complex v = unary();
        return op == '+' ? v : op == '√' ? Complex.sqrt(v) : Complex.negate(v);
    }

    /**
     * Right-associative: the exponent is parsed as a unary, so 2^3^2 is 2^9 and 2^-1 is allowed.
     */
    private Complex power() {
        Complex v = postfix();
        return accept("^") != 0 ? Complex.pow(v, unary()) : v;
    }

    private Complex postfix() {
        Complex v = primary();
        for (char op; (op = accept("!%")) != 0; )
            v = op == '!' ? factorial(v) : Complex.divide(v, new Complex(100));
        return v;
    }

    private Complex primary() {
        poll();
        char c = peek();
        if (c == '(') {
            pos++;
            Complex v = expression();
            expect(')');
            return v;
        } else if (c == 'π' || c == '∞') {
            pos++;
            return new Complex(c == 'π' ? Math.PI : Double.POSITIVE_INFINITY);
        } else if ((c >= '0' && c <= '9') || c == '.' || (c >= 'A' && c <= 'F')) {
            Complex v = number();
            if (v != null)
                return v;
        }
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '\u0393')
            return name();
        throw new Failure(1, SYNTAX_ERROR);
    }

    /**
     * A based number such as 11⑵3 or FF~16, read by BaseFormatter, or a decimal such as 1.5E-3;
     * null when neither starts here.
     */
    private Complex number() {
        Matcher m = BASED.matcher(src).region(pos, src.length());
        boolean based = m.lookingAt();
        // BASED goes first. With DECIMAL first, the 11 of 11⑵3 would be taken alone and the base
        // mark left unread.
        if (!based && !(m = DECIMAL.matcher(src).region(pos, src.length())).lookingAt())
            return null;
        pos = m.end();
        try {
            // If the matched text is still refused as a number, this is reported as a syntax error
            // rather than thrown on.
            return new Complex(based ? BaseFormatter.parseSpecialNumber(m.group()) : Double.parseDouble(m.group()));
        } catch (NumberFormatException e) {
            throw new Failure(1, SYNTAX_ERROR);
        }
    }

    /**
     * A function call, or else one of the one-letter names e, i and (in an expression argument) x;
     * letters after those are read again, so 2ix is 2*i*x.
     */
    private Complex name() {
        int start = pos;
        Matcher m = NAME.matcher(src).region(pos, src.length());
        m.lookingAt();
        pos = m.end();
        // A letter run is a function only when '(' follows and the whole run is a table name.
        if (peek() == '(')
            for (FunctionTable.FunctionEntry f : FunctionTable.FUNCTIONS)
                if (f.name.equals(m.group()))
                    return call(f);
        // Otherwise only the first letter is used. The rest is read as the next operand through
        // the implicit product in term().
        pos = start + 1;
        char c = src.charAt(start);
        if (c == 'e')
            return new Complex(Math.E);
        else if (c == 'i')
            return new Complex(0, 1);
        else if (c == 'x' && x != null)
            return x;
        throw new Failure(1, "未知函数");
    }

    private Complex call(FunctionTable.FunctionEntry f) {
        pos++;
        // The expression argument comes first and is kept as text. Any further arguments then
        // begin at its ending comma.
        ExpressionParser g = f.expressionArgs == 1 ? new ExpressionParser(rawArgument(), root) : null;
        List<Complex> args = new ArrayList<>();
        // f() with no expression argument gives zero arguments, which code 200 expects.
        if (g == null && peek() != ')')
            args.add(expression());
        while (accept(",") != 0)
            args.add(expression());
        expect(')');
        // Code 250 takes one argument (secant) or two (bisection). With one, w below is null.
        if (args.size() != arity(f.code) && !(f.code == 250 && args.size() == 2))
            throw new Failure(1, "参数个数错误");
        Complex v = apply(f.code, args.toArray(new Complex[0]), g);
        // A nonzero errorCode from the function ends the evaluation with that code as its status.
        if (v.errorCode != 0)
            throw new Failure(v.errorCode, "函数不支持复数");
        return v;
    }

    /**
     * Returns the text of an expression argument, up to the comma or parenthesis that ends it.
     */
    private String rawArgument() {
        int start = pos;
        // Commas and ')' inside nested parentheses belong to the argument: in f(max(x,1),1,5) the
        // text is max(x,1).
        for (int depth = 0; pos < src.length(); pos++) {
            char c = src.charAt(pos);
            if (depth == 0 && (c == ',' || c == ')'))
                return src.substring(start, pos);
            depth += c == '(' ? 1 : c == ')' ? -1 : 0;
        }
        // Reaching the end of the text with no closing ',' or ')' is a syntax error.
        throw new Failure(1, SYNTAX_ERROR);
    }

    /**
     * Evaluated arguments per code, not counting an expression argument; fzero may also take 2.
     */
    private static int arity(int code) {
        switch (code) {
            case 200:
                return 0;
            case 260: case 270: case 280: case 290: case 340: case 350:
            case 390: case 400: case 410: case 430: case 440: case 450:
                return 2;
            default:
                return 1;
        }
    }

    private Complex apply(int code, Complex[] a, ExpressionParser g) {
        Complex z = a.length > 0 ? a[0] : null;
        Complex w = a.length > 1 ? a[1] : null;
        switch (code) {
            case 10:
                return Complex.exp(z);
            case 20:
                return Complex.log(z);
            case 30:
                return new Complex(z.real);
            case 40:
                return new Complex(z.imag);
            case 50:
                return Complex.sqrt(z);
            case 60:
                return z.abs();
            case 70:
                return new Complex(z.normSquared());
            case 80:
                return z.arg();
            case 90:
                return Complex.sin(z);
            case 100:
                return Complex.cos(z);
            case 110:
                return Complex.tan(z);
            case 120:
                return Complex.asin(z);
            case 130:
                return Complex.acos(z);
            case 140:
                return Complex.atan(z);
            case 150:
                return Complex.gamma(z);
            case 160:
                return new Complex(Math.floor(z.real), Math.floor(z.imag));
            case 170:
                return new Complex(Math.ceil(z.real), Math.ceil(z.imag));
            case 180: // reg: degrees to radians
                return Complex.multiply(z, new Complex(Math.PI / 180));
            case 190:
                return new Complex(z.real, -z.imag);
            case 200:
                return new Complex(Math.random());
            case 210:
                return new Complex(round(z.real), round(z.imag));
            case 220: {
                // Central difference (f(z+h) − f(z−h)) / 2h taken along the real axis. h grows
                // with |z|: at z = 200, h = 0.002.
                double h = 1e-5 * Math.max(1, z.magnitude().real);
                Complex d = Complex.subtract(g.valueAt(new Complex(z.real + h, z.imag)),
                        g.valueAt(new Complex(z.real - h, z.imag)));
                return Complex.divide(d, new Complex(2 * h));
            }
            case 230:
                return limit(g, z);
            case 240:
                return g.valueAt(z);
            case 250:
                return fzero(g, z, w);
            case 260:
                return integrate(g, z, w);
            case 270: {
                Complex s = new Complex(0);
                // Whole k from ceil(a) to b inclusive: bounds 1.5 and 4 add g at 2, 3 and 4. An
                // empty range gives 0.
                for (double k = Math.ceil(z.real); k <= w.real; k++) {
                    poll();
                    s = Complex.add(s, g.valueAt(new Complex(k)));
                }
                return s;
            }
            case 280:
                // n!/(n−r)!: for 5 and 2, 120/6 = 20.
                return Complex.divide(factorial(z), factorial(Complex.subtract(z, w)));
            case 290:
                // The previous value divided by r!: for 5 and 2, 20/2 = 10.
                return Complex.divide(apply(280, a, g), factorial(w));
            case 300: // prec(n): significant digits shown, at most the output base's precision
                // This writes a static, so the setting carries over to later evaluations.
                EvalResult.maxIntegerDigits = (int) Math.max(1, Math.min(z.real, EvalResult.maxPrecisionDigits));
                return new Complex(EvalResult.maxIntegerDigits);
            case 310:
                // Any other value returns new Complex() and leaves the output base unchanged.
                if (!isInteger(z) || z.real < 2 || z.real > 16)
                    return new Complex();
                EvalResult.setOutputBase((int) z.real);
                return z;
            case 320: // real input keeps its real cube root: cbrt(-8) = -2
                return z.imag == 0 ? new Complex(Math.cbrt(z.real)) : Complex.cbrt(z);
            case 330:
                return Complex.log10(z);
            case 340:
                return Complex.max(z, w);
            case 350:
                return Complex.min(z, w);
            case 360:
                return factorial(z);
            case 370:
                return nthPrime(z);
            case 380:
                return new Complex(z.imag == 0 && isPrime(z.real));
            case 390:
                return isInteger(z) && isInteger(w) ? new Complex(gcd(z.real, w.real)) : new Complex();
            case 400: {
                if (!isInteger(z) || !isInteger(w))
                    return new Complex();
                double d = gcd(z.real, w.real);
                // Dividing before multiplying keeps the product smaller: 4 and 6 give 4/2×6 = 12.
                // d is 0 only when both are 0.
                return new Complex(d == 0 ? 0 : Math.abs(z.real / d * w.real));
            }
            case 410:
                return Complex.logBase(z, w);
            case 420:
                // Zero maps to 0 instead of 0/0.
                return z.real == 0 && z.imag == 0 ? new Complex(0) : Complex.divide(z, z.magnitude());
            case 430: {
                double lo = Math.ceil(z.real), hi = Math.floor(w.real);
                // A whole number in [ceil a, floor b]: bounds 1.5 and 4 give 2, 3 or 4. An empty
                // range gives NaN.
                return new Complex(lo > hi ? Double.NaN : lo + Math.floor(Math.random() * (hi - lo + 1)));
            }
            case 440: // remn: remainder with the sign of the dividend, like Java's %
                return z.imag == 0 && w.imag == 0 ? new Complex(z.real % w.real) : new Complex();
            case 450:
                return root(z, w);
            default:
                throw new Failure(1, "未知函数");
        }
    }

    /**
     * n! through Γ(n+1), rounded for whole n, where Γ can be off in the last bits.
     */
    private static Complex factorial(Complex n) {
        Complex v = Complex.gamma(Complex.add(n, new Complex(1)));
        // Whole n is snapped to the nearest integer; other n keep Γ's value.
        return isInteger(n) ? new Complex(Math.rint(v.real)) : v;
    }

    /**
     * The n-th root; a negative real under an odd whole n gives the real root, as on calculators.
     */
    private static Complex root(Complex x, Complex n) {
        Complex inverse = Complex.divide(new Complex(1), n);
        // abs makes negative odd n count too: root(-8, 3) is -2, not a complex root.
        if (x.imag == 0 && x.real < 0 && isInteger(n) && Math.abs(n.real % 2) == 1)
            return Complex.negate(Complex.pow(new Complex(-x.real), inverse));
        return Complex.pow(x, inverse);
    }

    /**
     * The limit as x → a: the one-sided estimates must agree. At ±∞ the points are x = ±1/t.
     */
    private Complex limit(ExpressionParser g, Complex a) {
        // At ±∞ there is only one side to approach from.
        if (Double.isInfinite(a.real))
            return oneSided(g, a, 1);
        Complex l = oneSided(g, a, -1);
        Complex r = oneSided(g, a, 1);
        // Checked exactly first, because two equal infinities would give NaN in the tolerance
        // test.
        if (l.real == r.real && l.imag == r.imag)
            return l;
        // Relative tolerance of 1e-6; close sides are averaged.
        if (Complex.subtract(l, r).magnitude().real <= 1e-6 * Math.max(1, r.magnitude().real))
            return Complex.divide(Complex.add(l, r), new Complex(2));
        return new Complex();
    }

    /**
     * Richardson estimates 2f(t/2) - f(t) at two step sizes on the side d; when the value still
     * grows fivefold from one to the other, the side is taken to tend to ±∞.
     */
    private Complex oneSided(ExpressionParser g, Complex a, double d) {
        Complex[] e = new Complex[2];
        for (int k = 0; k < 2; k++) {
            Complex[] f = new Complex[2];
            for (int j = 0; j < 2; j++) {
                poll();
                // The steps are 1e-4 and 5e-5 for k = 0, then 1e-5 and 5e-6 for k = 1. Away from ∞
                // they are scaled by max(1, |a|).
                double t = d * Math.pow(10, -4 - k) / (j + 1);
                f[j] = g.valueAt(Double.isInfinite(a.real) ? new Complex(Math.signum(a.real) / Math.abs(t))
                        : new Complex(a.real + t * Math.max(1, Math.abs(a.real)), a.imag));
            }
            // 2f(t/2) − f(t) cancels the term that is linear in t.
            e[k] = Complex.subtract(Complex.multiply(new Complex(2), f[1]), f[0]);
        }
        double m = e[1].magnitude().real;
        // The infinity takes the sign of the real part; the imaginary part is dropped.
        if (m > 1 && m > 5 * e[0].magnitude().real)
            return new Complex(Math.copySign(Double.POSITIVE_INFINITY, e[1].real));
        return e[1];
    }

    /**
     * A root by bisection on [a, b] when b is given (real parts, with a sign change), otherwise by
     * the secant method from a, which also finds complex roots from a complex start.
     */
    private Complex fzero(ExpressionParser g, Complex a, Complex b) {
        if (b != null) {
            double lo = a.real, hi = b.real;
            double fLo = g.valueAt(new Complex(lo)).real;
            if (fLo == 0)
                return new Complex(lo);
            // Written as !(… <= 0) so that a NaN end value also returns new Complex().
            if (!(fLo * g.valueAt(new Complex(hi)).real <= 0))
                return new Complex();
            while (true) {
                poll();
                double mid = (lo + hi) / 2, fMid = g.valueAt(new Complex(mid)).real;
                // mid equal to an end means the interval can no longer shrink in double precision.
                if (mid == lo || mid == hi || fMid == 0)
                    return new Complex(mid);
                // The half that keeps the sign change is kept.
                if (fLo * fMid < 0) {
                    hi = mid;
                } else {
                    lo = mid;
                    fLo = fMid;
                }
            }
        }
        // The second start is a real shift of 1e-4 · max(1, |a|) from a.
        Complex x0 = a, x1 = new Complex(a.real + 1e-4 * Math.max(1, a.magnitude().real), a.imag);
        Complex f0 = g.valueAt(x0), f1 = g.valueAt(x1);
        for (int k = 0; k < 200; k++) {
            poll();
            if (f1.real == 0 && f1.imag == 0)
                return x1;
            // Secant step f1·(x1 − x0)/(f1 − f0).
            Complex step = Complex.divide(Complex.multiply(f1, Complex.subtract(x1, x0)), Complex.subtract(f1, f0));
            x0 = x1;
            f0 = f1;
            x1 = Complex.subtract(x1, step);
            f1 = g.valueAt(x1);
            // Stops when the step is within 1e-14 of |x1|, or within 1e-14 absolute below 1.
            if (step.magnitude().real <= 1e-14 * Math.max(1, x1.magnitude().real))
                return x1;
        }
        // No convergence in 200 steps gives new Complex().
        return new Complex();
    }

    /**
     * Simpson's rule with 10000 intervals along the straight path from a to b.
     */
    private Complex integrate(ExpressionParser g, Complex a, Complex b) {
        // Simpson needs an even n. Here g is evaluated 10001 times, polling each time.
        int n = 10000;
        Complex h = Complex.divide(Complex.subtract(b, a), new Complex(n));
        Complex s = new Complex(0);
        for (int k = 0; k <= n; k++) {
            poll();
            Complex f = g.valueAt(Complex.add(a, Complex.multiply(h, new Complex(k))));
            // Weights 1, 4, 2, 4, …, 2, 4, 1, scaled by h/3 below.
            s = Complex.add(s, Complex.multiply(f, new Complex(k == 0 || k == n ? 1 : k % 2 == 1 ? 4 : 2)));
        }
        return Complex.multiply(s, Complex.divide(h, new Complex(3)));
    }

    /**
     * The n-th prime, 2 being the first.
     */
    private Complex nthPrime(Complex n) {
        if (!isInteger(n) || n.real < 1)
            return new Complex();
        double p = 1;
        // p starts at 1, so the first number tested is 2.
        for (double count = 0; count < n.real; ) {
            poll();
            if (isPrime(++p))
                count++;
        }
        return new Complex(p);
    }

    /**
     * Trial division; doubles from 2^53 up are all even, hence not prime.
     */
    private boolean isPrime(double v) {
        if (v < 2 || v >= 0x1p53 || v != Math.rint(v))
            return false;
        long n = (long) v;
        // d <= n/d avoids overflowing d·d. The divisors tried are 2, 3, 5, 7, ….
        for (long d = 2; d <= n / d; d += d == 2 ? 1 : 2) {
            poll();
            if (n % d == 0)
                return false;
        }
        return true;
    }

    private static double gcd(double a, double b) {
        while (b != 0) {
            // Euclid on doubles: gcd(12, 18) = 6. The result is never negative.
            double t = a % b;
            a = b;
            b = t;
        }
        return Math.abs(a);
    }

    /**
     * Rounds half away from zero.
     */
    private static double round(double v) {
        // round(-2.5) is -3, where Math.round gives -2.
        return Math.signum(v) * Math.floor(Math.abs(v) + 0.5);
    }

    private static boolean isInteger(Complex c) {
        // rint(∞) is ∞, so infinities are excluded here. NaN already fails the equality.
        return c.imag == 0 && c.real == Math.rint(c.real) && !Double.isInfinite(c.real);
    }

    private char peek() {
        // Whitespace is skipped on every peek. 0 stands for the end of the text.
        while (pos < src.length() && Character.isWhitespace(src.charAt(pos)))
            pos++;
        return pos < src.length() ? src.charAt(pos) : 0;
    }

    /**
     * Consumes the next character if it is one of chars and returns it; returns 0 otherwise.
     */
    private char accept(String chars) {
        char c = peek();
        if (c == 0 || chars.indexOf(c) < 0)
            return 0;
        pos++;
        return c;
    }

    private void expect(char c) {
        if (accept(String.valueOf(c)) == 0)
            throw new Failure(1, SYNTAX_ERROR);
    }
}
