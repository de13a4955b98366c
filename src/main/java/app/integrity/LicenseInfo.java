package app.integrity;

/**
 * The leading part of a settings string: the name the settings belong to.
 */
public class LicenseInfo {
    public final String name;

    public LicenseInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
