package dev.gui.table;

import dev.util.collections.BoundList;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table of beans, a row each, showing in each column the bean property that the column names.
 */
public class BeanTableModel extends AbstractTableModel {

	private final TableColumnEx[] columns;
	private final Class beanClass;
	private BoundList list = new BoundList(new ArrayList());

	/**
	 * @param options the model's options, none of which this model uses; may be <code>null</code>.
	 * @param owner the component that shows the table.
	 */
	public BeanTableModel(TableColumnEx[] columns, Class beanClass, Object options, Object owner) {
		this.columns = columns;
		this.beanClass = beanClass;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = new BoundList(list);
		fireTableDataChanged();
	}

	public int getRowCount() {
		return list.size();
	}

	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public String getColumnName(int column) {
		return String.valueOf(columns[column].getHeaderValue());
	}

	public Object getValueAt(int row, int column) {
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(beanClass).getPropertyDescriptors()) {
				if (pd.getName().equals(columns[column].getPropertyName()) && pd.getReadMethod() != null) {
					return pd.getReadMethod().invoke(list.get(row));
				}
			}
			return null;
		} catch (IntrospectionException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
