/*
 * Contract between presenter and screen: the presenter supplies the model and itself as
 * ForceUpdateListener, and answers clicks by calling openUpdate.
 */
package com.evnevik.mvp.forceupdate.view;

import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.forceupdate.view.state.ForceUpdateViewModel;

public interface ForceUpdateView extends ScreenView {
	void setViewModel(ForceUpdateViewModel viewModel);
	void setListener(ForceUpdateListener presenter);
	void openUpdate();

	interface ForceUpdateListener {
		void onUpdateClicked();
	}
}
