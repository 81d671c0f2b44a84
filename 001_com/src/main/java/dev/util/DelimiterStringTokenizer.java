/*
 * Splits a string at each occurrence of one character into trimmed pieces, keeping empty ones: "a,
 * b,,c" with ',' gives a, b, an empty token and c.
 */
package dev.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a string at a single delimiter character into trimmed tokens.
 */
public class DelimiterStringTokenizer {

	private final char delimiter;

	public DelimiterStringTokenizer(char delimiter) {
		this.delimiter = delimiter;
	}

	public List<String> tokenize(String value) {
		List<String> tokens = new ArrayList<String>();
		int start = 0;
		int end;
		while ((end = value.indexOf(delimiter, start)) >= 0) {
			tokens.add(value.substring(start, end).trim());
			start = end + 1;
		}
		// Adds the text after the last delimiter, so an input with no delimiter gives one token.
		tokens.add(value.substring(start).trim());
		return tokens;
	}
}
