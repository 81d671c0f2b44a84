/*
 * Mouse listener that calls doubleClicked on a click counted as 2. By default doubleClicked edits
 * the condition, and subclasses override it.
 */
package com.jp.comp.grid.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a condition edits it.
 */
class TableClickListener extends MouseAdapter {

	protected final FilterConditionPanel panel;

	TableClickListener(FilterConditionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// A third rapid click has a count of 3 and does nothing.
		if (e.getClickCount() == 2) {
			doubleClicked();
		}
	}

	protected void doubleClicked() {
		panel.editCondition();
	}
}
