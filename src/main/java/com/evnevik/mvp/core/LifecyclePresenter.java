package com.evnevik.mvp.core;

import com.j.mvp.BasePresenter;

import java.io.Serializable;
import java.util.Map;

/**
 * restoreState ignores the saved map and refreshes the view. onResume and onPause only log.
 */
public abstract class LifecyclePresenter<V extends ScreenView> extends BasePresenter<V> {

    public LifecyclePresenter(V view) {
        super(view);
    }

    @Override
    public void restoreState(Map<String, Serializable> state) {
        getView().refresh();
    }

    public void onResume() {
        timber.log.Timber.v("onResume");
    }

    public void onPause() {
        timber.log.Timber.v("onPause");
    }
}
