/*
 * Key action that calls the panel's deleteCondition, as DeleteButtonAction does.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

class DeleteKeyAction extends FilterPanelAction {

	DeleteKeyAction(FilterConditionPanel panel) {
		super(panel);
	}

	public void actionPerformed(ActionEvent e) {
		panel.deleteCondition();
	}
}
