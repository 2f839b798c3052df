/*
 * Maps a profile status to a color resource id, treating null and any unlisted status as offline.
 */
package com.evnevik.mvp.profile;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.Profile;

public final class ProfileStatusColors {

    public static int getStatusColor(Profile.ProfileStatus status) {

        // A null status gets the offline color rather than failing in the switch below.
        if (status == null) {
            return R.color.profile_status_offline;
        }

        switch (status) {

            case ONLINE:
                return R.color.profile_status_online;

            case OFFLINE:
                return R.color.profile_status_offline;

            case AWAY:
                return R.color.profile_status_away;

            case DO_NOT_DISTURB:
                return R.color.profile_status_no_not_disturb;

            // Reached by any enum value added later and not listed above, which then shows as
            // offline.
            default:
                return R.color.profile_status_offline;
        }
    }

}
