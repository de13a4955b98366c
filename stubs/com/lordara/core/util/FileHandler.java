/* Stand-in for the SDK's file helper (outside code that can't be had). */
package com.lordara.core.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileHandler {

	private final String path;

	public FileHandler(String path) {
		this.path = path;
	}

	public byte[] readAll() throws IOException {
		return readFile(path);
	}

	public static byte[] readFile(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}
}
