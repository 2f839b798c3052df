package com.evnevik.mvp.forceupdate.di;

import com.evnevik.mvp.forceupdate.ForceUpdateActivity;

import dagger.Subcomponent;

/**
 * Force Update component
 */
@Subcomponent(modules = ForceUpdateModule.class)
public interface ForceUpdateComponent {
	/**
	 * Injects Force Update dependencies to activity
	 *
	 * @param forceUpdateActivity Activity to inject
	 */
    void inject(ForceUpdateActivity forceUpdateActivity);
}
