/*
 * Drives the chat screen's Android views for a presenter. It inflates ChatBinding and routes
 * navigation and sharing to the Navigator, dialogs to Dialogs and short messages to
 * MessageDisplay, while UI events go to a ChatViewListener. Message paging runs through a
 * PaginationScrollListener that starts disabled, asks for pages through loadPage and is switched
 * on by the first onPageLoaded. Layout changes between the input, original-message and sticker
 * panels clone the root ConstraintSet, start a 100 ms AutoTransition and apply new connections,
 * with a follow-up action when the transition ends. The keyboard height popup moves a guideline by
 * the keyboard height.
 */
package com.evnevik.mvp.chat.view;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.tungsten.app.R;
import com.evnevik.binding.ChatBinding;
import com.evnevik.domain.attachment.AttachmentType;
import com.evnevik.domain.attachment.thumbnail.PhotoTakenUseCase;
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.validation.MessageTimeValidator;
import com.evnevik.mvp.attachment.AttachmentDialog;
import com.evnevik.mvp.chat.ChatFragment;
import com.evnevik.mvp.chat.PaginationScrollListener;
import com.evnevik.mvp.chat.attachment.SavedAttachment;
import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.contextmenu.ContextMenuDialog;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.mvp.chat.sticker.StickerPickerView;
import com.evnevik.mvp.chat.view.bubble.ChatViewModel;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.util.ValueChangeListener;
import com.evnevik.util.BuildChecks;
import com.evnevik.util.DeviceUtils;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;
import com.evnevik.util.android.keyboard.KeyboardHeightPopup;
import com.evnevik.util.android.keyboard.Listener;
import com.evnevik.util.keyboard.KeyboardUtil;

import rx.functions.Action0;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class ChatViewImpl extends ErrorPresenter implements PaginationScrollListener.PageLoader, ChatView {
    private final MessageDisplay messageNotifier;
    private final Navigator chatRouter;
    private final Dialogs dialogHelper;
    private final CameraUriFactory cameraUriFactory;
    private final LinkRepository linkRepository;
    private final PhotoTakenUseCase photoTakenUseCase;
    private final MessageTimeValidator messageTimeValidator;
    private final ChatBinding binding;
    /**
     * Set by showBurnOnReadInfo and read by openBurnOnReadSettings, which needs it set first;
     * until then it is null.
     */
    private BurnOnReadViewModel burnOnRead;
    /**
     * Starts as ChatEventLogger.INSTANCE rather than null, so keyboard callbacks, page requests
     * and the context menu have a receiver before setListener runs.
     */
    private ChatViewListener listener = ChatEventLogger.INSTANCE;
    /**
     * Holds only the dialog from the latest openAttachmentDialog call; start reconfigures that
     * one.
     */
    private AttachmentDialog attachmentDialog;
    /**
     * Built with this view as its PageLoader, so scroll-triggered page requests arrive in
     * loadPage.
     */
    private final PaginationScrollListener pagination;
    private final KeyboardHeightPopup keyboardHeightProvider;

    public ChatViewImpl(final ChatFragment chatFragment,
                        final MainView view,
                        final MessageDisplay messageDisplay,
                        final Navigator router,
                        final Dialogs dialogHelper,
                        final CameraUriFactory cameraUriFactory,
                        final LinkRepository linkRepository,
                        final PhotoTakenUseCase photoTakenUseCase,
                        final MessageTimeValidator messageTimeValidator,
                        final KeyboardHeightPopup keyboardHeightPopup) {
        super(view);
        this.messageNotifier = messageDisplay;
        this.binding = ChatBinding.inflate(LayoutInflater.from(view.getContext()));
        // The input sub-binding observes LiveData along the fragment's lifecycle.
        this.binding.inputBinding.setLifecycleOwner(chatFragment);

        this.chatRouter = router;
        this.dialogHelper = dialogHelper;
        this.cameraUriFactory = cameraUriFactory;
        this.linkRepository = linkRepository;
        this.photoTakenUseCase = photoTakenUseCase;
        this.messageTimeValidator = messageTimeValidator;
        this.keyboardHeightProvider = keyboardHeightPopup;

        // Runs after inflation so binding.guideline and binding.divider exist; the keyboard
        // callbacks reach the default logger until setListener replaces it.
        setupKeyboardListener();

        // Paging starts disabled and is enabled by the first onPageLoaded, so scrolling before any
        // page has arrived requests nothing.
        pagination = PaginationScrollListener.builder()
                .setEnabled(false)
                .setRecyclerView(binding.recyclerView)
                .setLoader(this)
                .setVisibleThreshold(2)
                .setTriggerPosition(20)
                .build();
        configureRecycler(binding.recyclerView);

        // Starts the guideline at the height the popup already knows, so the first layout does not
        // wait for a height-change callback.
        binding.guideline.setGuidelineEnd(keyboardHeightPopup.getKeyboardHeight());
    }

    @Override
    public void start() {
        // Base start runs first, then pending bindings are flushed, so the bound models are on
        // screen before the dialog is reconfigured.
        super.start();
        binding.executePendingBindings();
        // Null until openAttachmentDialog opens a dialog. After that, the latest dialog is reconfigured
        // on every start.
        if (attachmentDialog != null) {
            attachmentDialog.configureBehavior();
        }
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void showBurnOnReadInfo(final BurnOnReadViewModel viewModel) {
        // Binds the model to the layout and keeps it for openBurnOnReadSettings.
        binding.setPresenterItem(viewModel);
        burnOnRead = viewModel;
    }

    @Override
    public void openBurnOnReadSettings() {
        // Uses the conversation id from the model of the latest showBurnOnReadInfo call.
        chatRouter.openBurnOnReadSettings(burnOnRead.getCurrentConversationId());
    }

    @Override
    public void setItemChosenListener(BurnOnReadNavigator.ItemChosenListener listener) {
        binding.setPresenterChat(listener);
    }

    @Override
    public void showFooter(ChatViewModel viewModel) {
        binding.setViewModelChat(viewModel);
        // The burn-on-read bar at the toolbar's end takes the toolbar's colour, which the header
        // binding turns white while messages are selected.
        viewModel.getHeaderModel().addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                // Runs on any header property change, not only on selection, and re-reads
                // isSelected: white while selected, waterBlue otherwise.
                binding.headerLayout.setBackgroundResource(viewModel.getHeaderModel().isSelected() ? R.color.white : R.color.waterBlue);
            }
        });
    }

    @Override
    public void setListener(ChatViewListener listener) {
        // The same listener gets keyboard callbacks, page requests and context menu actions, and
        // is bound to the layout as presenterInput.
        this.listener = listener;
        binding.setPresenterInput(listener);
    }

    @Override
    public void showMessage(final String message) {
        messageNotifier.showShortMessage(message);
    }

    @Override
    public void showMessage(int messageResource) {
        messageNotifier.showShortMessageRes(messageResource);
    }

    @Override
    public void loadPage(final int page) {
        // Called by pagination when more messages are wanted; the requested page number is passed
        // to the listener as the onMessageCountChanged argument.
        listener.onMessageCountChanged(page);
    }

    @Override
    public void onPageLoaded(final int itemCount) {
        // The page is marked loaded first. The full adapter refresh runs 100 ms later on the UI
        // thread. Scrolling up loads older pages once the first page is in.
        pagination.onPageLoaded(itemCount);
        pagination.setEnabled(true);
        binding.getRoot().postDelayed(() -> refreshList(), 100);
    }

    private void refreshList() {
        // Rebinds every row; the recycler must have an adapter by this time, or getAdapter returns
        // null.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void refreshMessages() {
        // Resets the paging state inside PaginationScrollListener; the enabled flag set by
        // onPageLoaded is not changed here.
        pagination.reset();
    }

    @Override
    public void showPopup(final View view, String imageUri) {
        chatRouter.openImageViewer(view, imageUri);
    }

    @Override
    public void openAttachmentDialog(final String photoPath, final String conversationId) {
        // A new dialog replaces any earlier one in the field, so start reconfigures only the
        // latest.
        attachmentDialog = new AttachmentDialog(view.getContext());
        attachmentDialog.openWith(view, chatRouter, photoPath, cameraUriFactory, linkRepository, photoTakenUseCase, conversationId, dialogHelper);
    }

    @Override
    public void uploadFile(File attachmentFile) {
        chatRouter.openFile(attachmentFile);
    }

    @Override
    public void openGroupDetails(final String conversationId) {
        chatRouter.openGroupDetails(conversationId);
    }

    @Override
    public void openProfileInfo(final String profileId) {
        chatRouter.openProfileInfo(profileId);
    }

    @Override
    public void showRenameDialog(final String title, final ValueChangeListener valueChangeListener) {
        // The current title is the prefilled text, and the edited name comes back through
        // valueChangeListener.
        chatRouter.showEditTextDialog(R.string.group_details_change_name_title, title, R.string.group_create__name_hint, valueChangeListener);
    }

    @Override
    public void showImageSelector(Uri image, LinkRepository linkRepository) {
        chatRouter.showImageSelector(image, linkRepository, dialogHelper);
    }

    @Override
    public void openMedia(Uri image) {
        chatRouter.cropImage(image);
    }

    @Override
    public void showAction(int errorMessageRes,
                           int errorActionTitleRes,
                           View.OnClickListener onClickListener) {
        view.showSnackbarAction(errorMessageRes, errorActionTitleRes, onClickListener);
    }

    @Override
    public void openAttachments() {
        chatRouter.pickMedia();
    }

    @Override
    public void showRecipient(final String originator) {
        chatRouter.openProfileInfo(originator);
    }

    @Override
    public void showEditNotAllowed() {
        dialogHelper.showMessageResources(R.string.conversation__message_edit_error__not_allowed_title,
                R.string.conversation__message_edit_error__not_allowed_message);
    }

    @Override
    public void showDialog(final String message) {
        dialogHelper.showError(message);
    }

    @Override
    public void showNotification(final String url) {
        chatRouter.openBrowser(url);
    }

    @Override
    public void showReactionPicker(ChatMessageViewModel item,
                                   View view,
                                   boolean selectionMode,
                                   Optional<Profile> user) {
        // The dialog gets the listener held at this moment, so a later setListener does not reach
        // a menu that is already open.
        new ContextMenuDialog(this.view.getContext()).show(listener, item, selectionMode, messageTimeValidator, user);
    }

    @Override
    public void showCancelableConfirm(Action0 confirmHandler) {
        dialogHelper.showCancelableConfirmDialog(R.string.group_create__exit_confirmation_title,
                R.string.group_create__exit_confirmation_message,
                R.string.group_create__exit_confirmation_positive_button,
                R.string.generic__cancel, confirmHandler);
    }

    @Override
    public void forwardMessages(final List<OriginalMessageParam> param) {
        chatRouter.forwardMessages(param);
    }

    @Override
    public void showOriginalMessage(final OriginalMessageView originalMessageView,
                                    final boolean applyLayout) {
        // The panel keeps only the first view added. Later calls with another OriginalMessageView
        // leave the old content in place until applyInputLayout empties the panel at the end of
        // its transition.
        if (binding.leftPanel.getChildCount() == 0) {
            binding.leftPanel.addView(originalMessageView.getContentView());
        }
        // With applyLayout false only the content is added and the constraints stay as they are.
        if (applyLayout) {
            applyOriginalMessageLayout();
        }
    }

    @Override
    public void showStickerPicker(final StickerPickerView stickerPickerView) {
        // The picker content is added once; later calls reuse the view already in the panel.
        if (binding.bottomPanel.getChildCount() == 0) {
            binding.bottomPanel.addView(stickerPickerView.getContentView());
        }
        // Then moves focus off the input, hides the keyboard and runs the sticker layout change.
        hideInputPanel();
    }

    @Override
    public void resetLayout() {
        applyInputLayout();
    }

    @Override
    public void openProfile(final String profile) {
        chatRouter.openProfileInfo(profile);
    }

    @Override
    public void showChatBanner(final SavedAttachment attachment) {
        chatRouter.openFile(attachment.getFile());
    }

    @Override
    public void shareAttachment(SavedAttachment attachment) {
        chatRouter.shareAttachment(attachment);
    }

    @Override
    public void shareText(String text) {
        chatRouter.shareText(text);
    }

    @Override
    public void shareInvite(String handle) {
        // Builds the invite text from the context and the handle, then shares it as plain text
        // through the router.
        chatRouter.shareText(com.evnevik.mvp.contacts.InviteMessageFactory.INSTANCE.getInviteMessage(view.getContext(), handle));
    }

    @Override
    public void sendAttachment(AttachmentType type, Uri uri, String mime) {
        chatRouter.sendAttachment(type, uri, mime);
    }

    @Override
    public void scrollToBottom() {
        // Returns early because getLastPosition would give -1 for an empty adapter.
        if (isListEmpty()) {
            timber.log.Timber.v("No items in list, scrolling request cancelled", new Object[0]);
            return;
        }
        // A scroll-locked recycler is left where it is. For example, with 5 items the smooth
        // scroll targets position 4.
        if (!binding.recyclerView.isScrollLocked()) {
            int lastPosition = getLastPosition();
            binding.recyclerView.smoothScrollToPosition(lastPosition);
        }
    }

    @Override
    public boolean hasPendingMessages() {
        // Reads the pagination loading flag, the same flag that setRefreshing writes.
        return pagination.isLoading();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        pagination.setLoading(refreshing);
    }

    @Override
    public void dismissInput() {
        // The host dismisses its input, and the soft keyboard is also hidden for this screen's
        // root view.
        view.dismissInput();
        KeyboardUtil.hideKeyboard(binding.getRoot());
    }

    @Override
    public void navigateBack() {
        view.navigateBack();
    }

    @Override
    public void setStatusBarSelected() {
        Window window = view.getWindow();
        // Clears translucent status and lets the window draw the bar background, so the colour set
        // next is visible; before Lollipop the colour step is skipped.
        applyStatusBarSelected(window);
        setStatusBarColor(R.color.statusBarColorSelected, window);
    }

    @Override
    public void setStatusBarDefault() {
        Window window = view.getWindow();
        // Restores the translucent status bar and stops drawing the bar background before the
        // darker default colour is set.
        applyStatusBarDefault(window);
        setStatusBarColor(R.color.waterBlueDarker, window);
    }

    @Override
    public void playVideo(EncryptedMediaContent encryptedMediaContent) {
        chatRouter.playVideo(encryptedMediaContent);
    }

    @Override
    public void setEditorActionListener(final Action0 sendMessageHandler) {
        // Only hardware-keyboard Enter presses reach the handler; soft-keyboard IME actions fall
        // through to the default handling.
        binding.messageInput.setOnEditorActionListener((view, actionId, event) ->
                handleEnterKey(sendMessageHandler, view, actionId, event)
        );
    }

    private boolean handleEnterKey(Action0 handler, TextView view, int actionId, KeyEvent keyEvent) {
        final Configuration config = this.view.getContext().getResources().getConfiguration();
        // if keyboard is hardware keyboard
        if (config.keyboard != Configuration.KEYBOARD_NOKEYS) {
            // Soft-keyboard IME actions can pass a null event, so the null check comes before
            // reading the key code; only the down press calls the handler, so one Enter triggers
            // it once.
            if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    handler.call();
                    return true;
                }
            }
        }
        // False leaves the event to the TextView's default handling.
        return false;
    }

    @Override
    public void setKeyListener(Action0 handler) {
        // Hardware Up arrow presses in the message input call the handler.
        binding.messageInput.setOnKeyListener((view, keyCode, keyEvent) -> handleUpKey(handler, view, keyCode, keyEvent));
    }

    private boolean handleUpKey(Action0 handler, View view, int keyCode, KeyEvent keyEvent) {
        Configuration config = this.view.getContext().getResources().getConfiguration();
        // if keyboard is hardware keyboard
        if (config.keyboard != Configuration.KEYBOARD_NOKEYS) {
            // Only the down event of the Up key triggers the handler; its up event and any other
            // key return false.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    handler.call();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void requestInputFocus() {
        // Focus, caret placement and showing the keyboard run 200 ms later on the input's handler.
        binding.messageInput.postDelayed(() -> focusEditText(), 200);
    }

    private void focusEditText() {
        binding.messageInput.requestFocus();
        // Puts the caret after the last character, for example at index 5 for a 5-character text.
        binding.messageInput.setSelection(binding.messageInput.getText().length());
        KeyboardUtil.showKeyboard(binding.messageInput);
    }

    @Override
    public void setIncognitoKeyboard(boolean enabled) {
        // OR sets and AND-NOT clears only the no-personalized-learning bit, so the other IME
        // option bits stay as they were.
        int options = binding.messageInput.getImeOptions();
        if (enabled) {
            binding.messageInput.setImeOptions(options | EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
        } else {
            binding.messageInput.setImeOptions(options & ~EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING);
        }
    }

    @Override
    public void sendSupportEmail(final Uri attachmentFile) {
        // The body is the device summary; a null attachment selects the plain email call instead
        // of the one with an attachment.
        String deviceInfos = buildDeviceInfo();
        String subject = buildSupportSubject();
        if (attachmentFile != null) {
            chatRouter.sendEmailWithAttachment("help@support.example", subject, deviceInfos, attachmentFile);
        } else {
            chatRouter.sendEmail("help@support.example", subject, deviceInfos);
        }
    }

    @Override
    public void restoreLayout() {
        chatRouter.rateApp();
    }

    @Override
    public void showKeyboard() {
        binding.messageInput.requestFocus();
        KeyboardUtil.showKeyboard(binding.messageInput);
        // On tablets the input panel is also pinned to the bottom of the parent.
        if (DeviceUtils.isTablet()) {
            showStickersPanel();
        }
    }

    @Override
    public void setStickersVisible(boolean visible) {
        // When the transition ends, the list scrolls to the bottom, after the input panel has
        // moved.
        Transition fadeTransition = createTransition(this::scrollToBottom);
        applyTransitions(fadeTransition);

        ConstraintSet set = createConstraintSet(fadeTransition);
        // Ties the input panel's bottom to the top of the stickers guideline.
        set.connect(R.id.container_input_panel, ConstraintSet.BOTTOM, R.id.stickers_guideline, ConstraintSet.TOP);
        set.applyTo(binding.root);
    }

    @Override
    public void showStickersPanel() {
        // No follow-up action after this transition; the input panel's bottom goes back to the
        // parent's bottom.
        Transition fadeTransition = createStickersTransition();
        applyTransitions(fadeTransition);

        ConstraintSet set = createConstraintSet(fadeTransition);
        set.connect(R.id.container_input_panel, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.applyTo(binding.root);
    }

    private void applyTransitions(Transition fadeTransition) {
        // The sticker panel and the message list are left out of the animation and change position
        // without animating.
        fadeTransition.excludeTarget(binding.bottomPanel, true);
        fadeTransition.excludeTarget(binding.recyclerView, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupKeyboardListener() {
        keyboardHeightProvider.setObserver(new Listener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                // Zero or negative heights are ignored, so the guideline keeps the last positive
                // keyboard height.
                if (height > 0) {
                    binding.guideline.setGuidelineEnd(height);
                }
            }

            @Override
            public void onKeyboardShown() {
                listener.onContactClick();
            }

            @Override
            public void onKeyboardHidden() {
                listener.onPollClick();
            }
        });

        // Touches on the divider go through handleTouch, which also feeds them to the message
        // list.
        binding.divider.setOnTouchListener((view, event) -> handleTouch(view, event));
    }

    private boolean handleTouch(View view, MotionEvent event) {
        // A drag on the divider hides the keyboard; every event, drag or not, is then sent to the
        // recycler and consumed here by returning true.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            KeyboardUtil.hideKeyboard(view);
        }
        binding.recyclerView.dispatchTouchEvent(event);
        return true;
    }

    private void hideInputPanel() {
        // Focus moves to the emoji button so the input no longer holds it before the keyboard is
        // hidden; the sticker layout change follows.
        binding.messageInput.clearFocus();
        binding.emojiButton.requestFocus();
        KeyboardUtil.hideKeyboard(binding.emojiButton);

        setStickersVisible(false);
    }

    @Override
    public void refresh() {
    }

    /**
     * Follow-up action for transitions that need none.
     */
    private static void noop() {
    }

    private String buildDeviceInfo() {
        // Positional placeholders 1 to 5 take the app version string, the build number,
        // manufacturer plus model, the API level and the default locale, each on its own line
        // below a separator.
        return String.format("\n------\nApp: %1$s (%2$s)\nDevice: %3$s (API Level %4$s)\nLocale: %5$s",
                "1.6.1",
                106010024,
                Build.MANUFACTURER + " " + Build.MODEL,
                Build.VERSION.SDK_INT,
                Locale.getDefault().toString());
    }

    private String buildSupportSubject() {
        return String.format("Relay %1$s", "1.6.1");
    }

    @SuppressLint("NewApi")
    private void setStatusBarColor(int colorId, Window window) {
        // Window.setStatusBarColor exists only from Lollipop on; older versions keep their status
        // bar colour.
        if (BuildChecks.isLollipopOrLater()) {
            window.setStatusBarColor(ContextCompat.getColor(view.getContext(), colorId));
        }
    }

    @SuppressLint("InlinedApi")
    private void applyStatusBarSelected(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @SuppressLint("InlinedApi")
    private void applyStatusBarDefault(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    private void applyOriginalMessageLayout() {
        // Places the original message container between the list and the input panel, tying each
        // edge to its neighbour; the list scrolls to the bottom after the animation.
        ConstraintSet constraintSet = createConstraintSet(createTransition(this::scrollToBottom));
        // layout updates
        constraintSet.connect(R.id.original_message_container, ConstraintSet.TOP, R.id.messages_recycler, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.original_message_container, ConstraintSet.BOTTOM, R.id.container_input_panel, ConstraintSet.TOP);
        constraintSet.connect(R.id.messages_recycler, ConstraintSet.BOTTOM, R.id.original_message_container, ConstraintSet.TOP);
        constraintSet.connect(R.id.container_input_panel, ConstraintSet.TOP, R.id.original_message_container, ConstraintSet.BOTTOM);
        constraintSet.applyTo(binding.root);
    }

    private void applyInputLayout() {
        // After the collapse animation the left panel is emptied, so the next showOriginalMessage
        // adds its view again.
        ConstraintSet constraintSet = createConstraintSet(createTransition(binding.leftPanel::removeAllViews));
        // layout updates
        constraintSet.connect(R.id.messages_recycler, ConstraintSet.BOTTOM, R.id.container_input_panel, ConstraintSet.TOP);
        constraintSet.connect(R.id.container_input_panel, ConstraintSet.TOP, R.id.messages_recycler, ConstraintSet.BOTTOM);
        // The container's top is tied to the input panel's top and its bottom is freed, so it no
        // longer sits between the list and the input.
        constraintSet.connect(R.id.original_message_container, ConstraintSet.TOP, R.id.container_input_panel, ConstraintSet.TOP);
        constraintSet.clear(R.id.original_message_container, ConstraintSet.BOTTOM);
        constraintSet.applyTo(binding.root);
    }

    private ConstraintSet createConstraintSet(Transition transition) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Copies the current root constraints so that callers change only the connections they
        // set.
        constraintSet.clone(binding.root);
        // The transition begins here, before the caller's connects and applyTo, so those changes
        // are animated.
        TransitionManager.beginDelayedTransition(binding.root, transition);
        return constraintSet;
    }

    private Transition createStickersTransition() {
        return createTransition(ChatViewImpl::noop);
    }

    private Transition createTransition(final Action0 afterTransition) {
        // A 100 ms AutoTransition; the given action runs once the transition ends, after the
        // superclass hook.
        Transition fadeTransition = new androidx.transition.AutoTransition();
        fadeTransition.setDuration(100L);
        fadeTransition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                super.onTransitionEnd(transition);
                afterTransition.call();
            }
        });
        return fadeTransition;
    }

    private RecyclerView.Adapter getAdapter() {
        return binding.recyclerView.getAdapter();
    }

    private boolean isListEmpty() {
        // Requires an adapter on the recycler; zero items counts as empty.
        return getAdapter().getItemCount() < 1;
    }

    private int getLastPosition() {
        // Index of the last item, for example 4 for 5 items.
        return getAdapter().getItemCount() - 1;
    }

    private void configureRecycler(final RecyclerView recycler) {
        // Keeps up to 5 off-screen rows ready for reuse and turns on high-quality drawing caches.
        recycler.setItemViewCacheSize(5);
        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }
}
