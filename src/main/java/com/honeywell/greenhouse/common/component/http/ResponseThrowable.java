package com.honeywell.greenhouse.common.component.http;

/**
 * A failed request: the server's code and message, or a local code for network and parse faults.
 */
public class ResponseThrowable extends Exception {
    /** Local codes for faults that never reached a server answer. */
    public static final int NETWORK_ERROR = 1002;
    public static final int PARSE_ERROR = 1001;
    public static final int UNKNOWN = 1000;

    private final int code;

    public ResponseThrowable(String message, int code) {
        super(message);
        this.code = code;
    }

    public ResponseThrowable(Throwable cause, String message, int code) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
