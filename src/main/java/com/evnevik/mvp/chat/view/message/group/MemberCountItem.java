/*
 * A participant item that is always created selected and passes the member count as its handle, so
 * getHandleText formats that number, with the members-count string when a contact is given.
 */
package com.evnevik.mvp.chat.view.message.group;

import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.SimpleProfile;

import java.util.List;

public class MemberCountItem extends ParticipantItem {

    public MemberCountItem(String name, String avatarUrl, Profile contact,
            String userId, List<SimpleProfile> members, int memberCount) {
        super(name, avatarUrl, String.valueOf(memberCount), contact, userId, members, true);
    }
}
