package com.welretix.pptczd.network.bean;

/**
 * Reply wrapper whose data is one object of type T.
 */
public class BaseNetBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
