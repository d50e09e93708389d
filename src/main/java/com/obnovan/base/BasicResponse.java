package com.obnovan.base;

/** Common envelope of every server reply: code 0 means success, msg/message carry the server text. */
public class BasicResponse {
    private int code;
    private String msg;
    private String message;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getMessage() { return message; }
}
