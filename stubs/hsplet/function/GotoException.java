/*
 * Stand-in for the runtime's jump: thrown to make the program's run loop go on at label.
 */
package hsplet.function;

public class GotoException extends RuntimeException {
    public final int label;

    public GotoException(int label) {
        this.label = label;
    }
}
