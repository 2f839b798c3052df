package com.evnevik.mvp.chat.forward.presenter;

import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.util.android.ResourceProvider;

import a.a.c_2;
import javax.a.a_2;

/**
 * Every get() builds a new presenter and calls get on each of the four dependencies again. Nothing
 * is cached between calls.
 */
public final class ForwardPresenterFactory implements c_2<ForwardPresenter> {

    private final a_2<OriginalMessageView> viewProvider;

    private final a_2<ResourceProvider> resourcesProvider;

    private final a_2<MediaPathResolver> attachmentPathProvider;

    private final a_2<DownloadAttachmentUseCase> saveUseCaseProvider;

    public ForwardPresenterFactory(a_2<OriginalMessageView> viewProvider,
                                   a_2<ResourceProvider> resourcesProvider,
                                   a_2<MediaPathResolver> attachmentPathProvider,
                                   a_2<DownloadAttachmentUseCase> saveUseCaseProvider) {
        this.viewProvider = viewProvider;
        this.resourcesProvider = resourcesProvider;
        this.attachmentPathProvider = attachmentPathProvider;
        this.saveUseCaseProvider = saveUseCaseProvider;
    }

    @Override
    public ForwardPresenter get() {
        return newPresenter(viewProvider, resourcesProvider, attachmentPathProvider, saveUseCaseProvider);
    }

    /**
     * Dependencies are passed in the order of ForwardPresenter's constructor: view, resources,
     * path resolver, then use case. Keep both orders the same.
     */
    public static ForwardPresenter newPresenter(a_2<OriginalMessageView> viewProvider,
                                                a_2<ResourceProvider> resourcesProvider,
                                                a_2<MediaPathResolver> attachmentPathProvider,
                                                a_2<DownloadAttachmentUseCase> saveUseCaseProvider) {
        return new ForwardPresenter(viewProvider.get(),
                resourcesProvider.get(),
                attachmentPathProvider.get(),
                saveUseCaseProvider.get());
    }

    /**
     * Only wraps the four arguments. None of them has get called until the factory's own get runs.
     */
    public static ForwardPresenterFactory createFactory(a_2<OriginalMessageView> viewProvider,
                                                        a_2<ResourceProvider> resourcesProvider,
                                                        a_2<MediaPathResolver> attachmentPathProvider,
                                                        a_2<DownloadAttachmentUseCase> saveUseCaseProvider) {
        return new ForwardPresenterFactory(viewProvider, resourcesProvider, attachmentPathProvider, saveUseCaseProvider);
    }
}
