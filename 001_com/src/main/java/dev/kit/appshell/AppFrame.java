/*
 * Main window listing the console's server connections. New connection and Remove change the
 * application's connection list, save it through the application, then rebuild the list model, so
 * list indexes match connection indexes. The Help menu holds the application's actions followed by
 * About. A HelpUiSupport is installed only if one was registered before the frame was built.
 */
package dev.kit.appshell;

import dev.gui.UiRegistry;
import dev.kit.appshell.jh.HelpUiSupport;
import dev.kit.appshell.mconsole.ServerConnection;
import dev.kit.appshell.mconsole.gui.ConsoleApplication;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The main window: the console's server connections, with New connection and Remove, and a Help menu.
 */
public class AppFrame extends JFrame {

	/**
	 * Set by each constructor call, so the last frame built wins; it is null before any frame
	 * exists.
	 */
	private static AppFrame mainFrame;

	protected final ConsoleApplication application;

	protected final DefaultListModel<ServerConnection> listModel = new DefaultListModel<ServerConnection>();

	protected final JList<ServerConnection> connectionList = new JList<ServerConnection>(listModel);

	public static AppFrame getMainFrame() {
		return mainFrame;
	}

	public AppFrame(final ConsoleApplication application) {
		super(application.getName());
		this.application = application;
		mainFrame = this;
		// Closing the window ends the JVM.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		JButton newButton = new JButton("New connection");
		newButton.addActionListener(e -> newConnection());
		JButton removeButton = new JButton("Remove");
		removeButton.addActionListener(e -> removeConnection());
		JPanel buttons = new JPanel();
		buttons.add(newButton);
		buttons.add(removeButton);
		add(new JScrollPane(connectionList), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		JMenu help = new JMenu("Help");
		for (Action action : application.getActions()) {
			help.add(action);
		}
		help.add(new AbstractAction("About") {
			public void actionPerformed(ActionEvent e) {
				// About is handed to the application's macAbout.
				application.macAbout();
			}
		});
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(help);
		setJMenuBar(menuBar);
		// Looked up only once here, so a support registered after construction is not installed.
		HelpUiSupport helpSupport = UiRegistry.lookup(HelpUiSupport.class);
		if (helpSupport != null) {
			helpSupport.install(this);
		}
		showConnections();
		// The size is set before centering so that centering uses the final size.
		setSize(400, 300);
		setLocationRelativeTo(null);
	}

	/**
	 * New and removed connections are applied to the list this returns, and saveConnections is
	 * called after each change.
	 */
	protected List<ServerConnection> connections() {
		return application.getConsoleModel().getServerConnections();
	}

	protected void showConnections() {
		// Cleared first so that rebuilding after each change leaves no duplicates.
		listModel.clear();
		for (ServerConnection connection : connections()) {
			listModel.addElement(connection);
		}
	}

	protected void newConnection() {
		JTextField name = new JTextField();
		JTextField host = new JTextField("localhost");
		JTextField port = new JTextField("1099");
		JPanel panel = new JPanel(new GridLayout(3, 2, 5, 5));
		panel.add(new JLabel("Name"));
		panel.add(name);
		panel.add(new JLabel("Host"));
		panel.add(host);
		panel.add(new JLabel("Port"));
		panel.add(port);
		// Cancel or closing the dialog adds nothing.
		if (JOptionPane.showConfirmDialog(this, panel, "New connection", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		try {
			// Name and host are trimmed, and an empty name is accepted. The port must parse as an
			// int, so "abc" or "99999999999" shows the error and nothing is added or saved.
			connections().add(new ServerConnection(name.getText().trim(), host.getText().trim(),
					Integer.parseInt(port.getText().trim())));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "The port must be a number.", "New connection",
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		application.saveConnections();
		showConnections();
	}

	protected void removeConnection() {
		int index = connectionList.getSelectedIndex();
		// The index is -1 when nothing is selected, which leaves the list untouched.
		if (index >= 0) {
			connections().remove(index);
			application.saveConnections();
			showConnections();
		}
	}
}
