package com.evnevik.mvp.quickguide.view;

import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.quickguide.model.QuickGuideViewModel;

/**
 * Quick guide screen. onBack and onNext navigate directly; the nested Listener receives the skip
 * and next button events.
 */
public interface QuickGuideView extends ScreenView {

    void showError(QuickGuideViewModel viewModel);

    void setListener(Listener presenter);

    void onBack();

    void onNext();

    interface Listener {

        void onSkip();

        void onNext();

    }

}
