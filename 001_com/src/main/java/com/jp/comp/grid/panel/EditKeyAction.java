/*
 * Key action that calls the panel's editCondition, as EditButtonAction does.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

class EditKeyAction extends FilterPanelAction {

	EditKeyAction(FilterConditionPanel panel) {
		super(panel);
	}

	public void actionPerformed(ActionEvent e) {
		panel.editCondition();
	}
}
