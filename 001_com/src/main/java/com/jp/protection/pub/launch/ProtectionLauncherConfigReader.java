package com.jp.protection.pub.launch;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Reads a launcher config: a properties file, either plain or encrypted with a password-based
 * cipher keyed by an alias and a password.
 */
public class ProtectionLauncherConfigReader {

	private static final String CIPHER = "PBEWithHmacSHA256AndAES_128";

	private final String alias;
	private final byte[] password;
	private boolean skipEncryption;

	public ProtectionLauncherConfigReader() {
		this("", new byte[0]);
	}

	public ProtectionLauncherConfigReader(String alias, byte[] password) {
		this.alias = alias;
		this.password = password;
	}

	/**
	 * @param skipEncryption true to read plain configs.
	 */
	public void setSkipEncryption(boolean skipEncryption) {
		this.skipEncryption = skipEncryption;
	}

	/**
	 * @throws IOException when the file cannot be read or is not in this reader's form.
	 */
	public ProtectionLauncherConfig read(File file) throws IOException {
		byte[] data = Files.readAllBytes(file.toPath());
		if (!skipEncryption) {
			try {
				data = createCipher(Cipher.DECRYPT_MODE).doFinal(data);
			} catch (GeneralSecurityException e) {
				throw new IOException("Not an encrypted launcher config: " + file, e);
			}
		}
		ProtectionLauncherConfig config = new ProtectionLauncherConfig();
		// The decoder reports malformed input, so that a file of another form fails to load.
		config.load(new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8.newDecoder()));
		return config;
	}

	/**
	 * @return the cipher of the encrypted form: the key from the password, salt and IV from the alias.
	 */
	protected Cipher createCipher(int mode) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(alias.getBytes(StandardCharsets.UTF_8));
		char[] chars = new String(password, StandardCharsets.UTF_8).toCharArray();
		Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(mode, SecretKeyFactory.getInstance(CIPHER).generateSecret(new PBEKeySpec(chars)),
				new PBEParameterSpec(Arrays.copyOf(digest, 16), 1000,
						new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32))));
		return cipher;
	}
}
