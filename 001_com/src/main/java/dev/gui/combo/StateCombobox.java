/*
 * Combo box of 64 names. First come the 51 entries for the US states plus the District of
 * Columbia, in alphabetical order. Then come the 13 Canadian provinces and territories, also in
 * alphabetical order.
 */
package dev.gui.combo;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * The states of the United States and the provinces and territories of Canada.
 */
public class StateCombobox extends JComboBox<String> {

	/**
	 * The array is not sorted as a whole, so Alberta follows Wyoming; keep each group's own order
	 * when adding names.
	 */
	private static final String[] STATES = {
		"Alabama", "Alaska", "Arizona", "Arkansas", "California", "Colorado", "Connecticut",
		"Delaware", "District of Columbia", "Florida", "Georgia", "Hawaii", "Idaho", "Illinois",
		"Indiana", "Iowa", "Kansas", "Kentucky", "Louisiana", "Maine", "Maryland", "Massachusetts",
		"Michigan", "Minnesota", "Mississippi", "Missouri", "Montana", "Nebraska", "Nevada",
		"New Hampshire", "New Jersey", "New Mexico", "New York", "North Carolina", "North Dakota",
		"Ohio", "Oklahoma", "Oregon", "Pennsylvania", "Rhode Island", "South Carolina",
		"South Dakota", "Tennessee", "Texas", "Utah", "Vermont", "Virginia", "Washington",
		"West Virginia", "Wisconsin", "Wyoming",
		"Alberta", "British Columbia", "Manitoba", "New Brunswick", "Newfoundland and Labrador",
		"Northwest Territories", "Nova Scotia", "Nunavut", "Ontario", "Prince Edward Island",
		"Quebec", "Saskatchewan", "Yukon"
	};

	public StateCombobox() {
		// Unlike CountryCombobox, it keeps the default selection, so Alabama is selected at first.
		super(STATES);
	}

	/**
	 * Both width setters fix only the width and keep the current height.
	 */
	public void setMinimumWidth(int width) {
		setMinimumSize(new Dimension(width, getMinimumSize().height));
	}

	public void setPreferredWidth(int width) {
		setPreferredSize(new Dimension(width, getPreferredSize().height));
	}
}
