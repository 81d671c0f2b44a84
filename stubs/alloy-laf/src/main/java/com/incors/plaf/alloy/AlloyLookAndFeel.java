package com.incors.plaf.alloy;

import java.util.Properties;

import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Stand-in for the commercial Alloy look and feel, which no registry serves: Metal underneath,
 * with the fonts of the theme it is given. It checks no licence and needs no key.
 */
public class AlloyLookAndFeel extends MetalLookAndFeel {

	private static final Properties properties = new Properties();

	public static void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	public AlloyLookAndFeel(DefaultAlloyTheme theme) {
		setCurrentTheme(theme);
	}

	@Override
	public String getName() {
		return "Alloy (stand-in)";
	}

	@Override
	public String getID() {
		return "Alloy";
	}

	@Override
	public String getDescription() {
		return "Stand-in for the Alloy look and feel: Metal with the theme's fonts";
	}
}
