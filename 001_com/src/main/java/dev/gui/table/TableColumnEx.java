/*
 * Table column that also names the bean property that BeanTableModel reads for it.
 */
package dev.gui.table;

import javax.swing.table.TableColumn;

/**
 * A table column that shows a bean property.
 */
public class TableColumnEx extends TableColumn {

	private String propertyName;

	public TableColumnEx(int modelIndex) {
		super(modelIndex);
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * The title becomes the header value, which BeanTableModel shows through String.valueOf, so an
	 * unset title shows as "null".
	 */
	public void setTitle(String title) {
		setHeaderValue(title);
	}
}
