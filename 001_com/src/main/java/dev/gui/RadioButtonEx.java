package dev.gui;

import javax.swing.JRadioButton;

/**
 * The radio button of the extended components.
 */
public class RadioButtonEx extends JRadioButton {
}
