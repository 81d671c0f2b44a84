/*
 * Runnable that builds a new AppFrame for the application and shows it; that frame also becomes
 * AppFrame's main frame.
 */
package com.jp.app.protection.mconsole;

import dev.kit.appshell.AppFrame;
import dev.kit.appshell.mconsole.gui.ConsoleApplication;

/**
 * Builds and shows the application's main window.
 */
public class StartupTask implements Runnable {

	private final ConsoleApplication application;

	public StartupTask(ConsoleApplication application) {
		this.application = application;
	}

	public void run() {
		new AppFrame(application).setVisible(true);
	}
}
