/*
 * Drives the running console GUI end to end. The class setup saves one connection, starts the
 * console through its main method and waits until the main frame shows a list. Tests find
 * components by walking the window tree and click buttons on the event thread. They check results
 * either in the GUI or by reading the saved connections back through a fresh console instance,
 * which shows what a restart would see. All tests share the one frame and the saved preferences,
 * so each test's effects carry over to the next.
 */
package com.jp.app.protection.mconsole;

import static org.junit.Assert.*;

import com.jp.AboutDialog;

import dev.kit.appshell.AppFrame;
import dev.kit.appshell.mconsole.ServerConnection;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the console's GUI; it needs a display (Xvfb in CI).
 */
public class ManagementConsoleGuiTest {

	static AppFrame frame;

	@BeforeClass
	public static void startWithSavedConnections() throws Exception {
		// Written before main runs, replacing whatever earlier runs left under this node, so the
		// console starts with exactly this one connection.
		ServerConnection.toPreferences(Preferences.userNodeForPackage(ManagementConsoleMain.class),
				Arrays.asList(new ServerConnection("saved", "localhost", 1099)));
		ManagementConsoleMain.main(new String[0]);
		frame = (AppFrame) waitFor(AppFrame.class, JList.class);
	}

	static List<String> savedNames() {
		// A new instance loads from preferences only, so it sees just what the running console has
		// saved.
		ManagementConsoleMain restarted = new ManagementConsoleMain("");
		restarted.loadConnections();
		List<String> names = new ArrayList<String>();
		for (ServerConnection c : restarted.getConsoleModel().getServerConnections()) {
			names.add(c.getName());
		}
		return names;
	}

	static Window waitFor(Class<? extends Window> type, Class<? extends Component> holding) throws InterruptedException {
		// Polls up to 100 times, 100 ms apart, so about ten seconds. It wants a showing window of
		// the type that already holds a component of the given class, and otherwise fails.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && !find(w, holding).isEmpty()) {
					return w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window " + type.getSimpleName());
	}

	static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		// A menu's items live in its popup menu, which is not one of the menu's child components,
		// so the popup is searched separately. This is how the About and Help Contents items are
		// found from the menu bar.
		if (root instanceof javax.swing.JMenu) {
			found.addAll(find(((javax.swing.JMenu) root).getPopupMenu(), type));
		}
		return found;
	}

	static void click(Container root, String text) {
		for (AbstractButton b : find(root, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				// The click runs later on the event thread and this method returns at once, so
				// callers must wait or poll for its effect. Only the first button with matching
				// text is clicked.
				SwingUtilities.invokeLater(b::doClick);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	@Test
	public void showsTheSavedConnections() {
		JList list = find(frame, JList.class).get(0);
		assertEquals("saved (localhost:1099)", list.getModel().getElementAt(0).toString());
	}

	@Test
	public void newAndRemoveLastAcrossRestart() throws Exception {
		click(frame, "New connection");
		Window dialog = waitFor(javax.swing.JDialog.class, JTextField.class);
		find(dialog, JTextField.class).get(0).setText("added");
		click(dialog, "OK");
		// The fixed pause lets the event thread handle the click and the console save before the
		// preferences are read back.
		Thread.sleep(500);
		assertEquals(Arrays.asList("saved", "added"), savedNames());
		JList list = find(frame, JList.class).get(0);
		// Selects the second entry, the one just added, so that Remove acts on it.
		SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
		click(frame, "Remove");
		Thread.sleep(500);
		assertEquals(Arrays.asList("saved"), savedNames());
	}

	@Test
	public void aboutShowsVersionAndBuild() throws Exception {
		click(frame.getJMenuBar(), "About");
		AboutDialog about = (AboutDialog) waitFor(AboutDialog.class, JTextArea.class);
		VersionInfo version = new VersionInfo();
		// The build version must be twelve digits, and the About text is the version directly
		// followed by it, with nothing in between.
		assertTrue(version.getBuildVersion().matches("\\d{12}"));
		assertEquals(version.getVersion() + version.getBuildVersion(), find(about, JTextArea.class).get(0).getText());
		click(about, "Close");
	}

	@Test
	public void helpSaysNoHelpIsAvailable() throws Exception {
		click(frame.getJMenuBar(), "Help Contents");
		// The test expects no HelpSet in the registry, so HelpAction shows this message dialog
		// instead of opening the viewer.
		Window dialog = waitFor(javax.swing.JDialog.class, JOptionPane.class);
		assertEquals("Help is not available.", find(dialog, JOptionPane.class).get(0).getMessage());
		click(dialog, "OK");
	}
}
