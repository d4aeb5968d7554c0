/*
 * Stand-in for the runtime's variables: each starts as integer 0.
 */
package hsplet.variable;

public class Variable extends Operand {
    public Variable() {
        value = 0;
    }

    /** A reference through which writes go into this variable. */
    public Operand ref(int index) {
        return this;
    }
}
