package com.jp.comp.grid.filter;

/**
 * Holds the filter that a filter panel edits.
 */
public class FilterHolder {

	private final Filter filter = new Filter();

	public Filter getFilter() {
		return filter;
	}
}
