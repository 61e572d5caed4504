/*
 * Runs one expression through ExpressionParser and turns its EvalResult into a pair of display
 * text and an error flag, "true" or "false". cancel lets another thread stop the parser that is
 * running.
 */
package com.norrozo.elkhr.jisuanqi.complex;

public class Evaluator {

    /**
     * Volatile so that a cancel call on another thread sees the parser that evaluate stored.
     */
    private static volatile ExpressionParser activeParser;

    public static String[] evaluate(String expr) {
        try {
            EvalResult result = (activeParser = new ExpressionParser(expr)).evaluate();
            activeParser = null;

            String res = result.value.toString();

            // Status 1 keeps the value text but raises the flag; statuses 2 and 3 replace the text
            // with fixed messages; any other status, or any exception, gives the fixed
            // unknown-error message.
            switch (result.getStatus()) {
                case 0:
                    return new String[] {res, "false"};
                case 1:
                    return new String[] {res, "true"};
                case 2:
                    return new String[] {"已强制停止运算", "true"};
                case 3:
                    return new String[] {"函数不支持复数", "true"};
                default:
                    throw new Exception();
            }
        } catch (Exception e) {
            e.printStackTrace();

            return new String[] {"未知错误", "true"};
        }
    }

    public static void cancel() {
        // Read once into a local, so a concurrent reset to null between the check and the call
        // cannot cause a null dereference.
        ExpressionParser parser = activeParser;
        if (parser != null) {
            parser.cancel();
            activeParser = null;
        }
    }
}
