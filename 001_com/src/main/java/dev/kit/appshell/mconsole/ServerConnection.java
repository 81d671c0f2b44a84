/*
 * Holds one server the console connects to and stores lists of them in Java Preferences. Each
 * connection is a child node named by its index (0, 1, 2, and so on) under a connections node,
 * holding name, host and port. fromPreferences reads consecutive indexes until one is missing.
 * toPreferences deletes the whole node before rewriting it, so saving a shorter list leaves no old
 * entries behind.
 */
package dev.kit.appshell.mconsole;

import java.rmi.server.RMIClientSocketFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * A server the console connects to: its name, host and port, and the socket factory that reaches it.
 */
public class ServerConnection {

	private static final String NODE = "connections";

	private final String name;
	private final String host;
	private final int port;
	/**
	 * Set after construction and never written to or read from preferences, so it is null on every
	 * connection that fromPreferences makes.
	 */
	private RMIClientSocketFactory clientSocketFactory;

	public ServerConnection(String name, String host, int port) {
		this.name = name;
		this.host = host;
		this.port = port;
	}

	public String getName() {
		return name;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public RMIClientSocketFactory getClientSocketFactory() {
		return clientSocketFactory;
	}

	public void setClientSocketFactory(RMIClientSocketFactory clientSocketFactory) {
		this.clientSocketFactory = clientSocketFactory;
	}

	@Override
	public String toString() {
		// Gives for example "saved (localhost:1099)", the text the GUI test expects in the
		// connection list.
		return name + " (" + host + ":" + port + ")";
	}

	/**
	 * @return the connections stored under the node, in their order.
	 */
	public static List<ServerConnection> fromPreferences(Preferences prefs) {
		List<ServerConnection> list = new ArrayList<ServerConnection>();
		try {
			Preferences node = prefs.node(NODE);
			// Stops at the first missing index, so with nodes 0 and 2 but no 1, entry 2 and all
			// later ones are never read. Missing keys default to an empty name, localhost and port
			// 1099.
			for (int i = 0; node.nodeExists(String.valueOf(i)); i++) {
				Preferences p = node.node(String.valueOf(i));
				list.add(new ServerConnection(p.get("name", ""), p.get("host", "localhost"), p.getInt("port", 1099)));
			}
		} catch (BackingStoreException e) {
			throw new IllegalStateException(e);
		}
		return list;
	}

	/**
	 * Replaces the connections stored under the node with the list.
	 */
	public static void toPreferences(Preferences prefs, List<ServerConnection> list) {
		try {
			// Removing and recreating the node drops entries beyond the new list's length. Without
			// it, saving three connections over five would leave nodes 3 and 4 for fromPreferences
			// to read back.
			prefs.node(NODE).removeNode();
			Preferences node = prefs.node(NODE);
			for (int i = 0; i < list.size(); i++) {
				Preferences p = node.node(String.valueOf(i));
				p.put("name", list.get(i).getName());
				p.put("host", list.get(i).getHost());
				p.putInt("port", list.get(i).getPort());
			}
			// Flushing the parent node pushes the removal and the new child nodes to the backing
			// store together.
			prefs.flush();
		} catch (BackingStoreException e) {
			throw new IllegalStateException(e);
		}
	}
}
