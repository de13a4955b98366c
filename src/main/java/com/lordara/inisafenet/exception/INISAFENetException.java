package com.lordara.inisafenet.exception;

/**
 * INISAFENet 라이브러리의 Exception 입니다.
 */
public class INISAFENetException extends Exception {

    private static final long serialVersionUID = 8022309399153866109L;

    /**
     * Starts as an empty string. Only the constructors that take an error code and setErrorCode
     * change it, and any of them can set it to null.
     */
    private String errorCode = "";

    /**
     * Set only by the constructors that take an error code. Otherwise it stays null, even when
     * getMessage() has text.
     */
    private String errorMessage = null;

    /**
     * Creates a new instance of <code>INISAFENetException</code> without detail message.
     */
    public INISAFENetException() { }

    /**
     * Constructs an instance of <code>INISAFENetException</code> with the specified detail message.
     * @param msg the detail message.
     */
    public INISAFENetException(String msg) {
        super(msg);
    }

    /**
     * Constructs an instance of <code>INISAFENetException</code> with the specified detail message
     * and error code.
     *
     * @param msg the detail message.
     * @param errorCode the error code.
     */
    public INISAFENetException(String msg, String errorCode) {
        super(msg);

        errorMessage = msg;
        this.errorCode = errorCode;
    }

    /**
     * Constructs an instance of <code>INISAFENetException</code> with the specified detail message,
     * error cause, and error code.
     *
     * @param msg the detail message.
     * @param cause the cause.
     * @param errorCode the error code.
     */
    public INISAFENetException(String msg, String errorCode, Throwable cause) {
        super(msg, cause);

        this.errorMessage = msg;
        this.errorCode = errorCode;
    }

    /**
     * Constructs an instance of <code>INISAFENetException</code> with the specified detail message
     * and error cause.
     *
     * @param msg the detail message.
     * @param cause the cause.
     */
    public INISAFENetException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * Constructs an instance of <code>INISAFENetException</code> with the specified error cause.
     *
     * @param cause the cause.
     */
    public INISAFENetException(Throwable cause) {
        // cause must not be null, because cause.getMessage() would throw NullPointerException. The
        // detail message is the cause's message, which may itself be null.
        this(cause.getMessage(), cause);
    }

    /**
     * Returns error code.
     *
     * @return a error code
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns error message.
     *
     * @return a error message
     */
    public String getErrorMessage() {
        // Returns null for exceptions built without an error code, even when a message was given.
        return errorMessage;
    }

    /**
     * Set the error code.
     *
     * @param errorCode the error code
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
