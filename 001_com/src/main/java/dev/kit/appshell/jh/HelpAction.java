package dev.kit.appshell.jh;

import dev.kit.appshell.AppFrame;
import dev.kit.appshell.mconsole.gui.ConsoleApplication;

import java.awt.event.ActionEvent;

import javax.help.BadIDException;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Help Contents: opens the help viewer on the application's HelpSet, or says that help is not available.
 */
public class HelpAction extends AbstractAction {

	public HelpAction() {
		super("Help Contents");
	}

	public void actionPerformed(ActionEvent e) {
		HelpSet helpSet = ConsoleApplication.serviceRegistry.getService(HelpSet.class);
		if (helpSet == null) {
			JOptionPane.showMessageDialog(AppFrame.getMainFrame(), "Help is not available.", "Help",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		HelpBroker broker = helpSet.createHelpBroker();
		String id = getHelpId(e);
		if (id != null) {
			try {
				broker.setCurrentID(id);
			} catch (BadIDException ex) {
				// Unknown help IDs open the viewer at its home page.
			}
		}
		broker.setDisplayed(true);
	}

	/**
	 * @return the help ID to open the viewer at, or <code>null</code> for the home page.
	 */
	protected String getHelpId(ActionEvent e) {
		return null;
	}
}
