/*
 * Delivers a result sent through Android's ResultReceiver to a typed callback. A result code of 0
 * passes the bundle's "result" Serializable to onSuccess, and any other code passes its
 * "exception" entry to onFailure. Results that arrive while no callback is set are dropped.
 */
package com.evnevik.mvp.chat.upload;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.io.Serializable;

public class CallbackResultReceiver<T extends Serializable> extends ResultReceiver {

    private Callback<T> callback;

    public CallbackResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (callback != null) {
            // Only 0 counts as success, so any non-zero code, negative ones included, takes the
            // failure branch.
            if (resultCode == 0) {
                callback.onSuccess((T) resultData.getSerializable("result"));
            } else {
                callback.onFailure((Exception) resultData.getSerializable("exception"));
            }
        }
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }


    public interface Callback<T extends Serializable> {
        void onSuccess(T t);

        void onFailure(Exception e);
    }
}
