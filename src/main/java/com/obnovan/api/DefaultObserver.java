/*
 * Handles the outcome of a Retrofit Single for a view. Every success or error first dismisses the
 * view's loading dialog. Every parsed response goes to the subclass's onResult whatever its code.
 * Errors are sorted into an ExceptionReason, and onException shows a matching message through
 * ByAlert.alert; subclasses can override onException to change that.
 */
package com.obnovan.api;

import com.google.gson.JsonParseException;
import com.obnovan.base.BasicResponse;
import com.obnovan.iml.BaseView;
import com.obnovan.toast.ByAlert;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 类描述：统一使用此观察者来对Retrofit返回的结果进行处理
 *
 */
public abstract class DefaultObserver<T extends BasicResponse> extends DisposableSingleObserver<T> {


    /**
     * Each reason stands for a group of exception classes that onError sorts the error into.
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

    /**
     * Must be non-null, since every success and every error calls dismissLoadingDialog on it.
     */
    private BaseView mBaseImpl;

    public DefaultObserver(BaseView iView){
        this.mBaseImpl = iView;
    }
    /**
     * The dialog is shown here, when the observer is built and before anything is subscribed, and
     * it stays up until onSuccess or onError dismisses it.
     */
    public DefaultObserver(BaseView iView,boolean isShowLoading){
        this.mBaseImpl = iView;
        if (isShowLoading){
            mBaseImpl.showLoadingDialog("正在加载...");
        }
    }

    @Override
    public void onSuccess(T t) {
        mBaseImpl.dismissLoadingDialog();
        // Both branches call onResult, so subclasses must check getCode themselves; only a code of
        // 0 disposes first.
        if (t.getCode() == 0) {
            dispose();
            onResult(t);
        } else {
            onResult(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        mBaseImpl.dismissLoadingDialog();

        dispose();
        // Order matters: a SocketTimeoutException is an InterruptedIOException, so a read timeout
        // falls through the earlier checks and is reported as CONNECT_TIMEOUT.
        if (e instanceof HttpException) {//HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {//连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {//连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {//解析错误
            // Gson's JsonParseException, org.json's JSONException and java.text's ParseException
            // all count as data the app could not read.
            onException(ExceptionReason.PARSE_ERROR);
        }
        else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }

    }

    protected abstract void onResult(T result);

    /**
     * 请求异常
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:

                ByAlert.alert("网络连接失败,请检查网络");
                break;

            case CONNECT_TIMEOUT:

                ByAlert.alert("链接超时,请稍后重试");
                break;

            case BAD_NETWORK:

                ByAlert.alert("服务器异常");
                break;

            case PARSE_ERROR:

                ByAlert.alert("解析服务器数据失败");
                break;
            // Covers UNKNOWN_ERROR, the only reason without its own case.
            default:

                ByAlert.alert("未知错误");
                break;
        }
    }
}
