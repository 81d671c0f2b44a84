/*
 * Loads version.properties from beside this class when constructed and serves its version and
 * build keys. For example, version 1.2 and build 34 give "1.2 (build 34)", and a missing key reads
 * as null.
 */
package com.jp.app.protection.mconsole;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The console's version and build, written into version.properties by the build.
 */
public class VersionInfo {

	private final Properties properties = new Properties();

	public VersionInfo() {
		try (InputStream in = VersionInfo.class.getResourceAsStream("version.properties")) {
			properties.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getVersion() {
		return properties.getProperty("version");
	}

	public String getBuildVersion() {
		return properties.getProperty("build");
	}

	public String getFullVersion() {
		return getVersion() + " (build " + getBuildVersion() + ")";
	}
}
