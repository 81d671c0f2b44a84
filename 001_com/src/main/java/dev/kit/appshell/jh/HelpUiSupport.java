package dev.kit.appshell.jh;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.help.CSH;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Binds F1 on a window to context help: the help viewer opens at the focused component's help ID.
 */
public class HelpUiSupport {

	public void install(JFrame frame) {
		JRootPane root = frame.getRootPane();
		root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "contextHelp");
		root.getActionMap().put("contextHelp", new HelpAction() {
			@Override
			protected String getHelpId(ActionEvent e) {
				Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
				return focused == null ? null : CSH.getHelpIDString(focused);
			}
		});
	}
}
