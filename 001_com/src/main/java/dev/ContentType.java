package dev;

import java.net.URL;
import java.net.URLConnection;

/**
 * The content type implied by the file extension of a URL.
 */
public class ContentType {

	private final String type;

	private ContentType(String type) {
		this.type = type;
	}

	/**
	 * @param url the URL whose file extension is looked up.
	 * @return the content type the extension implies, or <code>null</code> if
	 * the extension is unknown.
	 */
	public static ContentType fromUrl(URL url) {
		String type = URLConnection.guessContentTypeFromName(url.getPath());
		return type == null ? null : new ContentType(type);
	}

	/**
	 * @return the MIME type.
	 */
	public String getType() {
		return type;
	}
}
