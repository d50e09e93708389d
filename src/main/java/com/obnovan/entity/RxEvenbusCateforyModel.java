package com.obnovan.entity;

/** RxBus event asking for the category tab: index selects the action, data is the category to show. */
public class RxEvenbusCateforyModel<T> {
    private int index;
    private String data;

    public RxEvenbusCateforyModel(int index) { this.index = index; }
    public RxEvenbusCateforyModel(int index, String data) { this.index = index; this.data = data; }

    public int getIndex() { return index; }
    public String getData() { return data; }
}
