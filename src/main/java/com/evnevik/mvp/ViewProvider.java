/*
 * Deprecated supplier of the root view that PresenterActivity sets as content.
 */
package com.evnevik.mvp;

import android.view.View;

@Deprecated
public interface ViewProvider {
    View getView();
}
