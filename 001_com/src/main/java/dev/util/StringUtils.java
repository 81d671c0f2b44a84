package dev.util;

public class StringUtils {

	/**
	 * @return <code>true</code> if the value is null or empty.
	 */
	public static boolean noValue(String value) {
		return value == null || value.length() == 0;
	}
}
