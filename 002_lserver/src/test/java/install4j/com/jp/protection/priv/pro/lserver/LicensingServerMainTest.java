/*
 * Starts the licensing server through its launcher, over RMI with SSL, and checks two clients
 * against it: a direct registry lookup and the console's command-line mode. The class setup makes
 * a fresh key pair with keytool and uses that one store as both key store and trust store, so
 * client and server accept each other. It then picks a free port, passes it in the lserver.port
 * property and starts the server. Each request is expected to be refused, with the reply echoing
 * the command and its arguments.
 */
package install4j.com.jp.protection.priv.pro.lserver;

import static org.junit.Assert.*;

import com.jp.app.protection.mconsole.ManagementConsoleCommandLineMain;
import com.jp.app.protection.mconsole.ManagementConsoleMain;
import com.jp.protection.pub.pro.lserver.rmi.RMISSLClientSocketFactory;
import com.jp.protection.pub.pro.lserver.rmi.RemoteLicensingServer;

import dev.kit.appshell.mconsole.ServerConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.prefs.Preferences;

import org.junit.BeforeClass;
import org.junit.Test;

public class LicensingServerMainTest {

	static int port;

	@BeforeClass
	public static void startServerThroughTheLauncher() throws Exception {
		File keyStore = new File("target/test-keystore.p12");
		// Deleted first, because keytool fails when the alias already exists in the store.
		keyStore.delete();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "lserver", "-keyalg", "RSA", "-dname", "CN=localhost", "-storetype", "PKCS12",
				"-keystore", keyStore.getPath(), "-storepass", "changeit").inheritIO().start();
		// Exit code 0 means the store was made; otherwise the SSL properties below would point at
		// a missing or old file.
		assertEquals(0, keytool.waitFor());
		for (String kind : new String[] {"keyStore", "trustStore"}) {
			System.setProperty("javax.net.ssl." + kind, keyStore.getPath());
			System.setProperty("javax.net.ssl." + kind + "Password", "changeit");
		}
		// Closing the socket frees the port for the server, though another process could take it
		// in between.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty("lserver.port", String.valueOf(port));
		// The tests look the server up straight after this, so it must be bound in the registry by
		// the time main returns.
		LicensingServerMain.main(new String[] {"start"});
	}

	@Test
	public void standInRefusesAndNamesTheRequest() throws Exception {
		// The registry is reached with the SSL client socket factory, to match the server's SSL
		// setup and the key store set above.
		RemoteLicensingServer server = (RemoteLicensingServer) LocateRegistry
				.getRegistry("localhost", port, new RMISSLClientSocketFactory())
				.lookup(RemoteLicensingServer.BINDING_NAME);
		String reply = server.execute("activate", new String[] {"key-1"});
		assertTrue(reply, reply.startsWith("Refused: activate [key-1]"));
	}

	@Test
	public void consoleCommandModePrintsTheRefusalAndReportsUnknownNames() {
		// Saves one connection named lserver on the test port to the console's preferences;
		// command mode looks connections up by this name.
		ServerConnection.toPreferences(Preferences.userNodeForPackage(ManagementConsoleMain.class),
				Arrays.asList(new ServerConnection("lserver", "localhost", port)));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			ManagementConsoleCommandLineMain.main(new ManagementConsoleMain(""), "lserver", "activate key-2");
			ManagementConsoleCommandLineMain.main(new ManagementConsoleMain(""), "nope", "status");
		} finally {
			System.setOut(out);
		}
		// \R matches any line break, so the checks hold whatever line separator the platform
		// prints.
		String[] lines = printed.toString().split("\\R");
		assertTrue(lines[0], lines[0].startsWith("Refused: activate [key-2]"));
		// The unknown-name message lists the saved names, which shows that command mode read the
		// list saved above.
		assertEquals("Unknown connection: nope; the saved connections are: [lserver]", lines[1]);
	}
}
