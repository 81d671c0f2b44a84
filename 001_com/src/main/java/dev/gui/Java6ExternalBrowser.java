package dev.gui;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Opens pages in the desktop's browser.
 */
public class Java6ExternalBrowser {

	/**
	 * Registers a browser in the UiRegistry where the desktop supports browsing.
	 */
	public static void init() {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			UiRegistry.register(new Java6ExternalBrowser());
		}
	}

	public void browse(URI uri) throws IOException {
		Desktop.getDesktop().browse(uri);
	}
}
