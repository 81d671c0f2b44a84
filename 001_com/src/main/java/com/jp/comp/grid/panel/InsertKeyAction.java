/*
 * Key action that adds a condition through the panel's addCondition.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

class InsertKeyAction extends FilterPanelAction {

	InsertKeyAction(FilterConditionPanel panel) {
		super(panel);
	}

	public void actionPerformed(ActionEvent e) {
		panel.addCondition();
	}
}
