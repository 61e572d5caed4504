/*
 * Plain JUnit tests of Evaluator.evaluate, which returns a pair of result text and a
 * "true"/"false" error flag. They cover precedence, functions of x, other functions, number
 * notations, error messages and cancelling from another thread. BaseFormatter and Complex are also
 * checked directly.
 */
package com.norrozo.elkhr.jisuanqi.complex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EvaluatorTest {

    /**
     * The flag is checked first so that an error message never reaches parseDouble. The tolerance
     * is relative, with an absolute floor: an expected 5050 allows 5.05e-6, and an expected 0
     * allows 1e-9.
     */
    private static void assertValue(double expected, String expr) {
        String[] r = Evaluator.evaluate(expr);
        assertEquals(expr, "false", r[1]);
        assertEquals(expr, expected, Double.parseDouble(r[0]), 1e-9 * Math.max(1, Math.abs(expected)));
    }

    /**
     * Compares the exact text and flag, for results that are not plain numbers: complex values,
     * booleans and error messages.
     */
    private static void assertText(String expected, String isError, String expr) {
        assertArrayEquals(expr, new String[] {expected, isError}, Evaluator.evaluate(expr));
    }

    @Test
    public void precedenceAndAssociativity() {
        assertText("7", "false", "1+2×3");
        // 512 rather than 64 shows that ^ groups from the right, and -2^2 = -4 shows that ^ binds
        // tighter than unary minus.
        assertValue(512, "2^3^2");
        assertValue(-4, "-2^2");
        assertValue(3, "10-4-3");
        assertValue(2.5, "(1+4)÷2");
        assertValue(0.5, "2^-1");
        assertValue(2 * Math.PI, "2π");
        assertValue(0.5, "50%");
        assertValue(2, "√(4)");
    }

    @Test
    public void expressionFunctions() {
        // These functions take an expression in x followed by numbers. diff(x^2,3) is 2·3; integ
        // of x from 0 to 2 is 2; summing x from 1 to 100 gives 5050. fzero finds √2 from a single
        // start point or from an interval.
        assertValue(6, "diff(x^2,3)");
        assertValue(2, "integ(x,0,2)");
        assertValue(5050, "sum(x,1,100)");
        assertValue(Math.sqrt(2), "fzero(x^2-2,1)");
        assertValue(Math.sqrt(2), "fzero(x^2-2,0,2)");
        assertValue(1, "lim(sin(x)/x,0)");
        assertValue(10, "eval(x^2+1,3)");
    }

    @Test
    public void otherFunctions() {
        assertValue(120, "5!");
        assertValue(10, "comb(5,2)");
        assertValue(29, "prime(10)");
        assertValue(3, "log(2,8)");
        assertValue(-2, "cbrt(-8)");
        assertValue(6, "gcd(12,18)");
        assertValue(-1, "exp(iπ)");
        assertValue(Math.PI / 6, "asin(0.5)");
        assertValue(0, "acos(1)");
        assertText("2i", "false", "sqrt(-4)");
        assertText("true", "false", "isPrime(7)");
        assertText("1-2i", "false", "conj(1+2i)");
    }

    @Test
    public void numbers() {
        assertValue(24, "11⑵3");
        assertValue(255, "FF~16");
        assertValue(1500, "1.5E3");
        assertValue(0.0015, "1.5e-3");
    }

    /**
     * The timeout makes a formatting call that never ends fail the test instead of hanging the
     * run.
     */
    @Test(timeout = 5000)
    public void zeroInABaseAndFiniteValues() {
        assertEquals("0⑵", BaseFormatter.format(0, 2, 10));
        assertFalse(new Complex(2).isInfinite());
        // A value counts as infinite when one part is infinite, even if the other part is NaN.
        assertTrue(new Complex(Double.POSITIVE_INFINITY, Double.NaN).isInfinite());
    }

    @Test
    public void errors() {
        assertText("语法错误", "true", "1+");
        assertText("未知函数", "true", "foo(2)");
        assertText("参数个数错误", "true", "sin(1,2)");
        assertText("函数不支持复数", "true", "max(i,1)");
    }

    @Test
    public void cancelStopsLongSum() throws InterruptedException {
        String[][] result = new String[1][];
        // The one-element array carries the worker's result out of the lambda, and join makes the
        // write visible to this thread.
        Thread t = new Thread(() -> result[0] = Evaluator.evaluate("sum(x,1,1E15)"));
        t.start();
        // Repeated, since the first cancel may come before the parser is registered.
        for (int k = 0; k < 250 && t.isAlive(); k++) {
            Thread.sleep(20);
            Evaluator.cancel();
        }
        t.join(5000);
        // A cancelled run still returns normally, with the stop message flagged as an error rather
        // than thrown.
        assertArrayEquals(new String[] {"已强制停止运算", "true"}, result[0]);
    }
}
