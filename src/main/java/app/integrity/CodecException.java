package app.integrity;

/**
 * Thrown when an archive has no signing block, or no record of the asked id in it.
 */
public class CodecException extends Exception {

    public CodecException(String message) {
        super(message);
    }
}
