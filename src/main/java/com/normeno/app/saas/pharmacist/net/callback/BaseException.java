package com.normeno.app.saas.pharmacist.net.callback;

/**
 * A backend answer with a code that is not success, as CallBackObserver hands it to onError.
 */
public class BaseException extends Exception {
    private final int code;

    public BaseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
