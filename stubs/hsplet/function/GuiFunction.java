/*
 * Stand-in for the runtime's window functions.
 */
package hsplet.function;

import hsplet.Context;

public class GuiFunction {
    /** The object's handle, by which sendmsg finds it; only the handle (type 2) is asked for. */
    public static int objinfo(Context context, int id, int type) {
        return System.identityHashCode(context.objects.get(id));
    }
}
