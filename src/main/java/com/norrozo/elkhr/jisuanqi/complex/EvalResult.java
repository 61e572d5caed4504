/*
 * Pairs an evaluation's Complex value with a status code, and holds the static output settings
 * that Complex.toString and formatComponent read when formatting.
 */
package com.norrozo.elkhr.jisuanqi.complex;

public class EvalResult {
    /**
     * These defaults equal what setOutputBase(10) computes.
     */
    public static int maxIntegerDigits = 10;
    public static int outputBase = 10;       //	output base used in evaluator
    public static int maxPrecisionDigits = 15;

    public Complex value = new Complex(0);
    private int status;

    public EvalResult(Complex value) {
        this.value = value;
        // The status comes from the value's errorCode, so a NaN result tagged 3 in Complex reaches
        // Evaluator as status 3.
        status = value.errorCode;
    }

    public EvalResult(int status) {
        value = new Complex(Double.NaN, Double.NaN);
        this.status = status;
    }

    public static void setOutputBase(int base) {
        outputBase = base;
        // Counts the base-b digits that fit in 35 and 52 bits: base 10 gives floor(10.54) = 10 and
        // floor(15.65) = 15, and base 2 gives 35 and 52.
        maxIntegerDigits = (int) Math.floor(35.0 * Math.log(2.0) / Math.log(base));
        maxPrecisionDigits = (int) Math.floor(52.0 * Math.log(2.0) / Math.log(base));
    }

    public EvalResult withExpression(String expr) {
        return this;
    }

    public int getStatus() {
        return status;
    }

    public boolean hasError() {
        return status > 0;
    }

    public EvalResult withLabel(String label) {
        value.setLabel(label);
        return this;
    }

    public EvalResult withValue(Complex value) {
        this.value = value;
        return this;
    }
}
