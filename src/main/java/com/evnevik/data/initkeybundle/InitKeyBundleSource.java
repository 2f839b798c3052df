/*
 * Local init key supply used by the bundle repository: counts keys, adds one at a time, and builds
 * bundles for a user two ways.
 */
package com.evnevik.data.initkeybundle;

import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.keybundle.model.InitKeyBundle;

public interface InitKeyBundleSource {
    void addGeneratedInitKey();

    int getInitKeyCount();

    InitKeyBundle createInitKeys(LoggedInUser user);

    InitKeyBundle createBundle(LoggedInUser user);
}
