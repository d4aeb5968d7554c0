/*
 * Stand-in for the runtime's window messages: only EM_SETPASSWORDCHAR is understood.
 */
package hsplet.function;

import hsplet.Context;
import hsplet.variable.Operand;
import javax.swing.JComponent;
import javax.swing.JPasswordField;

public class ControlCommand {
    private static final int EM_SETPASSWORDCHAR = 204;

    /** Sends message to the object whose handle objinfo gave; the box then masks with wparam's character. */
    public static int sendmsg(Context context, int handle, int message, Operand wparam, int wparamIndex, Operand lparam, int lparamIndex, int flag) {
        for (JComponent object : context.objects) {
            if (System.identityHashCode(object) == handle && message == EM_SETPASSWORDCHAR) {
                ((JPasswordField) object).setEchoChar((char) wparam.toInt(wparamIndex));
            }
        }
        return 0;
    }
}
