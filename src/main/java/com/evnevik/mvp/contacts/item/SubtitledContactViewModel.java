/*
 * Contact row that also exposes a subtitle string resource, chosen by the shareToApp flag given at
 * construction.
 */
package com.evnevik.mvp.contacts.item;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.Profile;

public class SubtitledContactViewModel extends ContactViewModel {

    private final Boolean shareToApp;

    public SubtitledContactViewModel(Profile contact, Boolean shareToApp) {
        super(contact);
        this.shareToApp = shareToApp;
    }

    public Integer getSubtitle() {
        // This unboxes the Boolean, so a null flag throws NullPointerException here.
        if (shareToApp) {
            return R.string.share_to_app__toolbar__subtitle;
        } else {
            return R.string.forward__conversations__subtitle;
        }
    }
}
