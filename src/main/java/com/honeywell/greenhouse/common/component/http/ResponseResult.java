package com.honeywell.greenhouse.common.component.http;

/**
 * Envelope of every server answer: {"code":0,"msg":"...","data":...}. code 0 means success and
 * data then holds the payload; any other code is a failure whose msg is shown to the user.
 */
public class ResponseResult<T> {
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
