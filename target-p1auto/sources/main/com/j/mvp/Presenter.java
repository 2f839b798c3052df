package com.j.mvp;

import java.io.Serializable;
import java.util.Map;

public interface Presenter {
    void start();

    /**
     * State is keyed by string and its values must be Serializable, so it can be kept across
     * recreation.
     */
    void restoreState(Map<String, Serializable> state);

    Map<String, Serializable> saveState();
}
