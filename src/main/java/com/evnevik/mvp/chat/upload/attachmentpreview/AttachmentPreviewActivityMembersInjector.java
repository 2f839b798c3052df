/*
 * Assigns the preview view and presenter into the activity's public fields. The constructor stores
 * providers for the delegate, the view and the presenter. The static injectView and
 * injectPresenter write the given objects straight into the fields, replacing any earlier value.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview;

import com.evnevik.mvp.chat.upload.attachmentpreview.presenter.AttachmentPreviewPresenter;
import com.evnevik.mvp.chat.upload.attachmentpreview.view.AttachmentPreviewView;
import com.evnevik.mvp.core.MainView;

import javax.inject.Provider;

public final class AttachmentPreviewActivityMembersInjector {
    private final Provider<MainView> activityDelegateProvider;
    private final Provider<AttachmentPreviewView> viewProvider;
    private final Provider<AttachmentPreviewPresenter> presenterProvider;

    public AttachmentPreviewActivityMembersInjector(Provider<MainView> activityDelegateProvider, Provider<AttachmentPreviewView> viewProvider, Provider<AttachmentPreviewPresenter> presenterProvider) {
        this.activityDelegateProvider = activityDelegateProvider;
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    public static void injectView(AttachmentPreviewActivity instance, AttachmentPreviewView view) {
        // No check is made here, so passing null leaves createView returning null.
        instance.injectedView = view;
    }

    public static void injectPresenter(AttachmentPreviewActivity instance, AttachmentPreviewPresenter presenter) {
        instance.injectedPresenter = presenter;
    }
}
