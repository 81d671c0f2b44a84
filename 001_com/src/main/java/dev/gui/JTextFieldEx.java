/*
 * Text field that draws a placeholder in the disabled text color while its document is empty. It
 * also lets callers fix its preferred or minimum width while keeping the current height.
 */
package dev.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

/**
 * A text field that paints its placeholder while empty and takes its widths in pixels.
 */
public class JTextFieldEx extends JTextField implements PlaceholderField {

	private String placeholder;

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
		// Repaints at once so the new placeholder shows without waiting for another change.
		repaint();
	}

	public void setPreferredWidth(int width) {
		setPreferredSize(new Dimension(width, getPreferredSize().height));
	}

	public void setMinimumWidth(int width) {
		setMinimumSize(new Dimension(width, getMinimumSize().height));
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Painting after the normal paint puts the placeholder on top of the background.
		super.paintComponent(g);
		if (placeholder != null && getDocument().getLength() == 0) {
			Insets insets = getInsets();
			g.setColor(getDisabledTextColor());
			// The baseline is the top inset plus the font ascent, so the placeholder starts where
			// typed text would.
			g.drawString(placeholder, insets.left, insets.top + g.getFontMetrics().getAscent());
		}
	}
}
