/*
 * Tests UrlValidator's resource checks and URL helpers against a temporary file, an HTTP server
 * started in the test on a free port, and a port that was just released. checkResource is expected
 * to report OK for an existing file, or for an HTTP reply whose content type fits the name's
 * extension. It should report not found for a missing file or a mismatched type, and an I/O error
 * when nothing is listening.
 */
package dev;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;

import org.junit.Test;

public class UrlValidatorTest {

	@Test
	public void checkResourceOnLocalFiles() throws Exception {
		File file = File.createTempFile("url", ".txt");
		file.deleteOnExit();
		assertEquals(UrlValidator.STATUS_OK, UrlValidator.checkResource(file.getPath()));
		assertEquals(UrlValidator.ERR_NOT_FOUND, UrlValidator.checkResource(file.getPath() + ".missing"));
	}

	@Test
	public void checkResourceOnHttpComparesContentTypeWithExtension() throws Exception {
		// Port 0 picks a free port. The handler answers every path with text/html, so only the
		// extension of the requested name decides the result.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			assertEquals(UrlValidator.STATUS_OK, UrlValidator.checkResource(base + "page.html"));
			// The server answers 200 here as well, so the not-found result comes from the png name
			// not fitting text/html.
			assertEquals(UrlValidator.ERR_NOT_FOUND, UrlValidator.checkResource(base + "image.png"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void checkResourceOnClosedPortIsIoError() throws Exception {
		int port;
		// Opens and closes a socket on a free port, so nothing should be listening there when the
		// check connects.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertEquals(UrlValidator.ERR_IO, UrlValidator.checkResource("http://127.0.0.1:" + port + "/a.html"));
	}

	@Test
	public void isUrl() {
		assertTrue(UrlValidator.isUrl("http://localhost/a"));
		assertFalse(UrlValidator.isUrl("/tmp/a.txt"));
	}

	@Test
	public void getPathSegmentsLeavesOutTheLastName() throws Exception {
		assertArrayEquals(new String[] {"a", "b"}, UrlValidator.getPathSegments(new URL("http://h/a/b/c.html")));
		// A trailing slash leaves an empty last name, which is dropped the same way, so both URLs
		// give a and b.
		assertArrayEquals(new String[] {"a", "b"}, UrlValidator.getPathSegments(new URL("http://h/a/b/")));
	}

	@Test
	public void getQueryParamsDecodesNamesAndValues() throws Exception {
		// The plus sign decodes to a space, and %43 and %41%42 decode to C and AB, in names as
		// well as values. A name without "=" maps to an empty string.
		HashMap params = UrlValidator.getQueryParams(new URL("http://h/p?a=1+2&b%43=%41%42&c"));
		assertEquals(3, params.size());
		assertEquals("1 2", params.get("a"));
		assertEquals("AB", params.get("bC"));
		assertEquals("", params.get("c"));
	}

	@Test
	public void domainChecksRunOnTheHiddenTexts() {
		assertEquals("", UrlValidator.validateDomain("no-separator"));
		assertFalse(UrlValidator.isKnownSuffix("user/example.com"));
		try {
			UrlValidator.isKnownSuffix("example.com");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
