/*
 * Tests the console's command-line entry and config reading without a GUI. An unknown option must
 * print only the parser's message and open no frame. readConfig must read a plain properties file
 * and the same text encrypted, and a missing file must end in a RuntimeException.
 */
package com.jp.app.protection.mconsole;

import static org.junit.Assert.*;

import com.jp.protection.pub.launch.ProtectionLauncherConfig;
import com.jp.protection.pub.launch.ProtectionLauncherConfigReader;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.crypto.Cipher;

import org.junit.Test;

public class ManagementConsoleMainTest {

	@Test
	public void unknownOptionPrintsTheParsersMessageAndStartsNoGui() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures stdout so the printed message can be compared exactly; the finally block
		// restores it even when main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			ManagementConsoleMain.main(new String[] {"-x"});
		} finally {
			System.setOut(out);
		}
		assertEquals("Unrecognized option: -x", printed.toString().trim());
		assertEquals(0, Frame.getFrames().length);
	}

	@Test
	public void readConfigReadsPlainAndEncryptedConfigs() throws Exception {
		byte[] text = "server=localhost\nport=1099\n".getBytes("UTF-8");
		File plain = File.createTempFile("plain", ".cfg");
		Files.write(plain.toPath(), text);
		assertEquals("localhost", ManagementConsoleMain.readConfig(plain).getProperty("server"));

		// The console's alias and password are hidden texts, both empty.
		Cipher cipher = new ProtectionLauncherConfigReader("", new byte[0]) {
			// The anonymous subclass reaches the reader's createCipher in encrypt mode, so the
			// test file is encrypted in the form readConfig is expected to decrypt.
			Cipher encrypting() throws Exception {
				return createCipher(Cipher.ENCRYPT_MODE);
			}
		}.encrypting();
		File encrypted = File.createTempFile("encrypted", ".cfg");
		Files.write(encrypted.toPath(), cipher.doFinal(text));
		ProtectionLauncherConfig config = ManagementConsoleMain.readConfig(encrypted);
		assertEquals("1099", config.getProperty("port"));
		// Exactly the two keys written, so decrypting adds and loses nothing.
		assertEquals(2, config.size());
	}

	@Test(expected = RuntimeException.class)
	public void readConfigFailsOnAMissingFile() {
		ManagementConsoleMain.readConfig(new File("target/missing.cfg"));
	}
}
