/*
 * Contract for a component that fills a ProfileInfoActivity's injected fields.
 */
package com.evnevik.mvp.profile.info.injection;

import com.evnevik.mvp.profile.info.ProfileInfoActivity;

public interface ProfileInfoInjector {

    void inject(ProfileInfoActivity activity);
}
