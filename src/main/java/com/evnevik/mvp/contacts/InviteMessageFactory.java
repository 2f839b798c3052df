/*
 * Builds the localized invite text by filling a string resource with the "@"-prefixed username and
 * a fixed download link.
 */
package com.evnevik.mvp.contacts;

import android.content.Context;

import com.tungsten.app.R;

public final class InviteMessageFactory {
    public static final InviteMessageFactory INSTANCE = new InviteMessageFactory();

    private InviteMessageFactory() {}

    public final String getInviteMessage(Context context, String profileUsername) {
        return context.getString(
                R.string.contacts__invitation__invite_message_with_url_placeholder,
                withAtPrefix(profileUsername),
                "https://download.example/get");
    }

    private String withAtPrefix(String username) {
        // A null username yields "@null" through string concatenation.
        return String.valueOf('@') + username;
    }
}
