package com.jp.comp.grid.filter;

import javax.swing.table.TableModel;

/**
 * A grid's data and the filter registry of its columns.
 */
public class FilterGrid {

	private final TableModel dataModel;
	private final FilterRegistry filterRegistry = new FilterRegistry();

	public FilterGrid(TableModel dataModel) {
		this.dataModel = dataModel;
	}

	public FilterRegistry getFilterRegistry() {
		return filterRegistry;
	}

	public TableModel getDataModel() {
		return dataModel;
	}
}
