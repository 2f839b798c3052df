/*
 * A Dagger Factory that builds a new UpdatePresenterImpl on every get(). It holds one Provider per
 * constructor argument and resolves them only when a presenter is built, passing the results in
 * constructor order. create wraps the providers in a factory without querying them; newInstance
 * can also be called directly with the same providers. The factory caches nothing, so each
 * presenter gets whatever its providers return at that moment, and whether dependencies are shared
 * depends on those providers.
 */
package com.evnevik.mvp.update;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.update.UpdateRepository;
import com.evnevik.domain.update.usecase.DownloadUpdateUseCase;
import com.evnevik.domain.update.usecase.IgnoreUpdateUseCase;
import com.evnevik.domain.update.usecase.RemindUpdateUseCase;
import com.evnevik.domain.update.usecase.UpdateCheckUseCase;
import com.evnevik.mvp.avatar.ConversationView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePresenterImplFactory implements Factory<UpdatePresenterImpl> {

    /**
     * The field order matches the UpdatePresenterImpl constructor parameters, which newInstance
     * relies on when passing values.
     */
    private final Provider<ConversationView> viewProvider;
    private final Provider<UpdateCheckUseCase> checkForUpdateUseCaseProvider;
    private final Provider<IgnoreUpdateUseCase> ignoreUpdateUseCaseProvider;
    private final Provider<RemindUpdateUseCase> remindLaterUseCaseProvider;
    private final Provider<DownloadUpdateUseCase> downloadUpdateUseCaseProvider;
    private final Provider<UpdateClock> currentTimeProviderProvider;
    private final Provider<UpdateRepository> updateRepositoryProvider;

    /**
     * Only stores the providers; none of them is queried until get is called.
     */
    public UpdatePresenterImplFactory(Provider<ConversationView> viewProvider, Provider<UpdateCheckUseCase> checkForUpdateUseCaseProvider, Provider<IgnoreUpdateUseCase> ignoreUpdateUseCaseProvider, Provider<RemindUpdateUseCase> remindLaterUseCaseProvider, Provider<DownloadUpdateUseCase> downloadUpdateUseCaseProvider, Provider<UpdateClock> currentTimeProviderProvider, Provider<UpdateRepository> updateRepositoryProvider) {
        this.viewProvider = viewProvider;
        this.checkForUpdateUseCaseProvider = checkForUpdateUseCaseProvider;
        this.ignoreUpdateUseCaseProvider = ignoreUpdateUseCaseProvider;
        this.remindLaterUseCaseProvider = remindLaterUseCaseProvider;
        this.downloadUpdateUseCaseProvider = downloadUpdateUseCaseProvider;
        this.currentTimeProviderProvider = currentTimeProviderProvider;
        this.updateRepositoryProvider = updateRepositoryProvider;
    }

    @Override
    public UpdatePresenterImpl get() {
        // Every call builds a new presenter; two calls give two instances.
        return createPresenter();
    }

    public UpdatePresenterImpl createPresenter() {
        // Passes the providers themselves, not resolved values, so newInstance does all the
        // resolving.
        return newInstance(viewProvider, checkForUpdateUseCaseProvider, ignoreUpdateUseCaseProvider, remindLaterUseCaseProvider, downloadUpdateUseCaseProvider, currentTimeProviderProvider, updateRepositoryProvider);
    }

    public static UpdatePresenterImpl newInstance(Provider<ConversationView> viewProvider, Provider<UpdateCheckUseCase> checkForUpdateUseCaseProvider, Provider<IgnoreUpdateUseCase> ignoreUpdateUseCaseProvider, Provider<RemindUpdateUseCase> remindLaterUseCaseProvider, Provider<DownloadUpdateUseCase> downloadUpdateUseCaseProvider, Provider<UpdateClock> currentTimeProviderProvider, Provider<UpdateRepository> updateRepositoryProvider) {
        // Java evaluates the arguments left to right, so the providers are queried in order, view
        // first. If any of them returns null, the presenter's constructor check throws before any
        // field is set.
        return new UpdatePresenterImpl(viewProvider.get(), checkForUpdateUseCaseProvider.get(), ignoreUpdateUseCaseProvider.get(), remindLaterUseCaseProvider.get(), downloadUpdateUseCaseProvider.get(), currentTimeProviderProvider.get(), updateRepositoryProvider.get());
    }

    public static UpdatePresenterImplFactory create(Provider<ConversationView> viewProvider, Provider<UpdateCheckUseCase> checkForUpdateUseCaseProvider, Provider<IgnoreUpdateUseCase> ignoreUpdateUseCaseProvider, Provider<RemindUpdateUseCase> remindLaterUseCaseProvider, Provider<DownloadUpdateUseCase> downloadUpdateUseCaseProvider, Provider<UpdateClock> currentTimeProviderProvider, Provider<UpdateRepository> updateRepositoryProvider) {
        // Builds the factory without calling any provider, so creating it has no side effects on
        // the dependencies.
        return new UpdatePresenterImplFactory(viewProvider, checkForUpdateUseCaseProvider, ignoreUpdateUseCaseProvider, remindLaterUseCaseProvider, downloadUpdateUseCaseProvider, currentTimeProviderProvider, updateRepositoryProvider);
    }
}
