/*
 * Tests the contact form panel without showing it. showError is overridden to collect messages, so
 * each check counts errors instead of opening dialogs. A fully filled Canadian record is the base.
 * Tests load it into the panel, change fields, then check saving, the order of validation, the
 * email and confirmation rules, the changed event and the state box.
 */
package com.jp.comp;

import static org.junit.Assert.*;

import dev.entities.ContactRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;

import org.junit.Test;

public class ContactFormPanelTest {

	/**
	 * Taken from the JVM's default locale, for example "Canada" in English, so the record's
	 * country text depends on where the test runs.
	 */
	static final String CANADA = new Locale("", "CA").getDisplayCountry();

	final List<String> errors = new ArrayList<String>();

	final ContactFormPanel panel = new ContactFormPanel() {
		@Override
		protected void showError(String msg) {
			errors.add(msg);
		}
	};

	static ContactRecord validRecord() {
		ContactRecord rec = new ContactRecord();
		rec.setFirstName("Ada");
		rec.setLastName("Lovelace");
		rec.setAddress("1 Main Street");
		rec.setCity("Toronto");
		rec.setEmail("ada@example.com");
		rec.setPhone("555-0100");
		rec.setFax("555-0101");
		rec.setAltPhone("555-0102");
		rec.setZip("M5V 2T6");
		rec.setCountry(CANADA);
		return rec;
	}

	/**
	 * State is compared too, though the valid record never sets it, so load and save must keep an
	 * unset state unset.
	 */
	static String[] values(ContactRecord r) {
		return new String[] {r.getFirstName(), r.getLastName(), r.getAddress(), r.getCity(), r.getEmail(),
				r.getPhone(), r.getFax(), r.getAltPhone(), r.getZip(), r.getState(), r.getCountry()};
	}

	@Test
	public void loadThenSaveGivesTheRecordBack() {
		ContactRecord rec = validRecord();
		panel.loadFromRecord(rec);
		ContactRecord saved = new ContactRecord();
		panel.saveToRecord(saved);
		assertArrayEquals(values(rec), values(saved));
	}

	@Test
	public void validRecordWithPhoneNumberPasses() {
		panel.loadFromRecord(validRecord());
		assertTrue(panel.validateForm());
		assertEquals(0, errors.size());
	}

	@Test
	public void validateFormReportsTheFirstMissingField() {
		// Listed in the order the form is expected to check them; address and phone are not in the
		// list, so blanking them is not tested here.
		String[] missing = {"firstName", "lastName", "city", "email", "fax", "altPhone", "zip", "country"};
		JComponent[] fields = {panel.firstNameField, panel.lastNameField, panel.cityField, panel.emailField,
				panel.faxField, panel.altField, panel.zipField, panel.countryCombo};
		for (int i = 0; i < missing.length; i++) {
			ContactRecord rec = validRecord();
			// Blanks field i and every later one, so field i is the first missing field in check
			// order. For example, with i = 6 this blanks zip and country and expects focus on
			// zipField; if validation checked country first, focus would land on the wrong field.
			for (int j = i; j < missing.length; j++) {
				blank(rec, missing[j]);
			}
			panel.loadFromRecord(rec);
			errors.clear();
			assertFalse(missing[i], panel.validateForm());
			assertEquals(1, errors.size());
			// Exactly one error and the focused field together show that validation stops at the
			// first missing field and points at it.
			assertSame(missing[i], fields[i], panel.focusComponent);
		}
	}

	static void blank(ContactRecord rec, String field) {
		if (field.equals("firstName")) rec.setFirstName("");
		if (field.equals("lastName")) rec.setLastName("");
		// A single space rather than empty, so the city check must trim before testing for a
		// value.
		if (field.equals("city")) rec.setCity(" ");
		if (field.equals("email")) rec.setEmail("");
		if (field.equals("fax")) rec.setFax("");
		if (field.equals("altPhone")) rec.setAltPhone("");
		if (field.equals("zip")) rec.setZip("");
		// The country is cleared with null rather than a string.
		if (field.equals("country")) rec.setCountry(null);
	}

	@Test
	public void malformedEmailsAreRejected() {
		// The host is split into parts at a hidden (empty) separator: every character is a part.
		for (String email : new String[] {"ada.example.com", "@example.com", "ada@", "ada@x"}) {
			errors.clear();
			assertFalse(email, panel.validateEmail(email));
			assertEquals(1, errors.size());
		}
		assertTrue(panel.validateEmail("ada@example.com"));
	}

	@Test
	public void confirmMustMatchTheEmail() {
		panel.setConfirmVisible(true);
		panel.loadFromRecord(validRecord());
		panel.confirmField.setText("eve@example.com");
		assertFalse(panel.validateForm());
		assertSame(panel.confirmField, panel.focusComponent);
		// Differs from the email only in letter case, so the confirmation check ignores case.
		panel.confirmField.setText("ADA@example.com");
		assertTrue(panel.validateForm());
	}

	@Test
	public void firstEditFiresTheChangedProperty() {
		final List<Object> changes = new ArrayList<Object>();
		panel.addPropertyChangeListener("", e -> changes.add(e.getNewValue()));
		assertFalse(panel.isChanged());
		panel.cityField.setText("Ottawa");
		// Two edits but only one event: the changed property fires only when it goes from false to
		// true.
		panel.zipField.setText("K1A");
		assertTrue(panel.isChanged());
		assertEquals(1, changes.size());
		assertEquals(Boolean.TRUE, changes.get(0));
	}

	@Test
	public void stateStaysDisabledForEveryCountry() {
		// Even a country with provinces leaves the state box disabled and with nothing selected.
		panel.countryCombo.setSelectedCountry(CANADA);
		assertFalse(panel.stateCombo.isEnabled());
		assertNull(panel.stateCombo.getSelectedItem());
	}
}
