package com.evnevik.mvp.quickguide.view;

import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.quickguide.model.QuickGuideViewModel;

/**
 * Quick guide screen. openLoginChoose and openSignupChoose navigate directly; the nested Listener receives the skip
 * and next button events.
 */
public interface QuickGuideView extends ScreenView {

    void setViewModel(QuickGuideViewModel viewModel);

    void setListener(Listener presenter);

    void openLoginChoose();

    void openSignupChoose();

    interface Listener {

        void onSkip();

        void onNext();

    }

}
