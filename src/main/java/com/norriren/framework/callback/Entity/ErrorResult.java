/*
 * Carries a failure's code, its user, log and error messages, an optional cause and extra details.
 * The code-and-message constructors fill all three messages at once. The exception forms set the
 * code to -1 and leave displayMsg null. The builder collects fields on a scratch instance, and
 * build copies them onto a fresh one whose Throwable message is the debug message.
 */
package com.norriren.framework.callback.Entity;

/**
 * The failure that a data callback receives: a code, the message meant for the user
 * (displayMsg), the message meant for the log (debugMsg) and the server's details. It is a
 * Throwable, so it can also travel through Rx streams and coroutines.
 */
public class ErrorResult extends RuntimeException {
    /**
     * One shared instance, with code -1 and the message timeout in all three messages.
     */
    public static final ErrorResult TIMEOUT_ERROR = new ErrorResult(-1, "timeout");

    private int errorCode;
    private int status;
    private int regulateCode;
    private String displayMsg;
    private String debugMsg;
    private String errorMsg;
    private String logId;
    private String extra;
    private Exception exception;

    /**
     * Only the builder uses this, as scratch storage for the fields it collects.
     */
    private ErrorResult() {
        this(-1, (String) null);
    }

    public ErrorResult(String message) {
        this(-1, message);
    }

    public ErrorResult(int errorCode) {
        this(errorCode, (String) null);
    }

    public ErrorResult(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.displayMsg = message;
        this.debugMsg = message;
        this.errorMsg = message;
    }

    public ErrorResult(Exception exception) {
        // A null exception gives a null message and a null cause.
        this(exception == null ? null : exception.getMessage(), exception);
    }

    public ErrorResult(String message, Exception exception) {
        super(message, exception);
        this.errorCode = -1;
        // displayMsg stays null here, so getDisplayMsg(String) falls back to its argument: new
        // ErrorResult("io", e).getDisplayMsg("Retry") gives Retry.
        this.debugMsg = message;
        this.errorMsg = message;
        this.exception = exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The same code as getErrorCode. */
    public int getCode() {
        return errorCode;
    }

    public int getStatus() {
        return status;
    }

    public int getRegulateCode() {
        return regulateCode;
    }

    public String getDisplayMsg() {
        return displayMsg;
    }

    /** The display message, or the given one when there is none. */
    public String getDisplayMsg(String defaultMsg) {
        // An empty message counts as none, just as null does.
        return displayMsg == null || displayMsg.isEmpty() ? defaultMsg : displayMsg;
    }

    public String getDebugMsg() {
        return debugMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getLogId() {
        return logId;
    }

    /** Extra details of the failure, such as the id of the group it concerns. */
    public String getExtra() {
        return extra;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "ErrorResult{errorCode=" + errorCode + ", status=" + status + ", displayMsg=" + displayMsg
                + ", debugMsg=" + debugMsg + ", logId=" + logId + ", exception=" + exception + "}";
    }

    public static class ErrorResultBuilder {
        protected final ErrorResult result = new ErrorResult();

        public static ErrorResultBuilder newBuilder() {
            return new ErrorResultBuilder();
        }

        public static ErrorResultBuilder create() {
            return new ErrorResultBuilder();
        }

        public ErrorResultBuilder errorCode(int errorCode) {
            result.errorCode = errorCode;
            return this;
        }

        public ErrorResultBuilder setErrorCode(int errorCode) {
            return errorCode(errorCode);
        }

        /** Sets the display, debug and error messages at once. */
        public ErrorResultBuilder message(String message) {
            result.displayMsg = message;
            result.debugMsg = message;
            result.errorMsg = message;
            return this;
        }

        /**
         * Leaves displayMsg as it was, so message("a") then setErrorMsg("b") shows a to the user
         * and logs b. The other order makes all three b.
         */
        public ErrorResultBuilder setErrorMsg(String errorMsg) {
            result.errorMsg = errorMsg;
            result.debugMsg = errorMsg;
            return this;
        }

        public ErrorResultBuilder setExtraInfo(String extraInfo) {
            result.extra = extraInfo;
            return this;
        }

        public ErrorResultBuilder exception(Exception exception) {
            result.exception = exception;
            return this;
        }

        public ErrorResult build() {
            // The debug message becomes the Throwable message, so getMessage returns whatever
            // message or setErrorMsg last set.
            ErrorResult built = new ErrorResult(result.errorCode, result.debugMsg);
            if (result.exception != null) {
                // Throwable(String) leaves the cause unset, so this single initCause call is
                // allowed.
                built.initCause(result.exception);
            }
            built.displayMsg = result.displayMsg;
            built.errorMsg = result.errorMsg;
            built.extra = result.extra;
            built.exception = result.exception;
            return built;
        }
    }

    /** The same builder under its short name. */
    public static class Builder extends ErrorResultBuilder {
        /**
         * Hides the parent's factory so the chain starts from a Builder, though the setters still
         * return ErrorResultBuilder.
         */
        public static Builder newBuilder() {
            return new Builder();
        }

        public static Builder create() {
            return new Builder();
        }
    }
}
