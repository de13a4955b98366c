package app.integrity;

/**
 * Base of a section read by {@link SectionReader}: holds the section's first entry, its name.
 */
public class LicenseInfo {

    public final String name;

    public LicenseInfo(String name) {
        this.name = name;
    }
}
