/* Stand-in for the SDK's jar helper (outside code that can't be had): reads a manifest's main attributes and per-entry sections through java.util.jar. */
package com.lordara.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class JarUtils {

	public static void readMFManifest(Attributes main, Map entries, InputStream in) throws IOException {
		Manifest manifest = new Manifest(in);
		main.putAll(manifest.getMainAttributes());
		entries.putAll(manifest.getEntries());
	}
}
