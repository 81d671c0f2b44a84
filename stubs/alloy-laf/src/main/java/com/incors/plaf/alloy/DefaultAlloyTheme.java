package com.incors.plaf.alloy;

import com.incors.plaf.alloy.themes.CustomFontTheme;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Part of the Alloy look and feel stand-in: Metal's default theme with the fonts of a font theme.
 */
public class DefaultAlloyTheme extends DefaultMetalTheme {

	private final CustomFontTheme fonts;

	public DefaultAlloyTheme(CustomFontTheme fonts) {
		this.fonts = fonts;
	}

	@Override
	public String getName() {
		return "Alloy (stand-in)";
	}

	@Override
	public FontUIResource getControlTextFont() {
		return fonts.getNormalFont();
	}

	@Override
	public FontUIResource getSystemTextFont() {
		return fonts.getNormalFont();
	}

	@Override
	public FontUIResource getUserTextFont() {
		return fonts.getNormalFont();
	}

	@Override
	public FontUIResource getMenuTextFont() {
		return fonts.getNormalFont();
	}

	@Override
	public FontUIResource getWindowTitleFont() {
		return fonts.getNormalFont();
	}

	@Override
	public FontUIResource getSubTextFont() {
		return fonts.getSmallFont();
	}
}
