/*
 * Stand-in for the runtime's program flow commands.
 */
package hsplet.function;

import hsplet.Context;
import hsplet.variable.Operand;
import hsplet.variable.Variable;

public class ProgramCommand {
    /** Makes the variable an empty string buffer of the given size; further dimensions are not kept. */
    public static void sdim(Context context, Variable variable, int index, Operand size, int sizeIndex, int... lengths) {
        variable.value = new StringBuilder(size.toInt(sizeIndex));
    }

    /** Runs the program from label as a subroutine and returns what it returns. */
    public static Operand call(Context context, int label) {
        return context.code.run(label);
    }

    /** Waits until a button queues a jump, then jumps there. */
    public static void stop(Context context) {
        try {
            throw new GotoException(context.jumps.take());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
