/*
 * Supplies the ChatMessagesPresenter by resolving the account repository, the relative date
 * formatter and the update clock from their providers and passing them to
 * ChatModule.provideChatMessagesPresenter. That module method reads the active account id at that
 * moment and builds the presenter from six account-bound decorators and filters plus an
 * expiring-messages view driven by the clock. The call chain runs from get to the instance
 * provide, then to the provider overload, then to the value overload that checks the result for
 * null.
 */
package com.evnevik.mvp.chat.di;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.mvp.chat.view.ChatMessagesPresenter;
import com.evnevik.util.RelativeDateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatViewModelFactory implements Factory<ChatMessagesPresenter> {
    
    private final ChatModule module;
    private final Provider<AccountRepository> accountRepositoryProvider;
    /**
     * The formatter reaches only the time-separator decorator, and the clock reaches only the
     * expiring-messages view.
     */
    private final Provider<RelativeDateFormatter> relativeDateFormatterProvider;

    private final Provider<UpdateClock> updateClockProvider;

    public ChatViewModelFactory(ChatModule module, Provider<AccountRepository> accountRepositoryProvider, Provider<RelativeDateFormatter> relativeDateFormatterProvider, Provider<UpdateClock> updateClockProvider)  {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.relativeDateFormatterProvider = relativeDateFormatterProvider;
        this.updateClockProvider = updateClockProvider;
    }

    @Override
    public ChatMessagesPresenter get() {
        return provide();
    }

    public ChatMessagesPresenter provide() {
        return provide(module, accountRepositoryProvider, relativeDateFormatterProvider, updateClockProvider);
    }

    public static ChatMessagesPresenter provide(ChatModule instance, Provider<AccountRepository> accountRepositoryProvider, Provider<RelativeDateFormatter> relativeDateFormatterProvider, Provider<UpdateClock> updateClockProvider) {
        // All three providers are resolved on every call, left to right, even though the module
        // consults the account repository only once, for its id. A provider that throws stops the
        // later ones from being asked.
        return provide(instance, accountRepositoryProvider.get(), relativeDateFormatterProvider.get(), updateClockProvider.get());
    }

    public static ChatViewModelFactory create(ChatModule module, Provider<AccountRepository> accountRepositoryProvider, Provider<RelativeDateFormatter> relativeDateFormatterProvider, Provider<UpdateClock> updateClockProvider) {
        return new ChatViewModelFactory(module, accountRepositoryProvider, relativeDateFormatterProvider, updateClockProvider);
    }

    public static ChatMessagesPresenter provide(ChatModule instance, AccountRepository accountRepository, RelativeDateFormatter relativeDateFormatter, UpdateClock updateClock) {
        return Preconditions.checkNotNull(instance.provideChatMessagesPresenter(accountRepository, relativeDateFormatter, updateClock), "Cannot return null from a non-@Nullable @Provides method");
    }

}
