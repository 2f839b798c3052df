/*
 * Dagger Factory that builds a ForwardPresenter from four providers. Each get call pulls a value
 * from every provider and constructs a new presenter, so presenters are not cached here.
 * newPresenter and createFactory expose the same construction statically.
 */
package com.evnevik.mvp.chat.forward.presenter;

import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.util.android.ResourceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForwardPresenterFactory implements Factory<ForwardPresenter> {

    /**
     * Providers are stored unresolved, so each dependency is fetched only when get runs.
     */
    private final Provider<OriginalMessageView> viewProvider;

    private final Provider<ResourceProvider> resourcesProvider;

    private final Provider<MediaPathResolver> attachmentPathProvider;

    private final Provider<DownloadAttachmentUseCase> saveUseCaseProvider;

    public ForwardPresenterFactory(Provider<OriginalMessageView> viewProvider,
                                   Provider<ResourceProvider> resourcesProvider,
                                   Provider<MediaPathResolver> attachmentPathProvider,
                                   Provider<DownloadAttachmentUseCase> saveUseCaseProvider) {
        this.viewProvider = viewProvider;
        this.resourcesProvider = resourcesProvider;
        this.attachmentPathProvider = attachmentPathProvider;
        this.saveUseCaseProvider = saveUseCaseProvider;
    }

    @Override
    public ForwardPresenter get() {
        // Delegates to newPresenter, so both entry points build the presenter the same way.
        return newPresenter(viewProvider, resourcesProvider, attachmentPathProvider, saveUseCaseProvider);
    }

    public static ForwardPresenter newPresenter(Provider<OriginalMessageView> viewProvider,
                                                Provider<ResourceProvider> resourcesProvider,
                                                Provider<MediaPathResolver> attachmentPathProvider,
                                                Provider<DownloadAttachmentUseCase> saveUseCaseProvider) {
        // The argument order must match the ForwardPresenter constructor: view, resources, path
        // resolver, then download use case.
        return new ForwardPresenter(viewProvider.get(),
                resourcesProvider.get(),
                attachmentPathProvider.get(),
                saveUseCaseProvider.get());
    }

    /**
     * Static entry point that wraps the four providers in a factory without calling any of them.
     */
    public static ForwardPresenterFactory createFactory(Provider<OriginalMessageView> viewProvider,
                                                        Provider<ResourceProvider> resourcesProvider,
                                                        Provider<MediaPathResolver> attachmentPathProvider,
                                                        Provider<DownloadAttachmentUseCase> saveUseCaseProvider) {
        return new ForwardPresenterFactory(viewProvider, resourcesProvider, attachmentPathProvider, saveUseCaseProvider);
    }
}
