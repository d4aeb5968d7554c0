/*
 * Drives a compiled password program in its window and checks through Swing what its input box
 * does. start runs the program's default entry on a daemon thread, then waits until the content
 * pane holds three components. typeAndPressOk types on the event thread, clicks the third
 * component as OK and reads the message of the first showing JDialog. await is the polling loop
 * both steps need, because the program and its dialogs run on other threads.
 */
import static org.junit.Assert.assertEquals;

import hsplet.Context;
import hsplet.variable.Scalar;
import java.awt.Window;
import java.util.concurrent.Callable;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class PasswordTest {
    /** On this Java host the box is masked, keeps eight characters, and OK shows them. */
    @Test
    public void javaHostMasksKeepsEightAndShowsTyped() throws Exception {
        Context context = new Context();
        JPasswordField box = start(context);
        assertEquals("8文字以内のパスワードを入力してください。", ((JLabel) context.window.getContentPane().getComponent(0)).getText());
        assertEquals('*', box.getEchoChar());
        assertEquals("secret12", typeAndPressOk(context, box, "secret1234"));
    }

    /** With bit 31 of hspstat clear, the plain box is masked only by sendmsg, and OK shows the text. */
    @Test
    public void otherHostMasksThroughSendmsgAndShowsTyped() throws Exception {
        Context context = new Context();
        // A value of 0 clears bit 31, which Context otherwise sets to mark a Java host.
        context.hspstat = Scalar.fromValue(0);
        JPasswordField box = start(context);
        assertEquals('*', box.getEchoChar());
        assertEquals("secret", typeAndPressOk(context, box, "secret"));
    }

    private static JPasswordField start(Context context) throws Exception {
        context.code = new password(context);
        // Daemon, so a program thread still waiting, for example in stop, does not keep the JVM
        // from exiting.
        Thread program = new Thread(() -> context.code.run(-1));
        program.setDaemon(true);
        program.start();
        // Three components means the label, the box and the button have all been placed. Returning
        // null instead of false keeps await polling.
        await(() -> context.window.getContentPane().getComponentCount() == 3 ? true : null);
        return (JPasswordField) context.objects.get(0);
    }

    /** Types text key by key, presses OK and returns what the dialog shows, then closes it. */
    private static String typeAndPressOk(Context context, JPasswordField box, String text) throws Exception {
        for (char key : text.toCharArray()) {
            // replaceSelection passes through the document's insertString, so each key is cut to
            // the length limit; with a limit of eight, secret1234 leaves secret12.
            SwingUtilities.invokeAndWait(() -> box.replaceSelection(String.valueOf(key)));
        }
        SwingUtilities.invokeAndWait(((JButton) context.window.getContentPane().getComponent(2))::doClick);
        JDialog dialog = await(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            return null;
        });
        String shown = String.valueOf(((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage());
        SwingUtilities.invokeAndWait(dialog::dispose);
        return shown;
    }

    private static <T> T await(Callable<T> probe) throws Exception {
        for (int i = 0; i < 200; i++) {
            T found = probe.call();
            if (found != null) {
                return found;
            }
            Thread.sleep(25);
        }
        // 200 tries of 25 ms each give about five seconds before failing.
        throw new AssertionError("timed out");
    }
}
