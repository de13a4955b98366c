package app.integrity;

/**
 * A named section of a JsonStore; its name is the JSON key.
 */
public class ArchiveEntry {
    private final String name;

    public ArchiveEntry(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
