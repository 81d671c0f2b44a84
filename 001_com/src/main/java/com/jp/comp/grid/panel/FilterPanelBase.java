package com.jp.comp.grid.panel;

import com.jp.comp.grid.filter.FilterGrid;
import com.jp.comp.grid.filter.FilterHolder;

import java.util.Map;

import javax.swing.JPanel;

/**
 * Base of the filter panels: the grid filtered, the holder of its filter, and the values offered
 * for each column.
 */
public abstract class FilterPanelBase extends JPanel {

	public static int flowFlag = 0;

	protected FilterGrid grid;

	protected FilterHolder filterHolder;

	protected Map<Integer, Object[]> filterBrokers;
}
