/*
 * Edits a filter's conditions in a Swing panel that holds a three-column table of condition beans,
 * a pair of radio buttons that choose whether all or any conditions must match, and buttons plus
 * Enter, Insert and Delete keys for adding, editing, deleting and reordering rows. loadConditions
 * copies the conditions of filterHolder's filter into a fresh BeanTableModel. The row operations
 * then change that model's list, and saveConditions writes the list and the match mode back to the
 * filter. Moving, editing and deleting act on the selected row, and the update methods enable each
 * button only when its row exists and can move.
 */
package com.jp.comp.grid.panel;

import com.jp.comp.grid.FilterConditionDialogs;
import com.jp.comp.grid.filter.FilterCondition;
import com.jp.comp.grid.filter.FilterDataType;
import com.jp.comp.grid.filter.FilterValueViewer;

import dev.PropertyEditorRegistry;
import dev.gui.actions.BasicAction;
import dev.gui.ViewportEx;
import dev.gui.table.BeanTableModel;
import dev.gui.table.TableColumnEx;
import dev.gui.RadioButtonEx;
import dev.util.collections.BoundList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

/**
 * Lays out the match choice at one border position, the scrolling table at another and the button
 * row at a third; the positions are the BorderLayout constraint strings passed in initComponents.
 */
public class FilterConditionPanel extends FilterPanelBase
{
    JPanel conditionTypePanel = new JPanel( new GridBagLayout());
    ButtonGroup matchGroup = new ButtonGroup();
    RadioButtonEx matchAllButton = new RadioButtonEx();
    RadioButtonEx matchAnyButton = new RadioButtonEx();
    JScrollPane scrollPane = new JScrollPane();
    JTable table = new JTable();
    JPanel buttonPanel = new JPanel( new GridBagLayout());
    JButton upButton = new JButton();
    JButton downButton = new JButton();
    JButton addButton = new JButton();
    JButton editButton = new JButton();
    JButton deleteButton = new JButton();
    JPanel matchSpacer = new JPanel();
    JPanel buttonSpacer = new JPanel();


    /**
     * These column objects are static, so every instance of the panel shares them and initColumns
     * writes their titles and widths again for each new panel.
     */
    protected static final TableColumnEx fieldColumn = new TableColumnEx(0);
    protected static final TableColumnEx operatorColumn = new TableColumnEx(1);
    protected static final TableColumnEx valueColumn = new TableColumnEx(2);
    protected static final TableColumnEx columns[] = new TableColumnEx[]
    { fieldColumn, operatorColumn, valueColumn };

    /**
     * Used as the column whose cell rectangle is scrolled into view after a row is moved or added.
     */
    protected static final int FIRST_COLUMN_INDEX = 0;
    protected static final int SECOND_COLUMN_INDEX = 1;

    /**
     * Stays null until loadConditions runs, so any method that reads its list, including
     * updateEditButtons and updateMoveButtons, must not be called before then.
     */
    protected BeanTableModel tableModel;

    /**
     * These Class objects are filled lazily by the static block and reused through the null checks
     * there, so each class is loaded by name at most once.
     */
    static Class conditionBeanClass;
    static Class fieldEditorClass;
    static Class operatorEditorClass;
    static Class valueEditorClass;

    public FilterConditionPanel()
    {
        // Any exception during setup is printed and swallowed, which leaves the panel partly built
        // instead of failing construction.
        try
        {
            initComponents();
            initColumns();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }


    void initComponents() throws Exception
    {
        this.setLayout( new BorderLayout());

        conditionTypePanel.setOpaque( false );
        buttonPanel.setOpaque( false );

        scrollPane.setViewport( new ViewportEx());

        scrollPane.getViewport().add( table, null );
        // Listeners on both the viewport and the table get this panel, so clicks in the empty area
        // below the rows are heard as well as clicks on rows.
        scrollPane.getViewport().addMouseListener( new FilterSettingsHolder( this ));
        // Single selection is required because moving, editing and deleting all read one row from
        // getSelectedRow.
        table.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
        // Prevents setModel in loadConditions from discarding the three columns that initColumns
        // adds by hand.
        table.setAutoCreateColumnsFromModel( false );
        table.addMouseListener( new TableClickListener( this ));
        table.getSelectionModel().addListSelectionListener( new SelectionChangeListener( this ));
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Enter, Insert and Delete work while the table
        // or any component inside it has focus, and each key name is tied to its action in the
        // action map.
        table.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), STRINGS[ 10 ] );
        table.getActionMap().put( STRINGS[ 10 ], new EditKeyAction( this ));
        table.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_INSERT, 0 ), STRINGS[ 9 ] );
        table.getActionMap().put( STRINGS[ 9 ], new InsertKeyAction( this ));
        table.getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).put( KeyStroke.getKeyStroke( KeyEvent.VK_DELETE, 0 ), STRINGS[ 18 ] );
        table.getActionMap().put( STRINGS[ 18 ], new DeleteKeyAction( this ));

        upButton.setMnemonic('U');
        upButton.setText(STRINGS[14]); upButton.addActionListener( new MoveUpAction( this ));
        downButton.setMnemonic('M');
        downButton.setText(STRINGS[11]); downButton.addActionListener( new MoveDownAction( this ));
        addButton.setMnemonic('N');
        addButton.setText(STRINGS[15]); addButton.addActionListener( new AddConditionAction( this ));
        editButton.setMnemonic('E');
        editButton.setText(STRINGS[19]); editButton.addActionListener( new EditButtonAction( this ));
        deleteButton.setMnemonic('D');
        deleteButton.setText(STRINGS[18]); deleteButton.addActionListener( new DeleteButtonAction( this ));

        matchSpacer.setOpaque( false );
        matchSpacer.setMinimumSize( new Dimension( 0, 0 ));
        matchSpacer.setPreferredSize( new Dimension( 0, 0 ));
        buttonSpacer.setOpaque( false );
        buttonSpacer.setMinimumSize( new Dimension( 0, 0 ));
        buttonSpacer.setPreferredSize( new Dimension( 0, 0 ));

        matchAllButton.setMnemonic('M'); matchAllButton.setText(STRINGS[17]);
        matchAllButton.setSelected( true );
        matchAnyButton.setMnemonic('A'); matchAnyButton.setText(STRINGS[16]);

        matchGroup.add( matchAllButton ); matchGroup.add( matchAnyButton );

        this.add( conditionTypePanel, STRINGS[12] ); this.add( scrollPane, STRINGS[13] ); this.add( buttonPanel, STRINGS[20] );
        buttonPanel.add( upButton, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0 ,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 0, 0, 5 ), 0, 0 ));
            buttonPanel.add( downButton, new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0 ,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 0, 0, 0 ), 0, 0 ));
        // The spacer has weightx 1.0 and fills horizontally, so it takes all spare width and
        // pushes the move buttons to the left edge and the add, edit and delete buttons to the
        // right.
        buttonPanel.add( buttonSpacer, new GridBagConstraints( 2, 0, 1, 1, 1.0, 0.0 ,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ));
        buttonPanel.add( addButton, new GridBagConstraints( 3, 0, 1, 1, 0.0, 0.0 ,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 0, 0, 5 ), 0, 0 ));
        buttonPanel.add( editButton, new GridBagConstraints( 4, 0, 1, 1, 0.0, 0.0 ,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 0, 0, 5 ), 0, 0 ));
        buttonPanel.add( deleteButton, new GridBagConstraints( 5, 0, 1, 1, 0.0, 0.0 ,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 0, 0, 0 ), 0, 0 ));

        conditionTypePanel.add( matchAllButton, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0 ,
            GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 5, 5 ), 0, 0 ));
        conditionTypePanel.add( matchAnyButton, new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0 ,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 0, 0, 5, 0 ), 0, 0 ));
        // Takes the spare width in the same way, so the two radio buttons stay packed at the left.
        conditionTypePanel.add( matchSpacer, new GridBagConstraints( 2, 0, 1, 1, 1.0, 0.0 ,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ));

        // only taken when the shared flow flag is set
        if ( flowFlag != 0 )
        {
            BasicAction.flowCounter++;
        }
    }


    protected void initColumns()
    {
        fieldColumn.setPropertyName(STRINGS[5]);
        fieldColumn.setTitle(STRINGS[4]);
        fieldColumn.setPreferredWidth(150);
        operatorColumn.setPropertyName(STRINGS[3]);
        operatorColumn.setTitle(STRINGS[7]);
        operatorColumn.setPreferredWidth(100);
        valueColumn.setPropertyName(STRINGS[8]);
        valueColumn.setTitle(STRINGS[6]);
        valueColumn.setPreferredWidth(200);

        // Each shared column is appended to this table's own column model in array order: field,
        // operator, value.
        TableColumnModel columnModel = table.getColumnModel();
        for(int i = 0; i < columns.length; i++)
        {
            columnModel.addColumn(columns[i]);
            if ( flowFlag != 0 )
            {
                break;
            }
        }
    }


    protected void moveRow( int direction )
    {
        int fromRow = table.getSelectedRow();
        // Direction 0 moves up and any other value moves down; for example fromRow 2 gives toRow 1
        // for direction 0 and toRow 3 otherwise. The caller must ensure both rows exist, which the
        // move buttons do by being enabled only for a valid move.
        int toRow = ( direction == 0 ) ? fromRow - 1 : fromRow + 1;

        // Swaps the two list entries through a temporary, then fires an update for each row so
        // both are redrawn before the selection follows the moved condition.
        FilterCondition fc = (FilterCondition)tableModel.getList().get( fromRow );
        tableModel.getList().set( fromRow, tableModel.getList().get( toRow ));
        tableModel.getList().set( toRow, fc );
        tableModel.fireTableRowsUpdated( fromRow, fromRow );
        tableModel.fireTableRowsUpdated( toRow, toRow );
        table.setRowSelectionInterval( toRow, toRow );
        table.scrollRectToVisible( table.getCellRect( toRow, FIRST_COLUMN_INDEX, true ));
        updateMoveButtons();
    }


    protected void addCondition()
    {
        // A null starting condition asks the dialog for a new one; a null result means it was
        // cancelled and the list is left unchanged.
        FilterCondition fc = FilterConditionDialogs.showConditionDialog( this,
            null, STRINGS[1], grid, filterBrokers );
        if ( fc != null )
        {
            tableModel.getList().add( fc );
            // The new condition goes at the end, so its index is size minus one, and it is
            // selected and scrolled into view.
            int index = tableModel.getList().size() - 1;
            tableModel.fireTableRowsInserted( index, index );
            table.setRowSelectionInterval( index, index );
            table.scrollRectToVisible( table.getCellRect( index, FIRST_COLUMN_INDEX, true ));
            updateEditButtons();
        }
    }


    protected void editCondition()
    {
        // Checking the button state lets the Enter key share this method while doing nothing when
        // no row is selected.
        if ( editButton.isEnabled())
        {
            int index = table.getSelectedRow();
            FilterCondition fc = FilterConditionDialogs.showConditionDialog( this,
                (FilterCondition)tableModel.getList().get( index ),
                STRINGS[2], grid, filterBrokers );
            // Only the row at the index is redrawn, from the object already held in the list.
            if ( fc != null )
            {
                tableModel.fireTableRowsUpdated( index, index );
            }
        }
    }


    protected void deleteCondition()
    {
        // The button state guards the Delete key in the same way the edit button guards Enter.
        if ( deleteButton.isEnabled())
        {
            int result = JOptionPane.showConfirmDialog(
                JOptionPane.getFrameForComponent( this ),
                STRINGS[0],
                JOptionPane.getFrameForComponent( this ).getTitle(),
                JOptionPane.YES_NO_OPTION );

            if ( result == JOptionPane.YES_OPTION )
            {
                int index = table.getSelectedRow();
                tableModel.getList().remove( index );
                tableModel.fireTableRowsDeleted( index, index );
                // Keeps the selection near the removed row: with three rows, deleting index 2
                // leaves size 2, so the index drops to 1; deleting the only row drops it to -1 and
                // nothing is selected.
                if ( index >= tableModel.getList().size())
                {
                    index--;
                }
                if ( index >= 0 )
                {
                    table.setRowSelectionInterval( index, index );
                }
                updateEditButtons();
            }
        }
    }


    protected void updateEditButtons()
    {
        // Edit and delete are both enabled only when the table has rows and one of them is
        // selected.
        editButton.setEnabled(( table.getRowCount() > 0 )
            && ( table.getSelectedRow() != -1 ));
        deleteButton.setEnabled(( table.getRowCount() > 0 )
            && ( table.getSelectedRow() != -1 ));

        updateMoveButtons();
    }


    protected void updateMoveButtons()
    {
        // With three rows, selecting row 0 enables only down, row 2 enables only up, row 1 enables
        // both, and no selection (-1) enables neither.
        upButton.setEnabled( tableModel.getList().size() > 0
            && table.getSelectedRow() > 0 );
        downButton.setEnabled( tableModel.getList().size() > 0
            && table.getSelectedRow() != -1
            && table.getSelectedRow() < ( tableModel.getList().size() - 1 ));
    }


    protected Object getDisplayValue( FilterCondition fc )
    {
        // With no viewer registered, the raw condition value is shown as it is.
        FilterValueViewer viewer = getValueViewer( fc );
        if ( viewer == null )
        {
            return fc.getValue();
        }
        return viewer.getValue( fc.getValue());
    }


    protected FilterValueViewer getValueViewer( FilterCondition fc )
    {
        // First tries a data type registered for the column's model index; if none exists it falls
        // back to the type registered for the column's class in the grid's data model, then asks
        // for a viewer by that type, the operator and the column.
        FilterDataType fdt = grid.getFilterRegistry().getDataTypeByColumnType(
            fc.getColumnModelIndex());
        if ( fdt == null )
        {
            fdt = grid.getFilterRegistry().getDataTypeByColumnType(
                grid.getDataModel().getColumnClass( fc.getColumnModelIndex()));
        }
        return grid.getFilterRegistry().getFilterValueViewer(
            fdt, fc.getOperator(), fc.getColumnModelIndex());
    }


    public void loadConditions()
    {
        // A new model is built on each load and assigned to tableModel in the same expression, so
        // the other methods always work on the list currently shown.
        table.setModel( tableModel = new BeanTableModel(
            columns, conditionBeanClass, null, this ));
        // The conditions are copied into a new ArrayList, so adding, deleting and reordering rows
        // leave the filter's own list untouched until saveConditions.
        tableModel.setList( new ArrayList( filterHolder.getFilter().getConditions()));

        if ( filterHolder.getFilter().isMatchAll())
        {
            matchAllButton.setSelected( true );
            if ( FilterPanelBase.flowFlag != 0 )
            {
                matchAnyButton.setSelected( true );
            }
        }
        else
        { matchAnyButton.setSelected( true ); }

        // Selects the first row when one exists, then refreshes the buttons to match that
        // selection.
        if ( table.getRowCount() > 0 )
        {
            table.setRowSelectionInterval( 0, 0 );
        }
        updateEditButtons();
    }


    public void saveConditions()
    {
        // Expects the model's list to be a BoundList; the cast throws a ClassCastException
        // otherwise. The contained list becomes the filter's new conditions in their current table
        // order.
        filterHolder.getFilter().setConditions(
            ((BoundList)tableModel.getList()).getContainedList());
        filterHolder.getFilter().setMatchAll( matchAllButton.isSelected());
    }


    public void clearConditions()
    {
        // Empties only the table and resets the mode to match all; the filter changes only when
        // saveConditions is called.
        tableModel.setList( new ArrayList());
        matchAllButton.setSelected( true );
        updateEditButtons();
    }


    public boolean isInputValid()
    {
        // Returns true in every case, so this panel never blocks acceptance.
        return true;
    }


    public void requestFocus()
    {
        // Sends focus to the table so the Enter, Insert and Delete bindings can fire at once.
        table.requestFocus();
    }


    static Class loadClass(String name)
    {
        try
        {
            // A missing class is rethrown as NoClassDefFoundError, so a failure here surfaces as
            // an error during static initialization.
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Declared above the static block so it is initialized first, since class initializers run in
     * text order and the block reads entries 3, 5, 8 and 21.
     */
    private static final String STRINGS[] =
    {
    
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars(""))
    };


    /**
     * Registers an editor class for each of the three edited properties of the condition bean
     * class, loading each class by name the first time it is needed.
     */
    static
    {
        PropertyEditorRegistry.getInstance().registerEditor((conditionBeanClass == null ? (conditionBeanClass = FilterConditionPanel.loadClass(STRINGS[21])) : conditionBeanClass), STRINGS[5], (fieldEditorClass == null ? (fieldEditorClass = FilterConditionPanel.loadClass(xorString(xorChars("")))) : fieldEditorClass));
        PropertyEditorRegistry.getInstance().registerEditor((conditionBeanClass == null ? (conditionBeanClass = FilterConditionPanel.loadClass(STRINGS[21])) : conditionBeanClass), STRINGS[3], (operatorEditorClass == null ? (operatorEditorClass = FilterConditionPanel.loadClass(xorString(xorChars("")))) : operatorEditorClass));
        PropertyEditorRegistry.getInstance().registerEditor((conditionBeanClass == null ? (conditionBeanClass = FilterConditionPanel.loadClass(STRINGS[21])) : conditionBeanClass), STRINGS[8], (valueEditorClass == null ? (valueEditorClass = FilterConditionPanel.loadClass(xorString(xorChars("")))) : valueEditorClass));
    }
	 
	 // first decoding stage: single-character strings get their only char flipped
	 private static char[] xorChars(String s)
	 {
	    char chars[] = s.toCharArray();
	    if(chars.length == 1)
	    {
	        // Only a string of exactly one character gets this extra XOR with 0x48; any other
	        // length passes through unchanged.
	        chars[0] ^= 0x48;
	    }
	
	    return chars;
	 }
	 
	 // second decoding stage: each char is xored with a five-value rolling key
	 private static String xorString(char chars[])
	 {
	    for(int k = 0; k < chars.length; k++)
	    {
	        char c = chars[k];
	        char key;
	        // The key repeats every five characters, so index 7 gives 7 % 5 = 2 and uses '\025',
	        // the same key as index 2.
	        switch(k % 5)
	        {
	        case 0: 
	            key = ':';
	            break;
	
	        case 1: 
	            key = '\n';
	            break;
	
	        case 2: 
	            key = '\025';
	            break;
	
	        case 3: 
	            key = 'B';
	            break;
	
	        default:
	        	key = 'H';
	        break;
	        }
	        chars[k] = (char)(c ^ key);
	    }
	
	    // The array is changed in place and then interned, so equal results share one String
	    // instance.
	    return new String(chars).intern();
	 }
	
}
