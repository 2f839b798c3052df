/*
 * Presenter base that routes errors by type. ApiErrorList becomes a persistent snackbar,
 * UnexpectedException opens the force-update screen, and anything else goes to BaseView, which is
 * constructed with an ErrorDialogHandler over the same view. Each path hides the progress spinner
 * first.
 */
package com.evnevik.mvp.core;

import com.j.mvp.BaseView;
import com.j.mvp.ErrorView.ErrorHandledListener;
import com.evnevik.domain.error.ApiErrorList;
import com.evnevik.domain.error.UnexpectedException;
import com.evnevik.mvp.forceupdate.ForceUpdateActivity;

public abstract class ErrorPresenter extends BaseView {

    protected MainView view;

    protected ErrorPresenter(MainView view) {
        super(new ErrorDialogHandler(view));
        this.view = view;
    }

    /**
     * Called when the screen goes away (presenter start, from onDestroy); nothing to release here.
     */
    @Override
    public void start() {
    }

    public void hideLoading() {
        view.hideProgress();
    }

    @Override
    public void showErrorWithListener(Throwable throwable, ErrorHandledListener listener) {
        // Hiding progress first keeps the spinner from staying over the error UI; on the
        // force-update path the listener is never called.
        view.hideProgress();
        if (throwable instanceof UnexpectedException) {
            openForceUpdate();
        } else {
            super.showErrorWithListener(throwable, listener);
        }
    }

    @Override public void showError(Throwable throwable) {
        view.hideProgress();
        if (throwable instanceof ApiErrorList) {
            // The cast selects the private overload, which shows the list's message until the user
            // dismisses it.
            showError((ApiErrorList)throwable);
        } else if (throwable instanceof UnexpectedException) {
            openForceUpdate();
        } else {
            super.showError(throwable);
        }
    }

    private void showError(ApiErrorList errorList) {
        view.showPersistentMessage(errorList.getMessage());
    }

    private void openForceUpdate() {
        view.startActivity(ForceUpdateActivity.createIntent(view.getContext()));
    }
}
