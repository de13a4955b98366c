package app.integrity;

/**
 * Marks the helper types whose members are reached by reflection.
 */
public interface Marker {
}
