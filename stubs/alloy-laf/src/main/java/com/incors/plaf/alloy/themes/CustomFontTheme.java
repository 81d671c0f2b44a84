package com.incors.plaf.alloy.themes;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.List;

import javax.swing.plaf.FontUIResource;

/**
 * Part of the Alloy look and feel stand-in: the first installed font family of the names given,
 * at a normal and a small size; the default font where none of them is installed.
 */
public class CustomFontTheme {

	private final FontUIResource normalFont;
	private final FontUIResource smallFont;

	public CustomFontTheme(String[] families, int normalSize, int smallSize) {
		List<String> installed = Arrays.asList(
				GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
		String family = Font.DIALOG;
		for (String name : families) {
			if (installed.contains(name)) {
				family = name;
				break;
			}
		}
		normalFont = new FontUIResource(family, Font.PLAIN, normalSize);
		smallFont = new FontUIResource(family, Font.PLAIN, smallSize);
	}

	public FontUIResource getNormalFont() {
		return normalFont;
	}

	public FontUIResource getSmallFont() {
		return smallFont;
	}
}
