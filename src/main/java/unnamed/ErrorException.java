/*
 * Checked exception that carries an ErrorInfo; every constructor ends in the (ErrorInfo,
 * Exception) one, which takes its message from that ErrorInfo.
 */
package unnamed;

public class ErrorException extends Exception {
	public ErrorInfo error;

	public ErrorException(ErrorInfo error) {
	    this(error, null);
    }

    public ErrorInfo getError() {
        return error;
    }

	public ErrorException(int code, String msg) {
        this(new ErrorInfo(code, msg));
    }

    public ErrorException(ErrorInfo error, Exception cause) {
        // The error must be non-null, because its message is read before the field is set.
        super(error.getMessage(), cause);
        this.error = error;
    }

    public ErrorException(int code, String msg, Exception cause) {
        this(new ErrorInfo(code, msg), cause);
    }

}
