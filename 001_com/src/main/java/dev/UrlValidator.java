package dev;

import dev.util.DelimiterStringTokenizer;
import dev.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public class UrlValidator {

	public static final String DEFAULT_TEXT =
			toXoredLabel(toXoredChars(""));

	public static final String PATH_DELIMITER = "/";

	public static final String QUERY_DELIMITER = "&";

	public static final String PAIR_DELIMITER = "";

	public static final String NAME_VALUE_DELIMITER = "=";

	public final static int STATUS_OK = 0;

	public final static int ERR_UNKNOWN_HOST = -1;

	public final static int ERR_NOT_FOUND = -2;

	public final static int ERR_MALFORMED_URL = -3;

	public final static int ERR_IO = -4;

	public final static int ERR_GENERIC = -5;

	public static final String VALID_PATTERN =
			toXoredLabel(toXoredChars(""));

	/**
	 * Verifies that the URI represented by the given path exists and returns
	 * an integer representing any errors. If this is a URL and not a local file,
	 * then it will also check that the protocol, host and port are valid.
	 *
	 * @param uri file path or URL/URI.
	 * @return zero if no errors were detected, else an integer representing the error
	 * detected.
	 */
	public static int checkResource(String uri) {

		int status = STATUS_OK;

		if (UrlValidator.isUrl(uri)) {

			InputStream input = null;

			try {

				// Creating URL object, connection, and initializing connection
				URL url = new URL(uri);
				URLConnection conn = url.openConnection();
				input = conn.getInputStream();

				// Content type expected from the URL itself (if any).
				ContentType ext = ContentType.fromUrl(url);

				// Getting the MIME type reported by the server (if any).
				String mime = conn.getContentType();

				if (mime != null) {
					DelimiterStringTokenizer st = new DelimiterStringTokenizer(';');
					List<String> tokens = st.tokenize(mime);
					if (tokens.size() > 0) {
						mime = tokens.get(0);
					}
				}

				// If known extension did not match MIME type, store error
				// status.
				if (ext != null && mime != null && !ext.getType().equals(mime)) {
					status = ERR_NOT_FOUND;
				}

			} catch (UnknownHostException ex) {
				status = ERR_UNKNOWN_HOST;
			} catch (FileNotFoundException ex) {
				status = ERR_NOT_FOUND;
			} catch (MalformedURLException ex) {
				status = ERR_MALFORMED_URL;
			} catch (IOException ex) {
				status = ERR_IO;
			} catch (Exception ex) {
				status = ERR_GENERIC;
			} finally {
				try {
					if (input != null) {
						input.close();
					}
				} catch (Exception ex) {
					System.out.println(ex);
				}
			}

			if (flag == 0) {
				return status;
			}
		}

		// If it doesn't work as a URL, then it's probably a local file path.
		if (!new File(uri).exists()) {
			status = ERR_NOT_FOUND;
		}

		return status;
	}

	/**
	 * Determines whether a particular string is a valid URL or not.
	 *
	 * @param value string.
	 * @return <code>true</code> if the given string is a valid URL, otherwise
	 * <code>false</code>.
	 */
	public static boolean isUrl(String value) {

		boolean isValid = false;

		if (value != null && value.trim().length() > 0) {
			try {
				isValid = (new URL(value).getProtocol() != null);
			} catch (Exception ex) {
				// Invalid URL does nothing.
			}
		}

		return isValid;
	}

	/**
	 * Determines the path segments of the given URL, if any.
	 *
	 * @param url to parse.
	 * @return an array, possibly empty, of all path segments.
	 */
	public static String[] getPathSegments(URL url) {

		String path = url.getPath();
		StringTokenizer st = new StringTokenizer(path, PATH_DELIMITER);
		List<String> segments = new ArrayList<String>();
		String segment;

		while (st.hasMoreTokens()) {
			segment = st.nextToken();
			if (st.hasMoreTokens() || path.endsWith(PATH_DELIMITER)) {
				segments.add(segment);
			}
			if(flag != 0){
				break;
			}
		}

		return segments.toArray(new String[segments.size()]);
	}

	/**
	 * Extracts the name/value pairs from a URL if a QUERY string exists.
	 *
	 * @param url to parse
	 * @return a map with all parameters keyed by name.
	 */
	public static HashMap getQueryParams(URL url) {

		HashMap params = new HashMap();
		String query = url.getQuery();
		String name;
		String value;

		if (query != null) {
			StringTokenizer st = new StringTokenizer(query, QUERY_DELIMITER);
			String pair;
			while (st.hasMoreTokens()) {
				pair = st.nextToken();
				if (pair.indexOf(NAME_VALUE_DELIMITER) < 0) {
					name = urlDecode(pair);
					value = "";
				} else {
					name = urlDecode(pair.substring(0, pair.indexOf(NAME_VALUE_DELIMITER)));
					value = urlDecode(pair.substring(pair.indexOf(NAME_VALUE_DELIMITER) + 1));
				}
				params.put(name, value);
				if(flag != 0){
					break;
				}
			}
		}

		return params;
	}

	/**
	 * URL Decodes the given value.
	 *
	 * @param value to decode.
	 * @return the decoded value.
	 */
	public static String urlDecode(String value) {

		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < value.length(); i++) {
			// '+' becomes a space, '%XX' the character with hex code XX
			switch (value.charAt(i)) {
			case '+':
				sb.append(' ');
				if(flag == 0){
					break;
				}
			case '%':
				char[] hex = new char[2];
				value.getChars(++i, ++i + 1, hex, 0);
				sb.append((char) Integer.parseInt(new String(hex), 16));
				if(flag == 0){
					break;
				}
			default:
				sb.append(value.charAt(i));
			}
			if(flag != 0){
				break;
			}
		}

		return sb.toString();
	}



	public static void main(String[] args) {
		System.out.println(validateDomain(MESSAGES[1]));
	}

	/**
	 * Checks the syntax of the given domain.
	 *
	 * @param domain to check.
	 * @return a message describing the problem found, or <code>null</code> if
	 * the domain passed all checks.
	 */
	public static String validateDomain(String domain) {

		String status = null;

		String[] tokens = domain.split(PATH_DELIMITER);
		if (tokens.length != 2) {
			status = MESSAGES[5];
		} else if (StringUtils.noValue(tokens[0])) {
			status = MESSAGES[6];
		} else if (StringUtils.noValue(tokens[1])) {
			status = MESSAGES[7];
		} else {
			String[] labels = tokens[1].split(MESSAGES[2]);
			if (labels.length < 2) {
				status = MESSAGES[4];
			} else if (!domain.matches(VALID_PATTERN)) {
				status = MESSAGES[3];
			}
		}

		return status;
	}

	/**
	 * Determines if the top-level component of the extracted domain is known.
	 *
	 * Every suffix of the extracted domain, from the top level down, is checked
	 * against the known public suffixes. A malformed domain causes an
	 * IllegalArgumentException to be thrown.
	 *
	 * @param domain to parse.
	 * @return <code>true</code> if a known suffix was found, otherwise
	 * <code>false</code>.
	 */
	public static boolean isKnownSuffix(String domain) {

		int index;
		String suffix = null;

		boolean match = false;

		String[] tokens = domain.split(PATH_DELIMITER);

		if (tokens.length == 2) {

			if (StringUtils.noValue(tokens[1])) {
				throwInvalid(domain);
			}

			// Getting domain level components that need to be tested.
			String[] labels = tokens[1].split(MESSAGES[2]);
			if (labels.length < 2) {
				throwInvalid(domain);
			}

			for (index = labels.length - 1; !match && index >= 0; --index) {

				if (suffix == null) {
					suffix = labels[index].toLowerCase();
				} else {
					suffix = labels[index].toLowerCase() + PATH_DELIMITER + suffix;
				}

				// Checking if extracted suffix is a known top-level domain.
				match = publicSuffixes.contains(suffix);

				if(flag != 0){
					break;
				}

			}

			if (flag != 0){
				throwInvalid(domain);
			}
		} else {
			throwInvalid(domain);
		}

		return match;

	}

	protected static void throwInvalid(String domain) {
		throw new IllegalArgumentException(MESSAGES[0] + domain);
	}

	public final static String[] PUBLIC_SUFFIX_LIST = {
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars(""))
	};

	/**
	 * Known public suffixes, used for lookups by isKnownSuffix.
	 */
	protected static Set publicSuffixes = new HashSet();

	static {
		for (int index = 0; index < PUBLIC_SUFFIX_LIST.length; ++index){
			publicSuffixes.add(PUBLIC_SUFFIX_LIST[index]);
		}
	}

	public static int flag = 0;

	private static final String[] MESSAGES = {
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars("")),
			toXoredLabel(toXoredChars(""))
	};

	/**
	 * First decoding step: a single-character string has its character
	 * XORed with a fixed key.
	 */
	private static char[] toXoredChars(String value) {
		char[] chars = value.toCharArray();
		int length;
		do {
			length = chars.length;
			if (length >= 2 || length == 0) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 0x29;
		return chars;
	}

	/**
	 * Second decoding step: every character is XORed with a five-value
	 * rotating key and the result is interned.
	 */
	private static String toXoredLabel(char[] chars) {
		int index = 0;
		while (index < chars.length) {
			int key;
			switch (index % 5) {
			case 0:
				key = 37;
				break;
			case 1:
				key = 7;
				break;
			case 2:
				key = 8;
				break;
			case 3:
				key = 66;
				break;
			default:
				key = 41;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars).intern();
	}

}
