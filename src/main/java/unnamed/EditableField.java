/*
 * A labelled field that shows its text, or a hint while the text is empty, and edits it in a
 * separate system text box. getDisplayable builds that box with the current text, length limit and
 * input constraints, plus an OK command. OK stores the typed string, refreshes the shown text,
 * drops the box and returns to the canvas.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class EditableField extends FormField2 implements CommandListener
{

    public int maxSize;
    public int constraints;
    public TextBox textBox;
    public String hint;

    public EditableField(String label, String text, int maxLength, int inputConstraints)
    {
        super(label);
        maxSize = 0;
        constraints = 0;
        textBox = null;
        hint = "Premi per modificare il testo";
        super.value = text;
        maxSize = maxLength;
        constraints = inputConstraints;
        super.item = new TextItem(getValueText().length() > 0 ? getValueText() : hint);
    }

    public final void setHint(String text)
    {
        hint = text;
        // The hint replaces the shown text only while the value is empty.
        if(getValueText().length() == 0)
            ((TextItem)super.item).setText(hint);
    }

    public final Displayable getDisplayable()
    {
        textBox = new TextBox(label, getValueText(), maxSize, constraints);
        textBox.addCommand(new Command("OK", Command.OK, 1));
        textBox.setCommandListener(this);
        return textBox;
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        commitText();
    }

    private void commitText()
    {
        // Depends on the box made by getDisplayable.
        super.value = textBox.getString();
        ((TextItem)super.item).setText(getValueText().length() > 0 ? getValueText() : hint);
        textBox = null;
        ScreenManager.instance.showCanvas();
    }
}
