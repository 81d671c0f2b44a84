/*
 * Builds a Swing form for a contact's name, address, e-mail, phone, fax, alternate phone, zip,
 * state and country, and copies it to and from a ContactRecord. The constructor lays out labels
 * and inputs on a GridBagLayout. It registers the panel as document listener on the text fields
 * and as action listener on both combo boxes, so edits set a changed flag and fire a property
 * change. validateForm checks fields in a fixed order and reports only the first failure. Label
 * texts and error messages come from a resource bundle through indexes into a static key table,
 * which also holds the property name and the values that enable the state box.
 */
package com.jp.comp;

import dev.entities.ContactRecord;
import dev.gui.JTextFieldEx;
import dev.gui.PlaceholderField;
import dev.gui.combo.CountryCombobox;
import dev.gui.combo.StateCombobox;
import dev.util.StringUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

 /**
  * The panel is its own listener for the text field documents and both combo boxes, and those
  * callbacks are what keep changedState current.
  */
 public class ContactFormPanel extends JPanel implements DocumentListener,
			ActionListener {

 	/**
 	 * The bundle is static, so if it cannot be found, class initialisation fails rather than a
 	 * single constructor call. Its name comes from the same decoding routine as the key table.
 	 */
 	static ResourceBundle messages = ResourceBundle.getBundle(decodeChars(toXorChars("")));
	
	GridBagLayout layout = new GridBagLayout();
	JLabel firstNameLabel = new JLabel();
	JTextFieldEx firstNameField = new JTextFieldEx();
	JLabel lastNameLabel = new JLabel();
	JTextFieldEx lastNameField = new JTextFieldEx();
	JLabel addressLabel = new JLabel();
	JTextFieldEx addressField = new JTextFieldEx();
	JLabel cityLabel = new JLabel();
	JTextFieldEx cityField = new JTextFieldEx();
	JLabel emailLabel = new JLabel();
	JTextFieldEx emailField = new JTextFieldEx();
	JLabel phoneLabel = new JLabel();
	JTextFieldEx phoneField = new JTextFieldEx();
	JLabel stateLabel = new JLabel();
	JLabel countryLabel = new JLabel();
	CountryCombobox countryCombo = new CountryCombobox();
	JLabel faxLabel = new JLabel();
	JTextFieldEx faxField = new JTextFieldEx();
	JLabel zipLabel = new JLabel();
	JTextFieldEx zipField = new JTextFieldEx();
	JLabel altLabel = new JLabel();
	JTextFieldEx altField = new JTextFieldEx();
	StateCombobox stateCombo = new StateCombobox();
	
	/**
	 * This is the last component that validateForm or a caller pointed at, and restoreFocus
	 * requests focus on it again.
	 */
	protected JComponent focusComponent;
	/**
	 * It is set by setPlaceholderVisible, read back by isEditable, and starts true.
	 */
	protected boolean enabledState;	// True if placeholder can display
	/**
	 * This is the dirty flag, and it changes only through setChanged, which fires a property
	 * change on each transition.
	 */
	protected boolean changedState;
	
	JLabel confirmLabel = new JLabel();
	JTextFieldEx confirmField = new JTextFieldEx();
	/**
	 * When true, the confirmation row is shown and validateForm also checks confirmField; it is
	 * changed only through setConfirmVisible.
	 */
	protected boolean confirmRequired;

	/**
	 * Defaults are set before initComponents. If initComponents throws, for example a
	 * MissingResourceException for an absent key, the trace is printed, setPlaceholderVisible is
	 * skipped and the panel stays partly built.
	 */
	public ContactFormPanel()  {
		enabledState = true;
		changedState = false;
		confirmRequired = false;
		try {
			initComponents();
			setPlaceholderVisible(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Component initialization
	private void initComponents() throws Exception  {

		// Listeners are attached before the setText calls below, so the panel is already listening
		// while they run.
		faxField.getDocument().addDocumentListener(this);
		altField.getDocument().addDocumentListener(this);
		cityField.getDocument().addDocumentListener(this);
		phoneField.getDocument().addDocumentListener(this);
		firstNameField.getDocument().addDocumentListener(this);
		lastNameField.getDocument().addDocumentListener(this);
		emailField.getDocument().addDocumentListener(this);
		addressField.getDocument().addDocumentListener(this);
		zipField.getDocument().addDocumentListener(this);
		countryCombo.addActionListener(this);
		stateCombo.addActionListener(this);
		// Each mnemonic is the first character of its bundle string, so an empty string there
		// throws StringIndexOutOfBoundsException, which the constructor catches.
		countryLabel.setDisplayedMnemonic(messages.getString(keys[23]).charAt(0));
		countryLabel.setLabelFor(countryCombo);
		stateLabel.setDisplayedMnemonic(messages.getString(keys[26]).charAt(0));
		stateLabel.setLabelFor(stateCombo);
		stateCombo.setMinimumWidth(70);
		stateCombo.setPreferredWidth(70);
		altLabel.setDisplayedMnemonic(messages.getString(keys[21]).charAt(0));
		altLabel.setLabelFor(altField);
		zipLabel.setDisplayedMnemonic(messages.getString(keys[30]).charAt(0));
		zipLabel.setLabelFor(zipField);
		faxLabel.setDisplayedMnemonic(messages.getString(keys[33]).charAt(0));
		faxLabel.setLabelFor(faxField);
		phoneLabel.setDisplayedMnemonic(messages.getString(keys[37]).charAt(0));
		phoneLabel.setLabelFor(phoneField);
		emailLabel.setDisplayedMnemonic(messages.getString(keys[20]).charAt(0));
		emailLabel.setLabelFor(emailField);
		cityLabel.setDisplayedMnemonic(messages.getString(keys[29]).charAt(0));
		cityLabel.setLabelFor(cityField);
		addressLabel.setDisplayedMnemonic(messages.getString(keys[25]).charAt(0));
		addressLabel.setLabelFor(addressField);
		lastNameLabel.setDisplayedMnemonic(messages.getString(keys[18]).charAt(0));
		lastNameLabel.setLabelFor(lastNameField);
		firstNameLabel.setDisplayedMnemonic(messages.getString(keys[39]).charAt(0));
		firstNameLabel.setLabelFor(firstNameField);
		firstNameLabel.setText(messages.getString(keys[34]));
		this.setLayout(layout);
		lastNameLabel.setText(messages.getString(keys[38]));
		firstNameField.setText("");
		firstNameField.setPreferredWidth(100);
		firstNameField.setMinimumWidth(100);
		lastNameField.setText("");
		addressLabel.setText(messages.getString(keys[28]));
		addressField.setMinimumWidth(100);
		addressField.setPreferredWidth(100);
		addressField.setText("");
		cityLabel.setText(messages.getString(keys[27]));
		cityField.setText("");
		emailLabel.setText(messages.getString(keys[36]));
		phoneLabel.setText(messages.getString(keys[35]));
		emailField.setText("");
		phoneField.setText("");
		stateLabel.setText(messages.getString(keys[32]));
		countryLabel.setText(messages.getString(keys[40]));
		faxLabel.setText(messages.getString(keys[22]));
		faxField.setText("");
		zipLabel.setText(messages.getString(keys[31]));
		zipField.setText("");
		zipField.setPreferredWidth(70);
		zipField.setMinimumWidth(70);
		altLabel.setText(messages.getString(keys[19]));
		altField.setText("");
		altField.setPreferredWidth(100);
		altField.setMinimumWidth(100);
		countryCombo.setPreferredWidth(150);
		// The confirmation row is built hidden, and setConfirmVisible shows it. Its mnemonic is a
		// fixed 'C' rather than a bundle value.
		confirmLabel.setVisible(false);
		confirmLabel.setDisplayedMnemonic('C');
		confirmLabel.setLabelFor(confirmField);
		confirmLabel.setText(messages.getString(keys[24]));
		confirmField.setVisible(false);
		// The grid has four columns and eight rows, with labels in columns 0 and 2 and inputs in
		// columns 1 and 3. Rows 0 and 1 pair first/last name and address/city. Rows 2 to 5 (email,
		// phone, confirm, fax) span columns 1 to 3. Rows 6 and 7 pair alternate phone with state
		// and zip with country.
		this.add(firstNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(addressLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(emailLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		this.add(phoneLabel, new GridBagConstraints(0,
						3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		this.add(zipLabel, new GridBagConstraints(0,
						7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		this.add(altLabel, new GridBagConstraints(0,
						6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		this.add(confirmLabel, new GridBagConstraints(0,
						4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		this.add(faxLabel, new GridBagConstraints(0,
						5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		this.add(firstNameField, new GridBagConstraints(1,
						0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		this.add(addressField, new GridBagConstraints(1,
						1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		this.add(zipField, new GridBagConstraints(1,
						7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		// A weightx of 1.0 lets column 3 take extra width, and HORIZONTAL fill stretches this
		// field with it.
		this.add(lastNameField, new GridBagConstraints(3,
						0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 5), 0, 0));
		this.add(cityField, new GridBagConstraints(3,
						1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 5), 0, 0));
		this.add(stateCombo, new GridBagConstraints(3,
						6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 5), 0, 0));
		this.add(emailField, new GridBagConstraints(1,
						2, 3, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 5), 0, 0));
		this.add(phoneField, new GridBagConstraints(1,
						3, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 5), 0, 0));
		this.add(confirmField, new GridBagConstraints(1,
						4, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 5), 0, 0));
		this.add(faxField, new GridBagConstraints(1,
						5, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 5), 0, 0));
		this.add(countryCombo, new GridBagConstraints(3,
						7, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 5), 0, 0));
		this.add(altField, new GridBagConstraints(1,
						6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 0), 0, 0));
		// Column-2 labels use a left inset of 10 instead of 5, which separates them from the
		// column-1 inputs.
		this.add(lastNameLabel, new GridBagConstraints(2,
						0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 10, 0, 0), 0, 0));
		this.add(cityLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		this.add(stateLabel, new GridBagConstraints(2,
						6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 10, 0, 0), 0, 0));
		this.add(countryLabel, new GridBagConstraints(2,
						7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 10, 0, 0), 0, 0));
	}

	/*
	 * Load a ContactRecord object into the controls.
	 */
	public void loadFromRecord(ContactRecord rec) {
		// Each non-empty value fires an insert event, which sets changedState and fires the
		// property change. A caller that wants a clean state calls setChanged(false) after
		// loading. rec must not be null.
		firstNameField.setText(rec.getFirstName());
		lastNameField.setText(rec.getLastName());
		addressField.setText(rec.getAddress());
		cityField.setText(rec.getCity());
		emailField.setText(rec.getEmail());
		phoneField.setText(rec.getPhone());
		faxField.setText(rec.getFax());
		altField.setText(rec.getAltPhone());
		zipField.setText(rec.getZip());
		// State is set before country. updateStateEnabled is then called explicitly, so the state
		// box matches the loaded country even if no action event fires. If that country does not
		// enable the box, the state just loaded is cleared.
		stateCombo.setSelectedItem(rec.getState());
		countryCombo.setSelectedCountry(rec.getCountry());
		updateStateEnabled();
	}
	
	/*
	 * Save the control values to the ContactRecord object.
	 */
	public void saveToRecord(ContactRecord rec) {
		// Text is copied without trimming. When updateStateEnabled has disabled the state box it
		// has also cleared it, and the record then receives a null state.
		rec.setFirstName(firstNameField.getText());
		rec.setLastName(lastNameField.getText());
		rec.setAddress(addressField.getText());
		rec.setCity(cityField.getText());
		rec.setEmail(emailField.getText());
		rec.setPhone(phoneField.getText());
		rec.setFax(faxField.getText());
		rec.setAltPhone(altField.getText());
		rec.setZip(zipField.getText());
		rec.setState((String) stateCombo.getSelectedItem());
		rec.setCountry((String) countryCombo.getSelectedItem());
	}
	
	/*------------------------------------------------------------------
	 *	Validation Methods
	 *-----------------------------------------------------------------*/
	// Walk up the hierarchy to the first enclosing dialog and use its title.
	protected String getDialogTitle() {
		// The bundle title is the fallback when no ancestor is a Dialog, for example when the
		// panel is in a frame or not yet added.
		String title = messages.getString(keys[11]);
		Component c = getParent();
		while (c != null) {
			if (c instanceof Dialog) {
				title = ((Dialog)c).getTitle();
				break;
			}
			c = c.getParent();
		}
		return title;
	}
	
	protected void showError(String msg) {
		// The message dialog is modal, so in validateForm the focus request after showError runs
		// only once the user closes it.
		JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this),
				msg, getDialogTitle(), JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * The text is trimmed before StringUtils.noValue is asked, so only the text without
	 * surrounding whitespace is judged. A null is passed on untrimmed.
	 */
	protected boolean hasValue(String str) {
		if (str!=null) str = str.trim();
		return !StringUtils.noValue(str);
	}
	
	public void restoreFocus() {
		if (focusComponent != null) focusComponent.requestFocus();
	}
	
	/**
	 * The component is remembered as well as focused, so restoreFocus can return to the field that
	 * failed validation. A null clears the memory without moving focus.
	 */
	public void setFocusComponent(JComponent comp) {
		focusComponent = comp;
		if (focusComponent != null)
			focusComponent.requestFocus();
	}
	
	/**
	 * This is used to validate any components which contain user data.
	 * Call after all input controls have been processed.
	 * @return boolean indicating whether or not the data input is valid
	 */
	public boolean validateForm() {
		// Checks run in a fixed order and stop at the first failure, so the user sees one message
		// and focus lands on that field. For example, an empty first name plus a bad email reports
		// only the first name. The email branches show no message here because validateEmail
		// reports its own. The state check applies only while the state box is enabled.
		boolean valid = true;
		if (!hasValue(firstNameField.getText())) {
			showError(messages.getString(keys[2])); valid = false; setFocusComponent(firstNameField); }
		else if (!hasValue(lastNameField.getText())) {
			showError(messages.getString(keys[9])); valid = false; setFocusComponent(lastNameField); }
		else if (!hasValue(cityField.getText())) {
			showError(messages.getString(keys[7])); valid = false; setFocusComponent(cityField); }
		else if (!hasValue(emailField.getText())) {
			showError(messages.getString(keys[3])); valid = false; setFocusComponent(emailField); }
		else if (!validateEmail(emailField.getText())) {
			valid = false; setFocusComponent(emailField); }
		else if (isConfirmRequired() && !validateEmail(confirmField.getText())) {
			valid = false; setFocusComponent(confirmField); }
		else if (isConfirmRequired() && !emailField.getText().equalsIgnoreCase(confirmField.getText())) {
			showError(messages.getString(keys[6])); valid = false; setFocusComponent(confirmField); }
		else if (!hasValue(faxField.getText())) {
			showError(messages.getString(keys[8])); valid = false; setFocusComponent(faxField); }
		else if (!hasValue(altField.getText())) {
			showError(messages.getString(keys[5])); valid = false; setFocusComponent(altField); }
		else if (!hasValue(zipField.getText())) {
			showError(messages.getString(keys[1])); valid = false; setFocusComponent(zipField); }
		else if ((stateCombo.isEnabled()) && (stateCombo.getSelectedItem() == null)) {
			showError(messages.getString(keys[10])); valid = false; setFocusComponent(stateCombo); }
		else if (countryCombo.getSelectedItem() == null) {
			showError(messages.getString(keys[4])); valid = false; setFocusComponent(countryCombo); }
		return valid;
	}

	/**
	 * This overrides JComponent.requestFocus so that focusing the panel moves to the first name
	 * field. focusComponent is left unchanged.
	 */
	public void requestFocus() {
		firstNameField.requestFocus();
	}

	void cbxCountry_actionPerformed(ActionEvent e) {
		updateStateEnabled();
	}
	
	protected void updateStateEnabled() {
		Object country = countryCombo.getSelectedItem();
		// The box is enabled only when the selected country equals one of two key-table entries.
		// With no selection, country is null and equals returns false, so the box is disabled and
		// cleared.
		stateCombo.setEnabled(keys[42].equals(country) || keys[41].equals(country));
		if (!stateCombo.isEnabled())
			stateCombo.setSelectedItem(null);
	}
	
	protected boolean validateEmail(String email) {
		boolean valid = true;
		// Each failure shows its own message, and the first one ends the check; the address is not
		// trimmed. split drops trailing empty pieces, so "a@" yields one token and gets the
		// token-count message. "@b" yields an empty first token, and "a@b@c" yields three tokens.
		if (StringUtils.noValue(email)) {
			showError(messages.getString(keys[17])); valid = false; }
		else {
			String[] tokens = email.split("@");
			if (tokens.length != 2) {
				showError(messages.getString(keys[14])); valid = false; }
			else if (StringUtils.noValue(tokens[0])) {
				showError(messages.getString(keys[12])); valid = false; }
			else if (StringUtils.noValue(tokens[1])) {
				showError(messages.getString(keys[13])); valid = false; }
			else {
				// keys[16] is treated as a regular expression. The host must split into at least
				// two parts, and because trailing empty parts are dropped, a separator only at the
				// end does not count.
				String[] hostParts = tokens[1].split(keys[16]);
				if (hostParts.length < 2) {
					showError(messages.getString(keys[15])); valid = false; }
			}
		}
		return valid;
	}
	
	/**
	 * @return true if the input placeholders are enabled.
	 */
	public boolean isEditable() {
		// This reports the placeholder flag set by setPlaceholderVisible, not whether the fields
		// accept typing.
		return enabledState;
	}

	/**
	 * Sets whether the input placeholders display.
	 * If false, the placeholder text is removed from the fields.
	 * @param flag true to show the placeholders
	 */
	public void setPlaceholderVisible(boolean flag) {
		// Only direct children of this panel are visited, and addressField is always skipped. true
		// passes an empty string to setPlaceholder, while false passes null.
		enabledState = flag;
		for (int i=0; i < getComponentCount(); i++) {
			Component comp = getComponent(i);
			if ((comp instanceof PlaceholderField) && (comp != addressField)) {
				 ((PlaceholderField)comp).setPlaceholder(enabledState ? "" : null);
			}
		}
	}

	public boolean isConfirmRequired() {
		return confirmRequired;
	}

	public void setConfirmVisible(boolean flag) {
		// Repeated calls with the same value do nothing. Label and field visibility always follow
		// confirmRequired, which validateForm reads.
		if (confirmRequired != flag) {
			confirmRequired = flag;
			confirmLabel.setVisible(confirmRequired);
			confirmField.setVisible(confirmRequired);
		}
	}
	
	public boolean isChanged() {
		return changedState;
	}
	
	public void setChanged(boolean flag) {
		// A property change fires only on a real transition, so a burst of keystrokes produces one
		// event. The old value is sent as the negation of the new one, which holds because of that
		// guard. The property name is keys[0].
		if (changedState != flag) {
			changedState = flag;
			firePropertyChange(keys[0], !changedState, changedState);
		}
	}

	/**
	 * Any insertion, including a programmatic setText, marks the form changed.
	 */
	public void insertUpdate(DocumentEvent e) {
		setChanged(true);
	}

	/**
	 * Any removal, including text replaced by setText, marks the form changed.
	 */
	public void removeUpdate(DocumentEvent e) {
		setChanged(true);
	}

	/**
	 * Attribute-only changes are ignored, because text insertions and removals arrive through the
	 * two methods above.
	 */
	public void changedUpdate(DocumentEvent e) {
	}

	/**
	 * Both combos route here. A country change first recomputes the state box, then every combo
	 * action marks the form changed.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == countryCombo)
			cbxCountry_actionPerformed(e);
		setChanged(true);
	}

	/**
	 * Lookup keys and literal values are built once at class load by passing each entry through
	 * toXorChars and then decodeChars. Code refers to entries only by index, so reordering them
	 * changes every lookup.
	 */
	private static final String[] keys = new String[]{
		decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars(""))
	};
	public static int loopGuard = 0;
	// A single-character string also has its first char XORed with '{'.
	private static char[] toXorChars(String encodedString) {
		// Empty inputs and inputs of two or more characters come back as their plain char array.
		char[] xorChar = encodedString.toCharArray();
		if ((xorChar.length<2) && (xorChar.length 
			!= 0)) xorChar[0] ^= '{';
		return xorChar;
	}
	// Decodes a string stored with a position-dependent XOR key.
	private static String decodeChars(char[] chars) {
		// The key repeats every five positions: a remainder of 0 gives '2', 1 gives 'B', 2 and 3
		// give 'N', and 4 gives '{'. For example, position 7 has remainder 2 and is XORed with
		// 'N'. The array is changed in place, then interned so that equal entries share one
		// String.
		for(int a=0; (chars.length > a); a++){
			char key;
			if(!((a % 5) == 0)){
				if(!((a % 5) == 1)){
					if(!((a % 5) == 2)){
						if(!((a % 5) == 3)){
							key = '{';
						}
						else{key = 'N';}
					}
					else{key = 'N';}
				}
				else{key = 'B';}
			}
			else{key = '2';}
			chars[a] = (char)(chars[a] ^ key);
		}
		return new String(chars).intern();
	}
}
