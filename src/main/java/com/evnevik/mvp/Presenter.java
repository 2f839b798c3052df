/*
 * Deprecated start/stop contract; PresenterActivity calls start in onCreate and stop in onDestroy.
 */
package com.evnevik.mvp;

@Deprecated
public interface Presenter {
    void start();

    void stop();
}
