package com.jp.comp.grid.filter;

import java.util.HashMap;
import java.util.Map;

/**
 * The filter data types of a grid's columns, by column and by column class, and their value viewers.
 */
public class FilterRegistry {

	protected final Map<Integer, FilterDataType> columnTypes = new HashMap<Integer, FilterDataType>();

	protected final Map<Class, FilterDataType> classTypes = new HashMap<Class, FilterDataType>();

	protected final FilterValueViewer viewer = new FilterValueViewer();

	public FilterRegistry() {
		classTypes.put(Object.class, FilterDataType.TEXT);
		classTypes.put(Number.class, FilterDataType.NUMBER);
		classTypes.put(Boolean.class, FilterDataType.BOOLEAN);
	}

	/**
	 * @return the type set for the column, or <code>null</code>.
	 */
	public FilterDataType getDataTypeByColumnType(int column) {
		return columnTypes.get(column);
	}

	/**
	 * @return the type of the nearest class of the column class that has one.
	 */
	public FilterDataType getDataTypeByColumnType(Class columnClass) {
		for (Class c = columnClass; c != null; c = c.getSuperclass()) {
			if (classTypes.containsKey(c)) {
				return classTypes.get(c);
			}
		}
		return FilterDataType.TEXT;
	}

	public FilterValueViewer getFilterValueViewer(FilterDataType type, String operator, int column) {
		return viewer;
	}
}
