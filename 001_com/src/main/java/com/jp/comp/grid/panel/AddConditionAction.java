/*
 * Action that adds a condition by calling the panel's addCondition.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

class AddConditionAction extends FilterPanelAction {

	AddConditionAction(FilterConditionPanel panel) {
		super(panel);
	}

	public void actionPerformed(ActionEvent e) {
		panel.addCondition();
	}
}
