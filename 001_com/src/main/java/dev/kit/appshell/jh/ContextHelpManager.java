package dev.kit.appshell.jh;

import dev.kit.appshell.mconsole.gui.ConsoleApplication;

import java.awt.AWTEvent;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.JComponent;

/**
 * Answers context help with the application's HelpSet and the component's help ID.
 */
public class ContextHelpManager implements CSH.Manager {

	public HelpSet getHelpSet(Object comp, AWTEvent e) {
		return ConsoleApplication.serviceRegistry.getService(HelpSet.class);
	}

	public String getHelpIDString(Object comp, AWTEvent e) {
		// CSH stores a component's help ID under this client property.
		return comp instanceof JComponent ? (String) ((JComponent) comp).getClientProperty("HelpID") : null;
	}
}
