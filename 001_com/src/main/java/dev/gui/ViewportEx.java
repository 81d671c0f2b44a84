package dev.gui;

import javax.swing.JViewport;

/**
 * The viewport of the scroll panes of the extended components.
 */
public class ViewportEx extends JViewport {
}
