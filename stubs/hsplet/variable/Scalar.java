/*
 * Stand-in for the runtime's constants.
 */
package hsplet.variable;

public class Scalar extends Operand {
    /** An int, double or String value. */
    public static Scalar fromValue(Object value) {
        Scalar scalar = new Scalar();
        scalar.value = value;
        return scalar;
    }

    public static Scalar fromLabel(int label) {
        return fromValue(label);
    }
}
