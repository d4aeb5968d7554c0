/*
 * Stand-in for the runtime's values: one value, whose element index is taken and not used.
 */
package hsplet.variable;

public abstract class Operand {
    public Object value;

    public int toInt(int index) {
        return ((Number) value).intValue();
    }

    public String toString(int index) {
        return String.valueOf(value);
    }

    public void assign(int index, Operand source, int sourceIndex) {
        value = source.value;
    }

    public Operand and(int index, Operand other, int otherIndex) {
        return Scalar.fromValue(toInt(index) & other.toInt(otherIndex));
    }

    /**
     * Uses equals, so 1 and 1.0 differ here; HSP converts the right side first.
     */
    public Operand eq(int index, Operand other, int otherIndex) {
        return Scalar.fromValue(value.equals(other.value) ? 1 : 0);
    }

    public Operand ne(int index, Operand other, int otherIndex) {
        return Scalar.fromValue(1 - eq(index, other, otherIndex).toInt(0));
    }
}
