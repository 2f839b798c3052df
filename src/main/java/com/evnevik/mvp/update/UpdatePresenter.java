/*
 * Defines a presenter that checks for app updates and releases its work.
 */
package com.evnevik.mvp.update;

public interface UpdatePresenter {

    void dispose();

    void checkForUpdate();

}
