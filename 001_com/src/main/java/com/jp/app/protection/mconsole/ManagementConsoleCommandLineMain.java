package com.jp.app.protection.mconsole;

import com.jp.protection.pub.pro.lserver.rmi.RemoteLicensingServer;

import dev.kit.appshell.mconsole.ServerConnection;

import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The console's command mode: sends one command to the licensing server of a saved connection
 * and prints the reply.
 */
public class ManagementConsoleCommandLineMain {

	/**
	 * @param connectionName the name of the saved connection to use.
	 * @param command the command's name followed by its arguments, separated by white space.
	 */
	public static void main(ManagementConsoleMain application, String connectionName, String command) {
		application.loadConnections();
		ServerConnection connection = null;
		List<String> names = new ArrayList<String>();
		for (ServerConnection c : application.getConsoleModel().getServerConnections()) {
			names.add(c.getName());
			if (c.getName().equals(connectionName)) {
				connection = c;
			}
		}
		if (connection == null) {
			System.out.println((connectionName == null ? "No connection given" : "Unknown connection: " + connectionName)
					+ "; the saved connections are: " + names);
			return;
		}
		String[] words = command.trim().split("\\s+");
		try {
			RemoteLicensingServer server = (RemoteLicensingServer) LocateRegistry.getRegistry(connection.getHost(),
					connection.getPort(), connection.getClientSocketFactory()).lookup(RemoteLicensingServer.BINDING_NAME);
			System.out.println(server.execute(words[0], Arrays.copyOfRange(words, 1, words.length)));
		} catch (Exception e) {
			System.out.println("Command failed: " + e);
		}
	}
}
