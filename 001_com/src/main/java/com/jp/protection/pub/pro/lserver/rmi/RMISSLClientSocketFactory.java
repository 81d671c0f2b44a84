package com.jp.protection.pub.pro.lserver.rmi;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.ssl.SSLSocketFactory;

/**
 * Makes the SSL sockets that reach the licensing server, from the JVM's default SSL socket factory.
 */
public class RMISSLClientSocketFactory implements RMIClientSocketFactory, Serializable {

	private static final long serialVersionUID = 1L;

	public Socket createSocket(String host, int port) throws IOException {
		return SSLSocketFactory.getDefault().createSocket(host, port);
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj.getClass() == getClass();
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
