/*
 * Error-reporting view (via ErrorView) that presenters can tell to reload its content through
 * refresh.
 */
package com.evnevik.mvp.core;

import com.j.mvp.ErrorView;

public interface ScreenView extends ErrorView {

    void refresh();
}
