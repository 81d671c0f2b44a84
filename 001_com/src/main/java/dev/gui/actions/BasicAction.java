package dev.gui.actions;

import javax.swing.AbstractAction;

/**
 * Base of the application's actions.
 */
public abstract class BasicAction extends AbstractAction {

	public static int flowCounter = 0;
}
