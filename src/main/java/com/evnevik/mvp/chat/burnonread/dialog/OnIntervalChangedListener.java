/*
 * Receives each interval the user taps in the list, before any confirmation.
 */
package com.evnevik.mvp.chat.burnonread.dialog;

import com.evnevik.domain.burn.BurningTime;

public interface OnIntervalChangedListener {

    void onIntervalChanged(BurningTime interval);

}
