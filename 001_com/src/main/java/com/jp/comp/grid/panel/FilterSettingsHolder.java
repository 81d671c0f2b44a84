package com.jp.comp.grid.panel;

/**
 * A double click on the empty part of the conditions' viewport adds a condition.
 */
class FilterSettingsHolder extends TableClickListener {

	FilterSettingsHolder(FilterConditionPanel panel) {
		super(panel);
	}

	@Override
	protected void doubleClicked() {
		panel.addCondition();
	}
}
