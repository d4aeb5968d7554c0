/*
 * Stand-in for the runtime's base of a compiled program: the host creates the program and calls
 * run with a label.
 */
package hsplet;

import hsplet.variable.Operand;

public abstract class RunnableCode {
    public abstract Operand run(int label);
}
