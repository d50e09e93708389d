package com.obnovan.entity;

/** Placeholder bean held by DetailActivity; nothing reads it yet. */
public class TestBean {
}
