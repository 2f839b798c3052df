/*
 * Dagger factory that builds a BurnOnReadPresenter from five providers: the navigator, the view
 * model, the formatter, and the update and receive use cases. Each get reads every provider once
 * and creates a new presenter, so any sharing between presenters depends on what the providers
 * return.
 */
package com.evnevik.mvp.chat.burnonread;

import com.evnevik.data.burning.BurningTimeFormatter;
import com.evnevik.domain.burn.update.BurnOnReadUseCase;
import com.evnevik.domain.burn.update.UpdateBurnOnReadTimeUseCase;

public final class BurnOnReadPresenterFactory implements dagger.internal.Factory<BurnOnReadPresenter>
{
    /**
     * Providers are held here and only read when get runs.
     */
    private final javax.inject.Provider<BurnOnReadNavigator> navigatorProvider;
    private final javax.inject.Provider<BurnOnReadViewModel> viewModelProvider;
    private final javax.inject.Provider<BurningTimeFormatter> formatterProvider;
    private final javax.inject.Provider<UpdateBurnOnReadTimeUseCase> updateUseCaseProvider;
    private final javax.inject.Provider<BurnOnReadUseCase> receiveUseCaseProvider;

    @Override
    public BurnOnReadPresenter get() {
        // Delegates to createInstance, which delegates to newInstance.
        return this.createInstance();
    }

    /**
     * No null checks are made here; a null provider fails only when get reads it.
     */
    public BurnOnReadPresenterFactory(javax.inject.Provider<BurnOnReadNavigator> navigatorProvider, javax.inject.Provider<BurnOnReadViewModel> viewModelProvider, javax.inject.Provider<BurningTimeFormatter> formatterProvider, javax.inject.Provider<UpdateBurnOnReadTimeUseCase> updateUseCaseProvider, javax.inject.Provider<BurnOnReadUseCase> receiveUseCaseProvider) {
        this.navigatorProvider = navigatorProvider;
        this.viewModelProvider = viewModelProvider;
        this.formatterProvider = formatterProvider;
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.receiveUseCaseProvider = receiveUseCaseProvider;
    }

    public BurnOnReadPresenter createInstance() {

        // Passes the providers, not their values, so newInstance does the reading.
        return BurnOnReadPresenterFactory.newInstance(this.navigatorProvider, this.viewModelProvider, this.formatterProvider, this.updateUseCaseProvider, this.receiveUseCaseProvider);
    }

    public static BurnOnReadPresenter newInstance(javax.inject.Provider<BurnOnReadNavigator> navigatorProvider, javax.inject.Provider<BurnOnReadViewModel> viewModelProvider, javax.inject.Provider<BurningTimeFormatter> formatterProvider, javax.inject.Provider<UpdateBurnOnReadTimeUseCase> updateUseCaseProvider, javax.inject.Provider<BurnOnReadUseCase> receiveUseCaseProvider) {
        // Providers are read in constructor order; a provider that returns null makes the
        // presenter constructor throw.
        return new BurnOnReadPresenter(navigatorProvider.get(), viewModelProvider.get(), formatterProvider.get(), updateUseCaseProvider.get(), receiveUseCaseProvider.get());
    }

    public static BurnOnReadPresenterFactory create(javax.inject.Provider<BurnOnReadNavigator> navigatorProvider, javax.inject.Provider<BurnOnReadViewModel> viewModelProvider, javax.inject.Provider<BurningTimeFormatter> formatterProvider, javax.inject.Provider<UpdateBurnOnReadTimeUseCase> updateUseCaseProvider, javax.inject.Provider<BurnOnReadUseCase> receiveUseCaseProvider) {
        // Only wraps the providers; building waits for get.
        return new BurnOnReadPresenterFactory(navigatorProvider, viewModelProvider, formatterProvider, updateUseCaseProvider, receiveUseCaseProvider);
    }
}
