package com.jp.protection.priv.pro.lserver;

import com.jp.protection.pub.pro.lserver.rmi.RMISSLClientSocketFactory;
import com.jp.protection.pub.pro.lserver.rmi.RemoteLicensingServer;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;

import javax.rmi.ssl.SslRMIServerSocketFactory;

/**
 * Stand-in for the licensing server, which this project does not hold. It serves the remote
 * interface over RMI with SSL on loopback and refuses every request, naming it in the reply.
 * The port is the system property lserver.port (default 1099); the key store comes from the
 * javax.net.ssl.keyStore and javax.net.ssl.keyStorePassword properties.
 */
public class LicensingServerMain implements RemoteLicensingServer {

	/**
	 * Keeps the exported server reachable while the registry serves it.
	 */
	private static RemoteLicensingServer server;

	public String execute(String command, String[] arguments) {
		return "Refused: " + command + " " + Arrays.toString(arguments)
				+ " (licensing server stand-in, it serves no request)";
	}

	public static void main(String[] args) throws Exception {
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", "localhost");
		}
		int port = Integer.getInteger("lserver.port", Registry.REGISTRY_PORT);
		RMIClientSocketFactory csf = new RMISSLClientSocketFactory();
		RMIServerSocketFactory ssf = new SslRMIServerSocketFactory();
		Registry registry = LocateRegistry.createRegistry(port, csf, ssf);
		server = new LicensingServerMain();
		registry.bind(BINDING_NAME, UnicastRemoteObject.exportObject(server, port, csf, ssf));
		System.out.println("Licensing server stand-in serving on port " + port);
	}
}
