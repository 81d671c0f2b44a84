/*
 * Starts the licensing server through the install4j Unix launcher: main sets two launcher system
 * properties, then passes a target class name, a fixed id string, the options from getProperties
 * and the unchanged command-line arguments to UnixLauncher.start.
 */
package install4j.com.jp.protection.priv.pro.lserver;

import com.install4j.runtime.launcher.UnixLauncher;

import java.util.Properties;

public final class LicensingServerMain {
    /**
     * Private, so the class is never instantiated and serves only as a static entry point.
     */
    private LicensingServerMain() {
    }

    public static void main(String[] args) {
        // Set before UnixLauncher.start so both values already exist when the runtime reads system
        // properties.
        System.setProperty("install4j.launcherId", "23");
        System.setProperty("install4j.swt", "false");
        UnixLauncher.start("com.jp.protection.priv.pro.lserver.LicensingServerMain", null, "bae2a3a", getProperties(), args);
    }

    // Launcher options handed to the install4j runtime, keyed by its numeric option ids.
    private static Properties getProperties() {
        Properties properties = new Properties();
        properties.setProperty("10005", "0");
        properties.setProperty("10011", "1");
        properties.setProperty("102", "1");
        properties.setProperty("103", "error.log+");
        properties.setProperty("104", "0");
        properties.setProperty("105", "output.log+");
        properties.setProperty("106", "1");
        properties.setProperty("125", "1");
        properties.setProperty("148", "0");
        properties.setProperty("158", "0");
        properties.setProperty("162", "0");
        properties.setProperty("164", "1");
        // Relative path with no leading slash.
        properties.setProperty("executablePath", "bin/ProtectionLS");
        return properties;
    }
}
