/*
 * Button action that calls the panel's editCondition, as EditKeyAction does.
 */
package com.jp.comp.grid.panel;

import java.awt.event.ActionEvent;

class EditButtonAction extends FilterPanelAction {

	EditButtonAction(FilterConditionPanel panel) {
		super(panel);
	}

	public void actionPerformed(ActionEvent e) {
		panel.editCondition();
	}
}
