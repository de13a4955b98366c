package app.integrity;

/**
 * Marker of the app's reflective helpers whose fields are set through names decoded at runtime.
 */
public interface Marker {
}
