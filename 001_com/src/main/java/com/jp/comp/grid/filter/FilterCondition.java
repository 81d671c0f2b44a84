package com.jp.comp.grid.filter;

/**
 * One condition of a filter: a column, an operator and the value compared.
 */
public class FilterCondition {

	private int columnModelIndex;
	private String operator;
	private Object value;

	public int getColumnModelIndex() {
		return columnModelIndex;
	}

	public void setColumnModelIndex(int columnModelIndex) {
		this.columnModelIndex = columnModelIndex;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
