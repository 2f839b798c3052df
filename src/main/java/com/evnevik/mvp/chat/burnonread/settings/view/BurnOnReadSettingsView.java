/*
 * Declares the contract for the burn-on-read settings screen. Callers hand it a toggle listener,
 * the settings view model, a navigation listener and the chat's burn-on-read view model, and the
 * toggle listener receives one callback per sharing setting.
 */
package com.evnevik.mvp.chat.burnonread.settings.view;

import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.burnonread.settings.viewmodel.BurnOnReadSettingsViewModel;
import com.evnevik.mvp.core.ScreenView;

public interface BurnOnReadSettingsView extends ScreenView {

    void setToggleListener(ToggleListener listener);

    void setViewModel(BurnOnReadSettingsViewModel viewModel);

    void setNavigationListener(BurnOnReadNavigator.ItemChosenListener listener);

    void setChatViewModel(BurnOnReadViewModel viewModel);

    /**
     * Each callback carries the new enabled state plus an explicitChange flag, which the caller
     * firing it supplies.
     */
    interface ToggleListener {
        void onCopyAndShareMessagesChanged(boolean explicitChange, boolean enabled);
        void onShareImagesVideosChanged(boolean explicitChange, boolean enabled);
        void onShareFilesChanged(boolean explicitChange, boolean enabled);
    }
}
