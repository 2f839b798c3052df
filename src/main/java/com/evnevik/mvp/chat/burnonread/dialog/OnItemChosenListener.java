package com.evnevik.mvp.chat.burnonread.dialog;

import com.evnevik.domain.burn.BurningTime;

/**
 * Called when the user confirms the interval chosen from the list.
 */
public interface OnItemChosenListener {

    void onItemChosen(BurningTime interval);

}
