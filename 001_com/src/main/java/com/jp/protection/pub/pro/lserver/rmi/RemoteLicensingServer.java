package com.jp.protection.pub.pro.lserver.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The licensing server's remote interface, as the management console's command mode calls it.
 */
public interface RemoteLicensingServer extends Remote {

	/**
	 * The name the server is bound under in its RMI registry.
	 */
	String BINDING_NAME = "LicensingServer";

	/**
	 * Runs a command on the server.
	 *
	 * @param command the command's name.
	 * @param arguments its arguments.
	 * @return the server's reply.
	 */
	String execute(String command, String[] arguments) throws RemoteException;
}
