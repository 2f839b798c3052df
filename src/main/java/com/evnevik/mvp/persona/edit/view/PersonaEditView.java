package com.evnevik.mvp.persona.edit.view;

import android.net.Uri;
import android.view.MenuItem;

import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.persona.edit.view.viewmodel.PersonaEditViewModel;

/**
 * Screen contract for editing the own profile's name and avatar.
 */
public interface PersonaEditView extends ScreenView {

    void setViewModel(PersonaEditViewModel viewModel);

    void setListener(Listener listener);

    /** Enables or disables the save action of the options menu. */
    void setSaveEnabled(boolean enabled);

    /** Keeps the menu's save item, so setSaveEnabled can reach it. */
    void setSaveMenuItem(MenuItem saveMenuItem);

    /** Offers camera or gallery; a camera picture is written to photoUri. */
    void showImageSelector(Uri photoUri, LinkRepository permissions);

    /** Opens the picked image in the cropper. */
    void cropImage(Uri imageUri);

    void close();

    interface Listener {
        /** The avatar was clicked: a new image is to be picked. */
        void onAvatarClick();

        void onPersonaNameChanged(String personaName);
    }
}
