package dev.kit.appshell.mconsole;

import java.util.ArrayList;
import java.util.List;

/**
 * What the management console works on: its server connections.
 */
public class ConsoleModel {

	private final List<ServerConnection> serverConnections = new ArrayList<ServerConnection>();

	public List<ServerConnection> getServerConnections() {
		return serverConnections;
	}
}
