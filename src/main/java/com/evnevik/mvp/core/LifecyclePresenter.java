package com.evnevik.mvp.core;

import com.j.mvp.BasePresenter;

import java.io.Serializable;
import java.util.Map;

/**
 * restoreState ignores the saved map and refreshes the view. dismiss and getContentView only log.
 */
public abstract class LifecyclePresenter<V extends ScreenView> extends BasePresenter<V> {

    public LifecyclePresenter(V view) {
        super(view);
    }

    @Override
    public void restoreState(Map<String, Serializable> state) {
        getView().refresh();
    }

    public void dismiss() {
        h.a.a_2.a("onResume");
    }

    public void getContentView() {
        h.a.a_2.a("onPause");
    }
}
