package dev.gui;

/**
 * A field that shows a placeholder text while it is empty.
 */
public interface PlaceholderField {

	/**
	 * @param placeholder the text to show, or <code>null</code> for none.
	 */
	void setPlaceholder(String placeholder);
}
