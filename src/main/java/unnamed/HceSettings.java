package unnamed;

/**
 * Process-wide HCE settings. The bound auth key's flag turns HCE mode on or off, and the API type
 * table is read for the mode in force.
 */
public class HceSettings {

	private static HceSettings instance;

	private boolean hceEnabled = false;

	public static synchronized HceSettings getInstance() {
		if (instance == null) {
			instance = new HceSettings();
		}
		return instance;
	}

	private HceSettings() {
	}

	public boolean isHceEnabled() {
		return hceEnabled;
	}

	public void setHceEnabled(boolean hceEnabled) {
		this.hceEnabled = hceEnabled;
	}
}
