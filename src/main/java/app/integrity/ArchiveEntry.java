package app.integrity;

/**
 * Name of a section of a {@link JsonStore}; the store keys its sections by {@link #toString()}.
 */
public final class ArchiveEntry {

    private final String name;

    public ArchiveEntry(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
