package me.goldze.mvvmhabit.http;

/**
 * The envelope of every backend answer: a code (0 and 1000 are success), a message, and the
 * payload under result or, for some endpoints, data.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T result;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 0 || code == 1000;
    }
}
