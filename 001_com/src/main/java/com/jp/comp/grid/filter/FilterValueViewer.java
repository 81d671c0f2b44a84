package com.jp.comp.grid.filter;

/**
 * Shows a condition's value as text.
 */
public class FilterValueViewer {

	public Object getValue(Object value) {
		return value == null ? "" : String.valueOf(value);
	}
}
