/*
 * Combo box of country display names in the default locale, built from every ISO country code,
 * sorted, with no item selected at first.
 */
package dev.gui.combo;

import java.awt.Dimension;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;

/**
 * The country names of the JDK's locale data, sorted, with no country selected at first.
 */
public class CountryCombobox extends JComboBox<String> {

	public CountryCombobox() {
		super(countryNames());
		setSelectedIndex(-1);
	}

	private static String[] countryNames() {
		Set<String> names = new TreeSet<String>();
		for (String code : Locale.getISOCountries()) {
			// The TreeSet sorts by plain String order and drops duplicate names.
			names.add(new Locale("", code).getDisplayCountry());
		}
		return names.toArray(new String[names.size()]);
	}

	/**
	 * Takes a display name as listed. The box is not editable, so a name not in the list leaves
	 * the selection unchanged.
	 */
	public void setSelectedCountry(String country) {
		setSelectedItem(country);
	}

	public void setPreferredWidth(int width) {
		setPreferredSize(new Dimension(width, getPreferredSize().height));
	}
}
