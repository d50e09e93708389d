package com.obnovan.iml;

// Screen that can show a loading dialog while a request runs.
public interface BaseView {

    void showLoadingDialog(String msg);

    void dismissLoadingDialog();
}
