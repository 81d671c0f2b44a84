package dev.util;

import java.nio.charset.StandardCharsets;

public class StringUtils {

	/**
	 * @return <code>true</code> if the value is null or empty.
	 */
	public static boolean noValue(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * @return the value's UTF-8 bytes, or <code>null</code> for null.
	 */
	public static byte[] toBytes(String value) {
		return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
	}
}
