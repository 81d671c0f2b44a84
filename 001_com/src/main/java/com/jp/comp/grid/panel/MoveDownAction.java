/*
 * Action that passes 1 to the panel's moveRow; MoveUpAction passes 0.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

class MoveDownAction extends FilterPanelAction {

	MoveDownAction(FilterConditionPanel panel) {
		super(panel);
	}

	public void actionPerformed(ActionEvent e) {
		panel.moveRow(1);
	}
}
