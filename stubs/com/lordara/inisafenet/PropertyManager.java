/* Stand-in for the SDK's older settings manager (outside code that can't be had): one settings table per file path, read once. */
package com.lordara.inisafenet;

import com.lordara.inibase.misc.SystemEnvProperties;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class PropertyManager {

	private static final Map<String, PropertyManager> INSTANCES = new HashMap<String, PropertyManager>();

	private final SystemEnvProperties properties = new SystemEnvProperties();

	private PropertyManager(String path) throws IOException {
		try (InputStream in = new FileInputStream(path)) {
			properties.load(in);
		}
	}

	public static synchronized PropertyManager getInstance(String path) throws IOException {
		PropertyManager pm = INSTANCES.get(path);
		if (pm == null) {
			pm = new PropertyManager(path);
			INSTANCES.put(path, pm);
		}
		return pm;
	}

	public SystemEnvProperties getSystemProperties() {
		return properties;
	}
}
