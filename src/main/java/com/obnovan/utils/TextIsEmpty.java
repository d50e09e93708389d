package com.obnovan.utils;

/** Turns a null text into an empty one. */
public class TextIsEmpty {
    public static String isString(String text) {
        return text == null ? "" : text;
    }
}
