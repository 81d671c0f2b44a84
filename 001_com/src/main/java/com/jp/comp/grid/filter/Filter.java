package com.jp.comp.grid.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid filter: its conditions, and whether a row must match all of them or any.
 */
public class Filter {

	private List<FilterCondition> conditions = new ArrayList<FilterCondition>();
	private boolean matchAll = true;

	public List<FilterCondition> getConditions() {
		return conditions;
	}

	public void setConditions(List<FilterCondition> conditions) {
		this.conditions = conditions;
	}

	public boolean isMatchAll() {
		return matchAll;
	}

	public void setMatchAll(boolean matchAll) {
		this.matchAll = matchAll;
	}
}
