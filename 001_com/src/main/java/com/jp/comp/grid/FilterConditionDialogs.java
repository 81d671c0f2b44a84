package com.jp.comp.grid;

import com.jp.comp.grid.filter.FilterCondition;
import com.jp.comp.grid.filter.FilterDataType;
import com.jp.comp.grid.filter.FilterGrid;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * The dialogs of the grid's filter conditions.
 */
public class FilterConditionDialogs {

	/**
	 * Shows a modal dialog choosing a condition's column, its operator (those of the column's
	 * filter data type) and its value.
	 *
	 * @param condition the condition to edit, or <code>null</code> for a new one.
	 * @param brokers the values offered for a column, by column model index; may be <code>null</code>.
	 * @return on OK the new or edited condition, on Cancel <code>null</code>.
	 */
	public static FilterCondition showConditionDialog(Component parent, FilterCondition condition, String title,
			FilterGrid grid, Map<Integer, Object[]> brokers) {
		TableModel model = grid.getDataModel();
		String[] names = new String[model.getColumnCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = model.getColumnName(i);
		}
		JComboBox<String> columnCombo = new JComboBox<String>(names);
		JComboBox<String> operatorCombo = new JComboBox<String>();
		JComboBox<Object> valueCombo = new JComboBox<Object>();
		valueCombo.setEditable(true);
		columnCombo.addActionListener(e -> {
			int column = columnCombo.getSelectedIndex();
			FilterDataType type = grid.getFilterRegistry().getDataTypeByColumnType(column);
			if (type == null) {
				type = grid.getFilterRegistry().getDataTypeByColumnType(model.getColumnClass(column));
			}
			operatorCombo.setModel(new DefaultComboBoxModel<String>(type.getOperators()));
			Object[] values = brokers == null ? null : brokers.get(column);
			valueCombo.setModel(values == null ? new DefaultComboBoxModel<Object>() : new DefaultComboBoxModel<Object>(values));
		});
		if (names.length > 0) {
			columnCombo.setSelectedIndex(condition == null ? 0 : condition.getColumnModelIndex());
		}
		if (condition != null) {
			operatorCombo.setSelectedItem(condition.getOperator());
			valueCombo.setSelectedItem(condition.getValue());
		}
		JPanel panel = new JPanel(new GridLayout(3, 2, 5, 5));
		panel.add(new JLabel("Column"));
		panel.add(columnCombo);
		panel.add(new JLabel("Operator"));
		panel.add(operatorCombo);
		panel.add(new JLabel("Value"));
		panel.add(valueCombo);
		if (JOptionPane.showConfirmDialog(parent, panel, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION || names.length == 0) {
			return null;
		}
		FilterCondition result = condition == null ? new FilterCondition() : condition;
		result.setColumnModelIndex(columnCombo.getSelectedIndex());
		result.setOperator((String) operatorCombo.getSelectedItem());
		result.setValue(valueCombo.getSelectedItem());
		return result;
	}
}
