/*
 * Action that passes 0 to the panel's moveRow; MoveDownAction passes 1.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

class MoveUpAction extends FilterPanelAction {

	MoveUpAction(FilterConditionPanel panel) {
		super(panel);
	}

	public void actionPerformed(ActionEvent e) {
		panel.moveRow(0);
	}
}
