/*
 * Implements the image viewer screen on top of ErrorPresenter, inflating the binding layout once
 * and forwarding screen actions either to the host MainView or to the Navigator. The view model
 * and the dismiss listener are handed straight to the binding, and the binding's root becomes the
 * content view.
 */
package com.evnevik.mvp.viewer.image.presenter2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;

import com.tungsten.app.R;
import com.evnevik.binding.ImageViewerBinding;
import com.evnevik.mvp.chat.attachment.SavedAttachment;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.viewer.image.model2.ImageViewModel;

public class ImageViewerViewImpl extends ErrorPresenter implements ImageViewerView {

    private final ImageViewerBinding binding;
    private final Navigator navigator;

    public ImageViewerViewImpl(MainView view, Navigator navigator) {
        super(view);

        // Inflated once here with the host view's context; every later setter writes into this
        // same binding.
        this.binding = ImageViewerBinding.inflate(LayoutInflater.from(view.getContext()));
        this.navigator = navigator;

        this.binding.toolbar.setNavigationIcon(R.drawable.ic_close);
    }

    @Override
    public void start() {
        super.start();
        // Flushes the bindings queued by setViewModel or setDismissListener now, instead of on the
        // next frame.
        binding.executePendingBindings();
    }

    @Override
    public void setViewModel(ImageViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    public void setDismissListener(DismissListener presenter) {
        binding.setPresenter(presenter);
    }

    @Override
    public void refreshOptionsMenu() {
        view.refreshOptionsMenu();
    }

    @Override
    public void close() { view.startSharedTransition(); }

    @Override
    public void shareAttachment(SavedAttachment file) {
        navigator.shareAttachment(file);
    }

    @Override
    public void showSnackbar(@StringRes int messageResId, @StringRes int actionResId, View.OnClickListener listener) {
        view.showSnackbarAction(messageResId, actionResId, listener);
    }

    @Override
    public void openAppSettings() {
        navigator.openAppSettings();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void refresh() {
        // Each refresh sets the host title to the special__empty string resource.
        view.showTitle(R.string.special__empty);
    }
}
