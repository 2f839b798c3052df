/*
 * Opens the burn-on-read time chooser with the current time, a formatter for interval names and a
 * listener for the chosen item.
 */
package com.evnevik.mvp.chat.burnonread;

import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.domain.burn.BurningTime;
import com.evnevik.mvp.chat.burnonread.dialog.OnItemChosenListener;

public interface BurnOnReadNavigator
{
    void show( OnItemChosenListener burnOnReadItemChosenListener, BurningTime actualBurnOnReadTime, BurningTimeFormatter burnOnReadIntervalNameProvider );

    public interface ItemChosenListener {
        void onClick();
    }
}
