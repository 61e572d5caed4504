/*
 * Maps each function name accepted in expressions to an integer code, using steps of 10 from 10 to
 * 450. Codes are distinct except that "gamma" and "Γ" share 150, so either name selects the same
 * function. A separate per-entry field is 1 for six entries (diff, lim, eval, fzero, integ and
 * sum) and 0 for every other entry. Entries are created once in the static array and only read
 * afterwards.
 */
package com.norrozo.elkhr.jisuanqi.complex;

class FunctionTable {
    static class FunctionEntry {
        String name;
        int code;
        /**
         * Set to 1 only through the three-argument constructor; the two-argument form leaves it 0.
         */
        int expressionArgs;

        FunctionEntry(String name, int code) {
            this.name = name;
            this.code = code;
            this.expressionArgs = 0;
        }

        FunctionEntry(String name, int code, int expressionArgs) {
            this.name = name;
            this.code = code;
            this.expressionArgs = expressionArgs;
        }
    };

    /**
     * Some names are prefixes of others, such as rand and randInt, or lg and log's neighbour ln,
     * so array order matters to any lookup that returns the first match.
     */
    static final FunctionEntry FUNCTIONS[] = {
            new FunctionEntry("exp", 10),
            new FunctionEntry("ln", 20),
            new FunctionEntry("re", 30),
            new FunctionEntry("im", 40),
            new FunctionEntry("sqrt", 50),
            new FunctionEntry("abs", 60),
            new FunctionEntry("norm", 70),
            new FunctionEntry("arg", 80),
            new FunctionEntry("sin", 90),
            new FunctionEntry("cos", 100),
            new FunctionEntry("tan", 110),
            new FunctionEntry("asin", 120),
            new FunctionEntry("acos", 130),
            new FunctionEntry("atan", 140),
            new FunctionEntry("gamma", 150),
            new FunctionEntry("\u0393", 150),
            new FunctionEntry("floor", 160),
            new FunctionEntry("ceil", 170),
            new FunctionEntry("reg", 180),
            new FunctionEntry("conj", 190),
            new FunctionEntry("rand", 200),
            new FunctionEntry("round", 210),
            new FunctionEntry("diff", 220, 1),
            new FunctionEntry("lim", 230, 1),
            new FunctionEntry("eval", 240, 1),
            new FunctionEntry("fzero", 250, 1),
            new FunctionEntry("integ", 260, 1),
            new FunctionEntry("sum", 270, 1),
            new FunctionEntry("perm", 280),
            new FunctionEntry("comb", 290),
            new FunctionEntry("prec", 300),
            new FunctionEntry("base", 310),
            new FunctionEntry("cbrt", 320),
            new FunctionEntry("lg", 330),
            new FunctionEntry("max", 340),
            new FunctionEntry("min", 350),
            new FunctionEntry("fact", 360),
            new FunctionEntry("prime", 370),
            new FunctionEntry("isPrime", 380),
            new FunctionEntry("gcd", 390),
            new FunctionEntry("lcm", 400),
            new FunctionEntry("log", 410),
            new FunctionEntry("sign", 420),
            new FunctionEntry("randInt", 430),
            new FunctionEntry("remn", 440),
            new FunctionEntry("root", 450),
    };
}
