/*
 * Stand-in for the runtime's context and host: one Swing window that the commands place objects in,
 * top to bottom, the objects by id, stat and hspstat, and the jumps that buttons queue for stop.
 * main opens the window, creates the program class named on the command line and runs its
 * default entry.
 */
package hsplet;

import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class Context {
    public final Variable stat = new Variable();
    /** Bit 31 set: this host runs on Java. */
    public Operand hspstat = Scalar.fromValue(1 << 31);
    public final JFrame window = new JFrame();
    public final List<JComponent> objects = new ArrayList<>();
    public final BlockingQueue<Integer> jumps = new LinkedBlockingQueue<>();
    public RunnableCode code;

    public Context() {
        window.setContentPane(Box.createVerticalBox());
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setSize(640, 480);
        window.setVisible(true);
    }

    public static void main(String[] args) throws Exception {
        Context context = new Context();
        context.code = (RunnableCode) Class.forName(args[0]).getConstructor(Context.class).newInstance(context);
        context.code.run(-1);
    }
}
