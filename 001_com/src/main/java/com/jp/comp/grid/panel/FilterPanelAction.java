package com.jp.comp.grid.panel;

import dev.gui.actions.BasicAction;

/**
 * An action of the filter condition panel, calling one of its methods.
 */
abstract class FilterPanelAction extends BasicAction {

	protected final FilterConditionPanel panel;

	FilterPanelAction(FilterConditionPanel panel) {
		this.panel = panel;
	}
}
