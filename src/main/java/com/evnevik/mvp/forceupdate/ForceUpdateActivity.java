/*
 * Wires and launches the forced-update screen: setupComponent extends the application's component
 * with a ForceUpdateModule for this activity and injects the view and presenter fields, which
 * createView and createPresenter hand back to MvpActivity, so both return null until
 * setupComponent has run.
 */
package com.evnevik.mvp.forceupdate;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.forceupdate.di.ForceUpdateComponent;
import com.evnevik.mvp.forceupdate.di.ForceUpdateModule;
import com.evnevik.mvp.forceupdate.presenter.ForceUpdatePresenter;
import com.evnevik.mvp.forceupdate.view.ForceUpdateView;

import javax.inject.Inject;

public class ForceUpdateActivity extends MvpActivity {
	@Inject ForceUpdateView view;
	@Inject ForceUpdatePresenter presenter;

	@NonNull @Override protected ForceUpdateView createView() { return view; }
	@NonNull @Override protected ForceUpdatePresenter createPresenter() { return presenter; }

	@Override protected void setupComponent() {
		ForceUpdateComponent component = TungstenApplication.fromContext(this)
				.getAppComponent()
				.plus(new ForceUpdateModule(this));
		component.inject(this);
	}

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, ForceUpdateActivity.class);
		// NEW_TASK together with CLEAR_TASK empties the task before launch, leaving this screen as
		// its only activity, so Back cannot reach earlier screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}
}
