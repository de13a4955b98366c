/*
 * Declares an empty class with no fields or methods.
 */
package app.integrity;

public class CryptoMarker {
}
