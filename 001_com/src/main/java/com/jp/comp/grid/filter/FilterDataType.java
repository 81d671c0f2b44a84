package com.jp.comp.grid.filter;

/**
 * A kind of column data and the operators a condition on it can use.
 */
public class FilterDataType {

	public static final FilterDataType TEXT = new FilterDataType("Text", "equals", "contains", "starts with");

	public static final FilterDataType NUMBER = new FilterDataType("Number", "=", "<", ">");

	public static final FilterDataType BOOLEAN = new FilterDataType("Boolean", "is");

	private final String name;
	private final String[] operators;

	public FilterDataType(String name, String... operators) {
		this.name = name;
		this.operators = operators;
	}

	public String[] getOperators() {
		return operators;
	}

	@Override
	public String toString() {
		return name;
	}
}
