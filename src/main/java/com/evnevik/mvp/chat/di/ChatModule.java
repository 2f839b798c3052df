/*
 * Builds the chat screen's collaborators from a single ChatFragment: the fragment's parameters,
 * the activity-backed dialog, keyboard and permission helpers, the chat view, and the message
 * presenter with its chain of decorators. Each provide method creates a new object per call, and
 * the module holds no state besides the fragment. The activity-based methods read
 * fragment.getActivity() when they run, not when the module is constructed. Two methods only
 * narrow an injected concrete view to its interface.
 */
package com.evnevik.mvp.chat.di;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.attachment.thumbnail.PhotoTakenUseCase;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.domain.validation.MessageTimeValidator;
import com.evnevik.mvp.chat.ChatFragment;
import com.evnevik.mvp.chat.burnonread.ExpiringMessagesView;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageViewImpl;
import com.evnevik.mvp.chat.param.ChatParam;
import com.evnevik.mvp.chat.sticker.StickerPickerView;
import com.evnevik.mvp.chat.sticker.StickerPickerView2;
import com.evnevik.mvp.chat.view.ChatMessagesPresenter;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.ChatViewImpl;
import com.evnevik.mvp.chat.view.filter.DeliveryStatusDecorator;
import com.evnevik.mvp.chat.view.filter.GroupingDecorator;
import com.evnevik.mvp.chat.view.filter.ParticipantDecorator;
import com.evnevik.mvp.chat.view.filter.StickerMessageFilter;
import com.evnevik.mvp.chat.view.filter.TimeSeparatorDecorator;
import com.evnevik.mvp.chat.view.filter.UnreadSeparatorDecorator;
import com.evnevik.mvp.core.ApiLinkRepository;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;
import com.evnevik.util.android.keyboard.KeyboardHeightPopup;

import java.io.Serializable;

public class ChatModule {

    private final ChatFragment fragment;

    public ChatModule(final ChatFragment fragment) {
        this.fragment = fragment;
    }

    public ChatParam provideChatParam() {
        // Accepts only a ChatParam. Anything else, including a null params value (instanceof is
        // false for null), ends in IllegalArgumentException, so the fragment's params must be in
        // place before the graph asks for this.
        final Serializable params = fragment.getParams();
        if (params instanceof ChatParam) {
            return (ChatParam) params;
        } else {
            throw new IllegalArgumentException("Missing ChatParam");
        }
    }

    Dialogs provideActivityWrapperSource() {
        return new AndroidDialogs(activity());
    }

    ChatView provideChatView(
            MainView mainView,
            MessageDisplay messageDisplay,
            Navigator navigator,
            Dialogs dialogs,
            CameraUriFactory cameraUriFactory,
            LinkRepository linkRepository,
            PhotoTakenUseCase photoTakenUseCase,
            MessageTimeValidator messageTimeValidator,
            KeyboardHeightPopup keyboardHeightPopup) {
        return new ChatViewImpl(
                fragment,
                mainView,
                messageDisplay,
                navigator,
                dialogs,
                cameraUriFactory,
                linkRepository,
                photoTakenUseCase,
                messageTimeValidator,
                keyboardHeightPopup);
    }

    KeyboardHeightPopup provideKeyboardHeightPopup(KeyValueStorage keyValueStorage) {
        return new KeyboardHeightPopup(keyValueStorage, activity());
    }

    ChatMessagesPresenter provideChatMessagesPresenter(
            AccountRepository accountRepository,
            RelativeDateFormatter relativeDateFormatter,
            UpdateClock updateClock) {

        // The active account id is read once here and copied into every decorator. A later account
        // switch does not reach this presenter; only a newly provided presenter picks it up.
        final String accountId = accountRepository.getActiveAccountId();
        // Arguments follow the ChatMessagesPresenter constructor's positional order; the
        // expiring-messages view receives the update clock instead of the account id.
        return new ChatMessagesPresenter(
                new GroupingDecorator(accountId),
                new TimeSeparatorDecorator(accountId, relativeDateFormatter),
                new UnreadSeparatorDecorator(accountId),
                new ParticipantDecorator(accountId),
                new DeliveryStatusDecorator(accountId),
                new StickerMessageFilter(accountId),
                new ExpiringMessagesView(updateClock));
    }

    LinkRepository provideLinkRepository() {
        // A new RxPermissions is bound to the fragment's activity for each repository, and its
        // logging is switched on only when DebugFlags.isDebug() returns true.
        final RxPermissions rxPermissions = new RxPermissions(activity());
        rxPermissions.setLogging(com.j.core.config.DebugFlags.isDebug());
        return new ApiLinkRepository(rxPermissions);
    }

    private Activity activity() {
        return fragment.getActivity();
    }

    /**
     * Returns the injected impl unchanged so that consumers depend only on the OriginalMessageView
     * interface.
     */
    OriginalMessageView provideOriginalMessageView(OriginalMessageViewImpl impl) {
        return impl;
    }

    StickerPickerView provideStickerPickerView(StickerPickerView2 stickerPickerView) {
        return stickerPickerView;
    }
}
