/*
 * Returns the body stream of a GET request for the given URL. Any response other than 200 closes
 * the connection and throws an IOException carrying the status code.
 */
package com.melvivio.nfilter.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens a GET request for the key document, with the same connect and read timeout.
 */
public class HttpConnection {

	/**
	 * Zero, the default, means HttpURLConnection waits without limit for both connect and read.
	 */
	private int timeout = 0;

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public InputStream getInputStream(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setRequestMethod("GET");
		connection.setDoInput(true);
		// getResponseCode sends the request and blocks until the status line arrives; on success
		// the caller owns the returned stream and has to close it.
		int responseCode = connection.getResponseCode();
		if (responseCode != HttpURLConnection.HTTP_OK) {
			connection.disconnect();
			throw new IOException("HTTP " + responseCode);
		}
		return connection.getInputStream();
	}
}
