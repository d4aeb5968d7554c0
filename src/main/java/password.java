/*
 * Shows a prompt, an input box for up to eight characters backed by a 64-byte string buffer, and
 * an OK button; on OK it shows the typed text in a dialog. run dispatches on a label inside a
 * loop, and a GotoException thrown inside the switch swaps in a new label and re-enters the
 * switch, which is how the button's jump to label 3 lands. The default entry reads a flag from the
 * top bit of hspstat, and chooseFonts and makeInputBox both branch on it. Fields inputRef,
 * inputWidth, inputHeight and maxLength carry arguments into label 2, so they must be set before
 * that call.
 */
import hsplet.Context;
import hsplet.RunnableCode;
import hsplet.function.ControlCommand;
import hsplet.function.GotoException;
import hsplet.function.GuiCommand;
import hsplet.function.GuiFunction;
import hsplet.function.ProgramCommand;
import hsplet.variable.Operand;
import hsplet.variable.Scalar;
import hsplet.variable.Variable;

public class password extends RunnableCode {
    private final Context context;

    /**
     * When nonzero, chooseFonts picks Java logical font names and makeInputBox uses input mode 1;
     * when zero, chooseFonts picks the Japanese face names, makeInputBox uses mode 0 and then sends
     * the extra message.
     */
    private final Variable onJavaHost;
    private final Variable serifFace;
    private final Variable sansSerifFace;
    private final Variable monospacedFace;
    /**
     * Receives stat right after the input box is made, which is the new object's id, and label 2
     * returns a reference to it.
     */
    private final Variable inputResult;
    private final Variable inputBuffer;

    private Operand command;
    private Operand argument;
    /**
     * Argument slots for label 2, written in case 0 just before the call and read only by
     * makeInputBox.
     */
    private Operand inputRef;
    private Operand inputWidth;
    private Operand inputHeight;
    private Operand maxLength;
    private final Scalar zero = Scalar.fromValue(0);
    private final Scalar zeroDouble = Scalar.fromValue(0.0);
    private final Scalar emptyString = Scalar.fromValue("");
    /**
     * Only bit 31 is set (0x80000000), so and() with it keeps just the sign bit of hspstat.
     */
    private final Scalar minInt = Scalar.fromValue(Integer.MIN_VALUE);
    private final Scalar fontSerif = Scalar.fromValue("Serif");
    private final Scalar fontSansSerif = Scalar.fromValue("SansSerif");
    private final Scalar fontMonospaced = Scalar.fromValue("Monospaced");
    private final Scalar fontMsPMincho = Scalar.fromValue("ＭＳ Ｐ明朝");
    private final Scalar fontMsPGothic = Scalar.fromValue("ＭＳ Ｐゴシック");
    private final Scalar fontMsGothic = Scalar.fromValue("ＭＳ ゴシック");
    private final Scalar execMode = Scalar.fromValue(16);
    private final Scalar inputMode = Scalar.fromValue(1);
    private final Scalar objInfoIndex = Scalar.fromValue(2);
    private final Scalar messageId = Scalar.fromValue(204);
    private final Scalar messageParam = Scalar.fromValue(42);
    private final Scalar promptMessage = Scalar.fromValue("8文字以内のパスワードを入力してください。");
    private final Scalar bufferSize = Scalar.fromValue(64);
    /**
     * Copied into maxLength and passed to the input box as its maximum length.
     */
    private final Scalar maxInputLength = Scalar.fromValue(8);
    private final Scalar okLabel = Scalar.fromValue("OK");

    public final Operand run(int label) {
        // A GotoException from any call inside the switch replaces label and loops, so cases are
        // re-entered by jump rather than called.
        while (true) {
            try {
                switch (label) {
                    default: {
                        // nonzero when the top bit of hspstat is set
                        this.onJavaHost.assign(0, context.hspstat.and(0, this.minInt, 0).ne(0, this.zero, 0), 0);
                        // There is no break, so the default entry falls through into case 0 once
                        // the fonts are chosen.
                        this.chooseFonts();
                    }
                    case 0: {
                        GuiCommand.mes(context, this.promptMessage.toString(0));
                        // The buffer is allocated before inputRef takes a reference to it, so the
                        // input box writes into this 64-sized string.
                        ProgramCommand.sdim(context, this.inputBuffer, 0, this.bufferSize, 0, 0, 0, 0, 0);
                        this.inputRef = this.inputBuffer.ref(0);
                        this.inputWidth = this.zero;
                        this.inputHeight = this.zero;
                        this.maxLength = this.maxInputLength;
                        // Calls label 2, whose case runs makeInputBox and returns inputResult's
                        // reference; a non-null result is copied into stat.
                        Operand result = ProgramCommand.call(context, 2);
                        if (result != null) {
                            context.stat.assign(0, result, 0);
                        }
                        // OK button jumps to label 3
                        GuiCommand.button(context, null, this.okLabel.toString(0), Scalar.fromLabel(3).toInt(0));
                        // Leaves the switch for the stop loop below; control comes back into the
                        // switch only through a GotoException, such as the button's jump to label
                        // 3.
                        break;
                    }
                    case 1: {
                        // The argument is passed to exec only when the flag is set; otherwise the
                        // third parameter is null.
                        if (this.onJavaHost.toInt(0) != 0) {
                            GuiCommand.exec(context, this.command.toString(0), this.execMode.toInt(0), this.argument.toString(0));
                        } else {
                            GuiCommand.exec(context, this.command.toString(0), this.execMode.toInt(0), null);
                        }
                        return null;
                    }
                    case 2: {
                        this.makeInputBox();
                        return this.inputResult.ref(0);
                    }
                    case 3: {
                        // Shows the buffer's current text, then falls through into case 5's
                        // endless stop loop.
                        GuiCommand.dialog(context, this.inputBuffer.toString(0), 0, null);
                    }
                    case 5: {
                        while (true) {
                            ProgramCommand.stop(context);
                        }
                    }
                    case 4: {
                        break;
                    }
                    case 6: {
                        ProgramCommand.stop(context);
                        return null;
                    }
                }
                while (true) {
                    ProgramCommand.stop(context);
                }
            } catch (GotoException e) {
                label = e.label;
            }
        }
    }

    /**
     * Writes all three font variables in either branch, so every later reader sees one consistent
     * set.
     */
    private void chooseFonts() {
        if (this.onJavaHost.toInt(0) != 0) {
            this.serifFace.assign(0, fontSerif, 0);
            this.sansSerifFace.assign(0, fontSansSerif, 0);
            this.monospacedFace.assign(0, fontMonospaced, 0);
        } else {
            this.serifFace.assign(0, fontMsPMincho, 0);
            this.sansSerifFace.assign(0, fontMsPGothic, 0);
            this.monospacedFace.assign(0, fontMsGothic, 0);
        }
    }

    /**
     * For each flag value, four branches pass a zero width or height as null instead of as the
     * value; with the 0 and 0 set in case 0, the first inner call is taken.
     */
    private void makeInputBox() {
        if (this.onJavaHost.toInt(0) != 0) {
            if (this.inputWidth.eq(0, this.zero, 0).toInt(0) != 0) {
                if (this.inputHeight.eq(0, this.zero, 0).toInt(0) != 0) {
                    GuiCommand.input(context, this.inputRef, 0, null, 0, null, 0, this.maxLength.toInt(0), this.inputMode.toInt(0));
                } else {
                    GuiCommand.input(context, this.inputRef, 0, null, 0, this.inputHeight, 0, this.maxLength.toInt(0), this.inputMode.toInt(0));
                }
            } else if (this.inputHeight.eq(0, this.zero, 0).toInt(0) != 0) {
                GuiCommand.input(context, this.inputRef, 0, this.inputWidth, 0, null, 0, this.maxLength.toInt(0), this.inputMode.toInt(0));
            } else {
                GuiCommand.input(context, this.inputRef, 0, this.inputWidth, 0, this.inputHeight, 0, this.maxLength.toInt(0), this.inputMode.toInt(0));
            }
            // Saves stat, which holds the input object's id, before anything else can overwrite
            // it.
            this.inputResult.assign(0, context.stat, 0);
        } else {
            if (this.inputWidth.eq(0, this.zero, 0).toInt(0) != 0) {
                if (this.inputHeight.eq(0, this.zero, 0).toInt(0) != 0) {
                    // Mode 0 here, against inputMode 1 in the flagged branch.
                    GuiCommand.input(context, this.inputRef, 0, null, 0, null, 0, this.maxLength.toInt(0), 0);
                } else {
                    GuiCommand.input(context, this.inputRef, 0, null, 0, this.inputHeight, 0, this.maxLength.toInt(0), 0);
                }
            } else if (this.inputHeight.eq(0, this.zero, 0).toInt(0) != 0) {
                GuiCommand.input(context, this.inputRef, 0, this.inputWidth, 0, null, 0, this.maxLength.toInt(0), 0);
            } else {
                GuiCommand.input(context, this.inputRef, 0, this.inputWidth, 0, this.inputHeight, 0, this.maxLength.toInt(0), 0);
            }
            this.inputResult.assign(0, context.stat, 0);
            // EM_SETPASSWORDCHAR with '*' on the input box's window handle
            context.stat.value = ControlCommand.sendmsg(context, GuiFunction.objinfo(context, this.inputResult.toInt(0), this.objInfoIndex.toInt(0)), this.messageId.toInt(0), this.messageParam, 0, this.zero, 0, 0);
        }
    }

    /**
     * Each Variable starts empty here; the default entry of run and chooseFonts fill them before
     * they are read.
     */
    public password(Context ctx) {
        this.context = ctx;
        this.onJavaHost = new Variable();
        this.serifFace = new Variable();
        this.sansSerifFace = new Variable();
        this.monospacedFace = new Variable();
        this.inputResult = new Variable();
        this.inputBuffer = new Variable();
    }
}
