/*
 * A participant item built with no profile and an empty user id, so hasContactInfo is false and
 * handle formatting uses the plain handle format.
 */
package com.evnevik.mvp.chat.view.message.group;

import com.evnevik.domain.profile.model3.SimpleProfile;

import java.util.List;

public class ContactItem extends ParticipantItem {

    public ContactItem(String name, String avatarUrl, String handle, List<SimpleProfile> members, boolean selected) {
        super(name, avatarUrl, handle, null, "", members, selected);
    }
}
