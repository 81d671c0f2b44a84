/*
 * Base of the management console. It holds one registry of services shared by the whole process, a
 * connection model, a list of actions and a preferences node made on first use, and it switches
 * the Swing look and feel. initialize runs three steps in order: install look and feels, apply the
 * one named by getLookAndFeelName, then load connections. The install, load, save and About hooks
 * have empty bodies here, so a plain instance loads no connections and uses the cross-platform
 * look and feel.
 */
package dev.kit.appshell.mconsole.gui;

import dev.kit.appshell.ServiceRegistry;
import dev.kit.appshell.mconsole.ConsoleModel;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The management console application: its model, preferences, services, actions and look and feel.
 * Subclasses load and save the connections and install the look and feels.
 */
public class ConsoleApplication {

	/**
	 * Static, so the help classes reach it without an application instance; every application
	 * object in the process shares this one registry.
	 */
	public static final ServiceRegistry serviceRegistry = new ServiceRegistry();

	protected final String name;

	protected final ConsoleModel consoleModel = new ConsoleModel();

	protected Preferences preferencesNode;

	protected final List<Action> actions = new ArrayList<Action>();

	public ConsoleApplication(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ConsoleModel getConsoleModel() {
		return consoleModel;
	}

	/**
	 * @return the application's own preferences node, that of its class's package.
	 */
	public Preferences getPreferences() {
		if (preferencesNode == null) {
			// Keyed by the runtime class, so a subclass in another package gets its own package's
			// node rather than this one's.
			preferencesNode = Preferences.userNodeForPackage(getClass());
		}
		return preferencesNode;
	}

	public void initialize() {
		installLookAndFeels();
		setLookAndFeel(getLookAndFeelName());
		loadConnections();
	}

	public void addAction(Action action) {
		actions.add(action);
	}

	public List<Action> getActions() {
		return actions;
	}

	public void applyLookAndFeel(LookAndFeel lookAndFeel) {
		try {
			UIManager.setLookAndFeel(lookAndFeel);
			// Windows that are already open keep their old UI delegates unless each component tree
			// is updated after the switch.
			for (Window window : Window.getWindows()) {
				SwingUtilities.updateComponentTreeUI(window);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setLookAndFeel(String className) {
		try {
			// The class needs a public no-argument constructor. A missing class, a failing
			// constructor or a class that is not a LookAndFeel is printed and leaves the current
			// look and feel in place.
			applyLookAndFeel((LookAndFeel) Class.forName(className).newInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void installLookAndFeels() {
	}

	public String getLookAndFeelName() {
		return UIManager.getCrossPlatformLookAndFeelClassName();
	}

	public void macAbout() {
	}

	public void loadConnections() {
	}

	public void saveConnections() {
	}
}
