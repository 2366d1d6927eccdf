/*
 * Builds a form that prints the exception's stack trace, shows where it came from and its text,
 * and offers one Exit command that closes the app.
 */
package unnamed;

import it.seltevex.mobinews.app.MobileApp;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Form showing where an error happened and its message.
 */
public final class ErrorScreen extends Form implements CommandListener {
	public Command exitCommand = null;

	public MobileApp app = null;

	public ErrorScreen(String from, Exception e, MobileApp app) {
		super("Log screen");
		e.printStackTrace();

		this.app = app;
        // Dots in the exception text, such as those of a class name, become spaces.
        String em = e.toString().replace('.', ' ');
        this.append("From: " + from);
        this.append(" - Error message: " + em);

		// Kept in a field so commandAction can match it by identity.
		this.addCommand(exitCommand = new Command("Exit",Command.EXIT,1));
		this.setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == exitCommand) {
			this.app.exit();
		}
	}
}
