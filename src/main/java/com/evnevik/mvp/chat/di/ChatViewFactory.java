/*
 * Supplies the chat screen's ChatView by collecting nine collaborators from their providers and
 * handing them to ChatModule.provideChatView, which wraps them, together with the module's
 * fragment, in a ChatViewImpl. Control runs from get to the instance provide, then to the static
 * overload that takes providers, then to the static overload that takes resolved objects, which
 * makes the module call and the null check. The factory holds only the module and the providers,
 * and each request resolves the providers again, so one ChatView is built per call to get.
 */
package com.evnevik.mvp.chat.di;

import com.evnevik.domain.attachment.thumbnail.PhotoTakenUseCase;
import com.evnevik.domain.validation.MessageTimeValidator;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;
import com.evnevik.util.android.keyboard.KeyboardHeightPopup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatViewFactory implements Factory<ChatView> {

    /**
     * Module whose fragment becomes the first argument of the ChatViewImpl built on each call.
     */
    private final ChatModule module;

    /**
     * Providers are stored rather than their values, so nothing is resolved until get runs.
     * Building the factory only assigns fields.
     */
    private final Provider<MainView> mainViewProvider;
    private final Provider<MessageDisplay> messageDisplayProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<Dialogs> dialogsProvider;

    private final Provider<CameraUriFactory> cameraUriFactoryProvider;
    private final Provider<LinkRepository> linkRepositoryProvider;
    private final Provider<PhotoTakenUseCase> photoTakenUseCaseProvider;
    private final Provider<MessageTimeValidator> messageTimeValidatorProvider;

    private final Provider<KeyboardHeightPopup> keyboardHeightPopupProvider;

    /**
     * The constructor only stores its arguments; create offers the same construction as a static
     * call.
     */
    public ChatViewFactory(
            ChatModule module,
            Provider<MainView> mainViewProvider,
            Provider<MessageDisplay> messageDisplayProvider,
            Provider<Navigator> navigatorProvider,
            Provider<Dialogs> dialogsProvider,
            Provider<CameraUriFactory> cameraUriFactoryProvider,
            Provider<LinkRepository> linkRepositoryProvider,
            Provider<PhotoTakenUseCase> photoTakenUseCaseProvider,
            Provider<MessageTimeValidator> messageTimeValidatorProvider,
            Provider<KeyboardHeightPopup> keyboardHeightPopupProvider)  {
        this.module = module;
        this.mainViewProvider = mainViewProvider;
        this.messageDisplayProvider = messageDisplayProvider;
        this.navigatorProvider = navigatorProvider;
        this.dialogsProvider = dialogsProvider;
        this.cameraUriFactoryProvider = cameraUriFactoryProvider;
        this.linkRepositoryProvider = linkRepositoryProvider;
        this.photoTakenUseCaseProvider = photoTakenUseCaseProvider;
        this.messageTimeValidatorProvider = messageTimeValidatorProvider;
        this.keyboardHeightPopupProvider = keyboardHeightPopupProvider;
    }

    @Override
    public ChatView get() {
        return provide();
    }

    public ChatView provide() {
        // Passes the stored providers in the order the constructor took them, one slot per
        // collaborator of ChatModule.provideChatView.
        return provide(module,
                mainViewProvider,
                messageDisplayProvider,
                navigatorProvider,
                dialogsProvider,
                cameraUriFactoryProvider,
                linkRepositoryProvider,
                photoTakenUseCaseProvider,
                messageTimeValidatorProvider,
                keyboardHeightPopupProvider);
    }

    public static ChatView provide(
            ChatModule instance,
            Provider<MainView> mainViewProvider,
            Provider<MessageDisplay> messageDisplayProvider,
            Provider<Navigator> navigatorProvider,
            Provider<Dialogs> dialogsProvider,
            Provider<CameraUriFactory> cameraUriFactoryProvider,
            Provider<LinkRepository> linkRepositoryProvider,
            Provider<PhotoTakenUseCase> photoTakenUseCaseProvider,
            Provider<MessageTimeValidator> messageTimeValidatorProvider,
            Provider<KeyboardHeightPopup> keyboardHeightPopupProvider) {
        // Java evaluates these arguments left to right, so the providers are asked in this order:
        // main view, message display, navigator, dialogs, camera URI factory, link repository,
        // photo-taken use case, time validator, keyboard popup. If one provider throws, the
        // providers after it are never asked and no ChatView is built.
        return provide(instance,
                mainViewProvider.get(),
                messageDisplayProvider.get(),
                navigatorProvider.get(),
                dialogsProvider.get(),
                cameraUriFactoryProvider.get(),
                linkRepositoryProvider.get(),
                photoTakenUseCaseProvider.get(),
                messageTimeValidatorProvider.get(),
                keyboardHeightPopupProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same ten arguments in the same order.
     */
    public static ChatViewFactory create(
            ChatModule module,
            Provider<MainView> mainViewProvider,
            Provider<MessageDisplay> messageDisplayProvider,
            Provider<Navigator> navigatorProvider,
            Provider<Dialogs> dialogsProvider,
            Provider<CameraUriFactory> cameraUriFactoryProvider,
            Provider<LinkRepository> linkRepositoryProvider,
            Provider<PhotoTakenUseCase> photoTakenUseCaseProvider,
            Provider<MessageTimeValidator> messageTimeValidatorProvider,
            Provider<KeyboardHeightPopup> keyboardHeightPopupProvider) {
        return new ChatViewFactory(module,
                mainViewProvider,
                messageDisplayProvider,
                navigatorProvider,
                dialogsProvider,
                cameraUriFactoryProvider,
                linkRepositoryProvider,
                photoTakenUseCaseProvider,
                messageTimeValidatorProvider,
                keyboardHeightPopupProvider);
    }

    /**
     * Accepts collaborators that are already resolved, so a caller holding concrete objects can
     * build the view without providers; the overload forwards them unchanged to the module.
     */
    public static ChatView provide(
            ChatModule instance,
            MainView mainView,
            MessageDisplay messageDisplay,
            Navigator navigator,
            Dialogs dialogs,
            CameraUriFactory cameraUriFactory,
            LinkRepository linkRepository,
            PhotoTakenUseCase photoTakenUseCase,
            MessageTimeValidator messageTimeValidator,
            KeyboardHeightPopup keyboardHeightPopup) {
        // If the module returned null, checkNotNull would throw NullPointerException with this
        // message rather than let a null ChatView into the graph.
        return Preconditions.checkNotNull(instance.provideChatView(mainView, messageDisplay, navigator, dialogs, cameraUriFactory, linkRepository, photoTakenUseCase, messageTimeValidator, keyboardHeightPopup), "Cannot return null from a non-@Nullable @Provides method");
    }
}
