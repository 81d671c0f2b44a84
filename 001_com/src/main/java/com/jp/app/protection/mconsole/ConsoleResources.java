package com.jp.app.protection.mconsole;

import javax.swing.ImageIcon;

/**
 * The console's images.
 */
public class ConsoleResources {

	/**
	 * The About dialog's image, a blank placeholder.
	 */
	public static final ImageIcon ABOUT_IMAGE = new ImageIcon(ConsoleResources.class.getResource("about.png"));
}
