/*
 * Stand-in for the runtime's window commands, in Swing.
 */
package hsplet.function;

import hsplet.Context;
import hsplet.variable.Operand;
import java.awt.Dimension;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class GuiCommand {
    public static void mes(Context context, String text) {
        place(context, new JLabel(text));
    }

    /**
     * An input box that writes what is typed into target and takes at most maxLength characters;
     * mode 1 masks it with '*'. stat gets the new object's id.
     */
    public static void input(Context context, Operand target, int index, Operand width, int widthIndex, Operand height, int heightIndex, int maxLength, int mode) {
        JPasswordField box = new JPasswordField(new PlainDocument() {
            @Override
            public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
                super.insertString(offset, text.substring(0, Math.min(text.length(), maxLength - getLength())), attributes);
                target.value = getText(0, getLength());
            }

            @Override
            public void remove(int offset, int length) throws BadLocationException {
                super.remove(offset, length);
                target.value = getText(0, getLength());
            }
        }, target.toString(index), 0);
        box.setEchoChar(mode == 1 ? '*' : 0);
        box.setPreferredSize(new Dimension(width == null ? 120 : width.toInt(widthIndex), height == null ? 24 : height.toInt(heightIndex)));
        box.setMaximumSize(box.getPreferredSize());
        place(context, box);
        context.objects.add(box);
        context.stat.value = context.objects.size() - 1;
    }

    /** Clicking the button queues a jump to label for stop. */
    public static void button(Context context, Operand unused, String name, int label) {
        JButton button = new JButton(name);
        button.addActionListener(event -> context.jumps.add(label));
        place(context, button);
    }

    /**
     * type and option are ignored, so every dialog is a plain message box, unlike HSP, where type
     * selects warning, yes/no or file dialogs.
     */
    public static void dialog(Context context, String text, int type, String option) {
        JOptionPane.showMessageDialog(context.window, text);
    }

    /**
     * mode is ignored and the command starts directly as a process, unlike HSP, where mode selects
     * the window state or opening by file association.
     */
    public static void exec(Context context, String command, int mode, String argument) {
        try {
            new ProcessBuilder(argument == null ? List.of(command) : List.of(command, argument)).start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void place(Context context, JComponent component) {
        component.setAlignmentX(0);
        context.window.add(component);
        context.window.validate();
    }
}
