/*
 * Process-wide holder of shared settings, such as the pad-device flag, reached through a lazily
 * created singleton.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import java.util.Timer;

public class Globals {

	private volatile static Globals uniqueInstance = null;
	
	// Timer
	private volatile Timer mSignOffTimer;
    private final int SIGN_OFF_TIMEOUT = 60000;
    
    private boolean isPadDevice = false;
	
	public Globals() {
		
	}
	
	public static void clearInstance() {
		// After clearing, the next getInstance call creates a fresh instance with default values.
		if(uniqueInstance != null) {
			uniqueInstance = null;
		}

	}

	public static Globals getInstance() {
		// Double-checked locking; the volatile field makes the fully built instance visible to
		// other threads.
		if (uniqueInstance == null) {
			synchronized (Globals.class) {
				if (uniqueInstance == null) {
					uniqueInstance = new Globals();
				}
			}
		}
		
		return uniqueInstance;
	}
	
	public boolean isPadDevice() {
		return isPadDevice;
	}

	public void setPadDevice(boolean isPadDevice) {
		this.isPadDevice = isPadDevice;
	}
}
