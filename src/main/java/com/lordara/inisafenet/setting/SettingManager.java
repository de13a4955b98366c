/*
 * Keeps one process-wide registry of per-group settings and key storages behind a lazily created
 * singleton. configure builds a PropertyAttributes for a group, applies it to logging, INISAFECore
 * and ConvUtil, and pairs it with a new KeyStorageManager. getAttributes and getKeyStorage then
 * look up by the same group name. The INISAFECore and ConvUtil settings are global, so the group
 * configured last decides them.
 */
package com.lordara.inisafenet.setting;

import com.lordara.core.INISAFECore;
import com.lordara.inibase.logger.Logger;
import com.lordara.inibase.logger.PropertyConfigurator;
import com.lordara.inisafenet.logger.NetLogger;
import com.lordara.inisafenet.util.ConvUtil;

import java.io.Serializable;
import java.util.HashMap;

class SettingManager implements Serializable {

    static {
        // Runs once when the class is initialized; the returned logger is not kept.
        NetLogger.getLogger(SettingManager.class);
    }
    
    private static final long serialVersionUID = 2993995959803767686L;

    private static SettingManager instance = null;
    private HashMap<String, PropertyAttributes> attributes = new HashMap<String, PropertyAttributes>();
    private HashMap<String, KeyStorageManager> keyStorages = new HashMap<String, KeyStorageManager>();

    private SettingManager() {
	super();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SettingManager getInstance() {
	if (instance == null) {
	    instance = new SettingManager();
	}
	return instance;
    }

    public final PropertyAttributes getAttributes(String group) {
	PropertyAttributes property = attributes.get(group);
	return property;
    }

    public final void configure(String group, String configPath, boolean enabled) {
	synchronized (attributes) {
	    PropertyAttributes property = attributes.get(group);
	    // True when the group is new, the path is null, or the path differs from the stored one
	    // ignoring case.
	    boolean configPathChanged = false;
	    if (property == null || configPath == null || !configPath.equalsIgnoreCase(property.getConfigPath()))
		configPathChanged = true;
	    // A fresh entry is built when none exists, or when the path changed and enabled is true.
	    // An existing entry with the same path, or any call on an existing group with enabled
	    // false, only updates its enabled flag.
	    if (property == null || configPathChanged && enabled) {
		property = new PropertyAttributes(group, configPath, enabled);
		attributes.put(group, property);

		if (property.getProperty() != null) {
		    PropertyConfigurator.configure(property.getProperty());
		}

		if (property.changeMode) {
		    INISAFECore.setChangeMode(true);
		} else {
		    INISAFECore.setChangeMode(false);
		}

		if (property.coreLogger) {
		    INISAFECore.setCoreLogger(Logger.getLogger(SettingManager.class));
		}

		// A static flag shared by every group.
		ConvUtil.BASE64_LF_FLAG = property.base64LfFlag;
		// Replaces any earlier key storage for the group, so both maps stay keyed alike.
		keyStorages.put(group, new KeyStorageManager(property));

	    } else {
		attributes.get(group).enabled = enabled;
	    }
	}
    }

    public final KeyStorageManager getKeyStorage(String group) {
	return keyStorages.get(group);
    }
}
