/*
 * Modal About dialog owned by a frame, with an image on the left, a bold heading and a read-only
 * description, and a right-aligned Close button below. The setters fill in the contents after
 * construction.
 */
package com.jp;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * The About dialog: an image, a heading, a description and a Close button.
 */
public class AboutDialog extends JDialog {

	/**
	 * Placed west of the text; it holds no icon until setImage is called.
	 */
	private final JLabel imageLabel = new JLabel();
	private final JLabel headingLabel = new JLabel();
	private final JTextArea descriptionArea = new JTextArea();

	public AboutDialog(Frame owner) {
		super(owner, "About", true);
		// Derives a bold 16-point font from the label's own font, so the font family stays the one
		// the look and feel gives.
		headingLabel.setFont(headingLabel.getFont().deriveFont(Font.BOLD, 16f));
		descriptionArea.setEditable(false);
		// Not opaque, so the panel background shows through instead of a text-field background.
		descriptionArea.setOpaque(false);
		JButton closeButton = new JButton("Close");
		// Hides rather than disposes, so the same dialog can be shown again.
		closeButton.addActionListener(e -> setVisible(false));
		JPanel text = new JPanel(new BorderLayout(5, 5));
		text.add(headingLabel, BorderLayout.NORTH);
		text.add(descriptionArea, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(closeButton);
		JPanel content = new JPanel(new BorderLayout(10, 10));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(imageLabel, BorderLayout.WEST);
		content.add(text, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		// Enter presses Close from anywhere in the dialog.
		getRootPane().setDefaultButton(closeButton);
	}

	public void setHeading(String heading) {
		headingLabel.setText(heading);
	}

	public void setDescription(String description) {
		descriptionArea.setText(description);
	}

	public void setImage(Icon image) {
		imageLabel.setIcon(image);
	}

	/**
	 * Centers the dialog using its current size, so call this after the dialog is sized or packed.
	 */
	public void centerOnScreen() {
		setLocationRelativeTo(null);
	}
}
