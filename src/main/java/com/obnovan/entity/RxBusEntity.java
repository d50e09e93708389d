package com.obnovan.entity;

/** RxBus event: a message string, optionally with a code (0 carries a phone number to prefill). */
public class RxBusEntity<T> {
    private int code;
    private String msg;

    public RxBusEntity(String msg) { this.msg = msg; }
    public RxBusEntity(int code, String msg) { this.code = code; this.msg = msg; }

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
