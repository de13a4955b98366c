package app.integrity;

/**
 * The archive holds no signing block, or not the record asked for.
 */
public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
