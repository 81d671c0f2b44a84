/*
 * Button action that deletes by calling the panel's deleteCondition, as DeleteKeyAction does.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

class DeleteButtonAction extends FilterPanelAction {

	DeleteButtonAction(FilterConditionPanel panel) {
		super(panel);
	}

	public void actionPerformed(ActionEvent e) {
		panel.deleteCondition();
	}
}
