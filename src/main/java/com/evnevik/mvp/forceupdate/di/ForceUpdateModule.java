/*
 * Supplies the forced-update objects for one activity: the activity is wrapped in an ActivityView
 * as the MainView, that proxy plus a Navigator build the ForceUpdateViewImpl, and the view builds
 * the presenter. No method has a scope annotation, so under Dagger each request runs the method
 * again and returns a new object.
 */
package com.evnevik.mvp.forceupdate.di;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.forceupdate.ForceUpdateActivity;
import com.evnevik.mvp.forceupdate.presenter.ForceUpdatePresenter;
import com.evnevik.mvp.forceupdate.view.ForceUpdateView;
import com.evnevik.mvp.forceupdate.view.ForceUpdateViewImpl;
import com.evnevik.mvp.navigation.Navigator;

import dagger.Module;
import dagger.Provides;

@Module
public class ForceUpdateModule {

	private final ForceUpdateActivity activity;

	public ForceUpdateModule(ForceUpdateActivity activity) {
		this.activity = activity;
	}

	@Provides MainView provideViewProxy() {
		return new ActivityView(activity);
	}

	@Provides ForceUpdateView provideView(MainView proxy, Navigator navigator) {
		return new ForceUpdateViewImpl(proxy, navigator);
	}

	@Provides ForceUpdatePresenter providePresenter(ForceUpdateView view) {
		return new ForceUpdatePresenter(view);
	}
}
