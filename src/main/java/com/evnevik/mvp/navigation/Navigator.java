/*
 * Gathers the app's screen changes, outside-app intents and simple dialogs behind one object tied
 * to a single MainView. Most methods build an Intent from the view's context and pass it to the
 * view's startActivity, startActivityForResult or showDialog. When the view is already a
 * DashboardActivity, the chat, contacts, groups and home methods switch that activity's content in
 * place instead of starting a new one. Many intents aimed at other apps go through
 * startActivitySafely, which logs and drops a missing handler, and openBrowser adds a confirm step
 * for anonymous accounts. Several methods cast the context to Activity, so the view must be backed
 * by one.
 */
package com.evnevik.mvp.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import com.j.mvp.dialog.DialogWrapper;
import com.j.mvp.dialog.ErrorDialog;
import com.google.android.gms.common.GoogleApiAvailability;
import com.theartofdev.edmodo.cropper.CropImage;
import com.tungsten.app.R;
import com.evnevik.binding.DialogWithEditTextBinding;
import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.TungstenApplication;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.contacts.invite.InviteDialog;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.chat.attachment.SavedAttachment;
import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsActivity;
import com.evnevik.mvp.chat.create.ChatCreateActivity;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chat.forward.choose.ForwardMessageActivity;
import com.evnevik.mvp.chat.param.ChatParam;
import com.evnevik.mvp.chat.upload.attachmentpreview.AttachmentPreviewActivity;
import com.evnevik.mvp.chat.upload.attachmentpreview.param.AttachmentPreviewParam;
import com.evnevik.mvp.chatgroup.details.ChatGroupDetailsActivity;
import com.evnevik.mvp.chatgroup.details.args.ChatGroupArgsImpl;
import com.evnevik.mvp.chatgroup.list.state.ChatGroupStateImpl;
import com.evnevik.mvp.chatgroup.members.AddRemoveGroupMembersActivity;
import com.evnevik.mvp.chatgroup.members.model.GroupKeyImpl;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.contacts.add.qrcode.AddContactByQrCodeActivity;
import com.evnevik.mvp.contacts.add.qrcode.param.AddContactByQrCodeParam;
import com.evnevik.mvp.contacts.add.username.AddContactByUsernameActivity;
import com.evnevik.mvp.contacts.add.username.model.AddContactStateImpl;
import com.evnevik.mvp.contacts.state.DefaultContactsState;
import com.evnevik.mvp.contacts.request.list.ListContactRequestsActivity;
import com.evnevik.mvp.dashboard.DashboardActivity;
import com.evnevik.mvp.forceupdate.ForceUpdateActivity;
import com.evnevik.mvp.imageselector.ImageSelectorDialog;
import com.evnevik.mvp.login.choose.LoginChooseActivity;
import com.evnevik.mvp.login.password.LoginWithPasswordActivity;
import com.evnevik.mvp.login.setphonenumber.LoginSetPhoneNumberActivity;
import com.evnevik.mvp.login.setphonenumber.model.PhoneNumberData;
import com.evnevik.mvp.persona.changepassword.ChangePasswordActivity;
import com.evnevik.mvp.persona.edit.PersonaEditActivity;
import com.evnevik.mvp.persona.edit.profile.SimpleProfileInfo;
import com.evnevik.mvp.persona.info.PersonaInfoActivity;
import com.evnevik.mvp.persona.info.key.PersonaIdValue;
import com.evnevik.mvp.player.video.VideoPlayerActivity;
import com.evnevik.mvp.player.video.param.VideoPlayerParam;
import com.evnevik.mvp.profile.info.ProfileInfoActivity;
import com.evnevik.mvp.profile.info.args.ProfileInfoArgsImpl;
import com.evnevik.mvp.quickguide.QuickGuideActivity;
import com.evnevik.mvp.settings.incognito.IncognitoKeyboardSettingsActivity;
import com.evnevik.mvp.signup.choose.SignupChooseActivity;
import com.evnevik.mvp.signup.createprofile.anonymousprofile.SignupWithPasswordCreateProfileActivity;
import com.evnevik.mvp.signup.createprofile.publicprofile.SignupWithPhoneCreateProfileActivity;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.mvp.util.SharedContent;
import com.evnevik.mvp.util.ValueChangeListener;
import com.evnevik.mvp.v2.HostActivity;
import com.evnevik.mvp.v2.ProfileScopedHostActivity;
import com.evnevik.mvp.v2.security.manage.ManageLockFragment;
import com.evnevik.mvp.viewer.image.ImageViewerActivity;
import com.evnevik.mvp.viewer.image.model.ImageViewerParamImpl;
import com.evnevik.util.ServerEndpoints;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.ImageChooserIntents;
import com.evnevik.util.android.InstallSourceChecker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Holds no navigation state of its own: every call reads the view's current context, so one
 * instance stays bound to the view it was built with.
 */
public class Navigator {
    private final MainView view;
    private final Dialogs dialogs;
    private final AccountRepository accountRepository;
    private final InstallSourceChecker installSourceChecker;
    private final ServerEndpoints serverEndpoints;

    public Navigator(@NotNull MainView view,
                     @NotNull AccountRepository accountRepository,
                     @NotNull InstallSourceChecker installSourceChecker,
                     @NotNull ServerEndpoints serverEndpoints) {
        this.view = view;
        // The dialog helper is built once from the view's context at construction, so browser
        // confirm dialogs always attach to that same context.
        this.dialogs = new AndroidDialogs(view.getContext());
        this.accountRepository = accountRepository;
        this.installSourceChecker = installSourceChecker;
        this.serverEndpoints = serverEndpoints;
    }


    public void openLoginChoose(boolean logoutOrCloseSession) {
        Intent intent = LoginChooseActivity.newIntent(view.getContext(), logoutOrCloseSession);
        view.startActivity(intent);
    }

    public void openChat(@NotNull String conversationId) {
        // Each openChat variant wraps a ChatParam in a ChatListParam with false as its first
        // argument and differs only in what the chat receives: nothing, forwarded messages, shared
        // content or prefilled text.
        openChatList(new ChatListParam(false, ChatParam.forConversation(conversationId)));
    }

    public void openChatWithMessages(@NotNull String conversationId, @NotNull List<OriginalMessageParam> messages) {
        openChatList(new ChatListParam(false, ChatParam.forConversation(conversationId, messages)));
    }

    public void openChatWithParam(@NotNull String conversationId, @NotNull SharedContent sharedContent) {
        openChatList(new ChatListParam(false, ChatParam.forConversation(conversationId, sharedContent)));
    }

    public void openChatWithText(@NotNull String conversationId, @NotNull String text) {
        openChatList(new ChatListParam(false, ChatParam.forConversation(conversationId, text)));
    }

    public void openDashboard(boolean clean, boolean removeLockOnWarmStart, String stickerPackUri) {
        Intent intent;
        // Chooses among three cases. For clean=true a fresh intent is always started with the
        // reload action. For clean=false outside the dashboard, a plain intent is started. For
        // clean=false inside the dashboard, the list is switched in place, and stickerPackUri is
        // not passed on that path because only removeLockOnWarmStart goes into the ChatListParam.
        if (clean || !(view.getContext() instanceof DashboardActivity)) {
            intent = DashboardActivity.createChatGroupListIntent(view.getContext(), new ChatListParam(removeLockOnWarmStart, null, stickerPackUri));

            if (clean) {
                // The reload action is only set for a clean start, so the dashboard can tell a
                // forced reload from an ordinary launch.
                intent.setAction("ACTION_RELOAD_ACTIVITY");
            }

            view.startActivity(intent);
        } else {
            ((DashboardActivity) view.getContext()).openChatGroupList(new ChatListParam(removeLockOnWarmStart));
        }
    }

    public void forwardMessage(@NotNull SharedContent sharedContent) {
        view.startActivity(ForwardMessageActivity.createFileIntent(view.getContext(), sharedContent));
        // The current screen is finished after the forward screen starts, so pressing back does
        // not return to it; forwardMessages below does not finish.
        view.finish();
    }

    public void forwardToChat(@NotNull String shareableText) {
        view.startActivity(ForwardMessageActivity.createTextIntent(view.getContext(), shareableText));
        view.finish();
    }

    public void openContacts() {

        // Already inside the dashboard, the contacts state is shown in place, which avoids
        // stacking a second dashboard.
        if (view.getContext() instanceof DashboardActivity) {
            ((DashboardActivity) view.getContext()).openChatGroupList(new DefaultContactsState());
        } else {
            Intent intent = DashboardActivity.createChatGroupListIntent(view.getContext(), new DefaultContactsState());
            view.startActivity(intent);
        }
    }


    /**
     * The invite sheet that the contacts screen offers for a phone-book entry, here without one:
     * it shares the invitation with the visible profile's handle.
     */
    public void openInvite() {
        // blockingGet waits on the calling thread until the active profile's handle is available.
        String handle = TungstenApplication.fromContext(view.getContext()).getAppComponent().getProfileComponentResolver()
                .getProfileConnection().getProfile().getActiveProfile().map(Profile::getHandle).blockingGet();
        new InviteDialog(view.getContext()).showInvite(this, handle, null, null);
    }

    public void openForceUpdate() {
        Intent intent = ForceUpdateActivity.createIntent(view.getContext());
        view.startActivity(intent);
    }

    public void openSignupChoose() {
        Intent intent = SignupChooseActivity.createIntent(view.getContext());
        view.startActivity(intent);
    }

    public void openSignupWithPhone() {
        Intent intent = SignupWithPhoneCreateProfileActivity.createIntent(view.getContext());
        view.startActivity(intent);
    }

    public void openSignupWithPassword() {
        Intent intent = SignupWithPasswordCreateProfileActivity.createIntent(view.getContext());
        view.startActivity(intent);
    }

    public void openLoginWithPassword() {
        Intent intent = LoginWithPasswordActivity.createIntent(view.getContext());
        view.startActivity(intent);
    }

    public void openSetPhoneNumber(@NotNull String deviceId) {
        Intent intent = LoginSetPhoneNumberActivity.createIntent(view.getContext(), new PhoneNumberData(deviceId));
        view.startActivity(intent);
    }

    public void openChatGroups() {
        if (view.getContext() instanceof DashboardActivity) {
            ((DashboardActivity) view.getContext()).openChatGroupList(new ChatGroupStateImpl());
        } else {
            Intent intent = DashboardActivity.createChatGroupListIntent(view.getContext(), new ChatGroupStateImpl());
            view.startActivity(intent);
        }
    }

    /**
     * Inside the dashboard this shows its settings section; from anywhere else it starts the
     * dashboard from its plain intent, without a list state.
     */
    public void openDashboardHome() {
        if (view.getContext() instanceof DashboardActivity) {
            ((DashboardActivity) view.getContext()).openSettings();
        } else {
            Intent intent = DashboardActivity.createIntent(view.getContext());
            view.startActivity(intent);
        }
    }

    public void openImageViewer(@NotNull View imageView, @NotNull final String messageId) {
        Intent intent = ImageViewerActivity.createIntent(view.getContext(), new ImageViewerParamImpl(messageId));

        // The shared-element animation pairs imageView with the viewer through the view's
        // transition name; the cast requires the view's context to be an Activity.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) view.getContext(), imageView, ViewCompat.getTransitionName(imageView));

        view.startActivityWithOptions(intent, options.toBundle());
    }

    public void captureImage(@NotNull Uri saveFile, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no camera app resolves the intent, nothing happens and no result arrives for
        // requestCode.
        if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, saveFile);
            // Permissions are granted before the start so that whichever camera app the user picks
            // can already write the photo into saveFile.
            grantUriToApps(saveFile, intent);
            view.startActivityForResult(intent, requestCode);
        }
    }

    public void shareFile(@NotNull File file, @Nullable CharSequence title) {
        // The authority is the package name plus ".fileprovider", so it must match the
        // FileProvider declared for this app; a file outside that provider's configured paths
        // makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + ".fileprovider", file);

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The share is always labelled as an image, whatever the file holds.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant goes with the intent, so the receiving app can open the content URI
        // without broader storage access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivitySafely(Intent.createChooser(intent, title));
    }

    public void pickMedia() {
        Intent intent = new Intent();
        // The broad type opens the picker to anything, and EXTRA_MIME_TYPES narrows it to images
        // and videos for pickers that honour that extra.
        intent.setType("*/*");
        String[] extraMimeTypes = new String[]{"image/*", "video/*"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes);

        intent.setAction(Intent.ACTION_GET_CONTENT);

        if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
            // pickMedia and pickImage both report under request code 1338, so the result handler
            // cannot tell them apart by code.
            view.startActivityForResult(intent, 1338);
        }
    }

    public void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
            view.startActivityForResult(intent, 1338);
        }
    }

    public void addContactByUsername() {
        final Intent intent = AddContactByUsernameActivity.createIntent(
                view.getContext(),
                new AddContactStateImpl());

        // The result returns to the view under request code 20003.
        view.startActivityForResult(intent, 20003);
    }

    public void openFile(@NotNull File file) {
        Uri uri = FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + ".fileprovider", file);

        Intent open = new Intent(Intent.ACTION_VIEW, uri);
        // setFlags replaces any flags on the intent, leaving only the read grant the viewer app
        // needs for the content URI.
        open.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (open.resolveActivity(view.getContext().getPackageManager()) != null) {
            view.startActivity(open);
        } else {
            // When no installed app can view this file type, the user gets an alert instead of a
            // crash.
            showAlert(R.string.conversation__open_file_error_missing_application_dialog_message);
        }
    }

    public void playVideo(@NotNull EncryptedMediaContent mediaContent) {
        Intent intent = VideoPlayerActivity.createIntent(view.getContext(), new VideoPlayerParam(mediaContent));
        view.startActivity(intent);
    }

    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        // Unlike pickMedia and pickImage, this starts without first checking that a picker
        // resolves.
        view.startActivityForResult(intent, 1339);
    }

    public void openGroupDetails(@NotNull String id) {
        Intent intent = ChatGroupDetailsActivity.newIntent(view.getContext(), new ChatGroupArgsImpl(id));
        view.startActivityForResult(intent, 1342);
    }

    public void openChatCreate(ChatCreationArgs.Mode mode) {
        Intent intent = ChatCreateActivity.newIntent(view.getContext(), mode);
        view.startActivity(intent);
    }

    public void openPersonaInfo(String personaId) {
        Intent intent = PersonaInfoActivity.createIntent(view.getContext(), new PersonaIdValue(personaId));
        view.startActivity(intent);
    }

    public void openProfileInfo(@NotNull String profileId) {
        Intent intent = ProfileInfoActivity.createIntent(view.getContext(), new ProfileInfoArgsImpl(profileId));
        view.startActivityForResult(intent, 1345);
    }

    public void openGroupMembers(@NotNull String id) {
        Intent intent = AddRemoveGroupMembersActivity.createIntent(view.getContext(), new GroupKeyImpl(id));
        view.startActivityForResult(intent, 1340);
    }

    public void showImageSelector(@NotNull Uri photoUri, @NotNull LinkRepository permissions, @NotNull Dialogs dialogs) {
        // The dialog receives this navigator so its choices can call back into capture, pick and
        // crop methods.
        new ImageSelectorDialog(view.getContext()).showImageSelector(photoUri, this, permissions, dialogs);
    }

    public void pickChooserImage() {
        Intent intent = ImageChooserIntents.createImageChooserIntent(view.getContext(), view.getContext().getString(R.string.pick_image_intent_chooser_title));
        view.startActivityForResult(intent, 1341);
    }

    public void cropImage(@NotNull final Uri contentUri) {
        // The crop is locked to a 1:1 square, and its result is delivered to the activity that the
        // context is cast to.
        CropImage.activity(contentUri).setAspectRatio(1, 1).start((Activity) view.getContext());
    }

    public void openSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        view.startActivity(intent);
    }


    /**
     * The listener fires only when the positive apply button is clicked, and receives the
     * binding's current text, so typed edits are not reported before then.
     */
    public void showEditTextDialog(int titleId, String value, int hint, ValueChangeListener listener) {
        DialogWithEditTextBinding binding = DialogWithEditTextBinding.inflate(LayoutInflater.from(view.getContext()));

        binding.setText(value);
        binding.setHint(view.getContext().getString(hint));

        ErrorDialog dialog = new ErrorDialog.Builder(view, R.style.DialogCustomLight, binding.getRoot())
                .setTitle(titleId)
                .setPositiveText(R.string.dialog_button_apply)
                .setClickListener(v -> {
                    listener.onValueChanged(binding.getText());
                })

                .build();

        // The dialog is shown through the view rather than directly, leaving its lifecycle to the
        // view.
        view.showDialog(dialog);
    }


    public void openSplash() {
        Intent intent = SplashScreenActivity.createIntent(view.getContext());

        view.startActivity(intent);
    }

    /** Switches to another stored profile: the splash screen makes it active and opens its dashboard. */
    public void openSplash(String targetProfileId) {
        view.startActivity(SplashScreenActivity.createIntent(view.getContext(), targetProfileId));
    }

    public void openAppSettings() {
        Uri packageUri = Uri.fromParts("package", view.getContext().getPackageName(), null);

        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appSettingsIntent.setData(packageUri);

        view.startActivity(appSettingsIntent);
    }

    public void openIncognitoSettings() {
        view.startActivity(IncognitoKeyboardSettingsActivity.createIntent(view.getContext()));
    }

    public void navigateTo(String uri) {
        // The URI is logged at debug level before the view handles it.
        timber.log.Timber.d("Navigating to %s", uri);
        view.openDeepLink(uri);
        // The current screen closes after handing off the deep link, so back does not land on it
        // again.
        view.finish();
    }

    public void openQuickGuide() {
        view.startActivity(QuickGuideActivity.createIntent(view.getContext()));
        view.finish();
    }

    public void dial(String phoneNumber) {
        final Intent dial = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in, for example "+123" becomes
        // "tel:+123"; the user still has to place the call.
        dial.setData(Uri.parse(String.format("tel:%s", phoneNumber)));
        startActivitySafely(dial);
    }

    public void forwardMessages(@NonNull List<OriginalMessageParam> originalMessageParams) {
        view.startActivity(ForwardMessageActivity.createMessagesIntent(view.getContext(), originalMessageParams));
    }

    public void showNotImplemented() {
        // The application context is used so the toast does not hold on to the view's context.
        Toast.makeText(view.getContext().getApplicationContext(), R.string.not_implemented, Toast.LENGTH_SHORT).show();
    }

    public void openHomeThen(String conversationId) {
        // finish only schedules the screen's end, so openChat can still use the same context right
        // after.
        view.finish();
        openChat(conversationId);
    }

    @Deprecated
    public void showAlert(@StringRes int message) {
        DialogWrapper dialog = new DialogWrapper(
                new AlertDialog.Builder(view.getContext())
                        .setMessage(message)
                        .setPositiveButton(R.string.generic__ok, (dialogInterface, which) -> dialogInterface.dismiss())
                        .create());

        // A single OK button dismisses the dialog; there is no listener for the caller.
        view.showDialog(dialog);
    }

    @Deprecated
    public void showAlertWithTitle(@StringRes int title, @StringRes int message) {
        DialogWrapper dialog = new DialogWrapper(
                new AlertDialog.Builder(view.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.generic__ok, (dialogInterface, which) -> dialogInterface.dismiss())
                        .create());

        view.showDialog(dialog);
    }

    @Deprecated
    public void showThreeButtonAlert(@StringRes int title,
                                     @StringRes int message,
                                     @StringRes int positiveTitle,
                                     @StringRes int negativeTitle,
                                     @StringRes int neutralTitle,
                                     DialogInterface.OnClickListener positiveListener,
                                     DialogInterface.OnClickListener negativeListener,
                                     DialogInterface.OnClickListener neutralListener) {
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveTitle, positiveListener)
                .setNegativeButton(negativeTitle, negativeListener)
                .setNeutralButton(neutralTitle, neutralListener)
                .create();

        DialogWrapper dialog = new DialogWrapper(alertDialog);

        // The dialog is shown before the button is styled, because AlertDialog.getButton returns
        // null until the dialog has been shown.
        view.showDialog(dialog);

        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The negative action is painted in the error colour to mark it as the destructive choice.
        negativeButton.setTextColor(view.getContext().getResources().getColor(R.color.error));
    }

    @Deprecated
    public void showTwoButtonAlert(@StringRes int title,
                                   @StringRes int message,
                                   @StringRes int positiveTitle,
                                   @StringRes int negativeTitle,
                                   DialogInterface.OnClickListener positiveListener,
                                   DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveTitle, positiveListener)
                .setNeutralButton(negativeTitle, negativeListener);
        // The inflated title view sets the same title text again, with the custom title layout.
        builder.setCustomTitle(createTitleView(title));

        AlertDialog alertDialog = builder.create();

        DialogWrapper dialog = new DialogWrapper(alertDialog);

        view.showDialog(dialog);
    }

    /**
     * Inflates the dialog_title layout without a parent, so the dialog builder can attach it as
     * the custom title.
     */
    private TextView createTitleView(@StringRes int title) {
        TextView titleView = (TextView) LayoutInflater
                .from(view.getContext())
                .inflate(R.layout.dialog_title, null, false);
        titleView.setText(title);
        return titleView;
    }

    public void goHome() {
        view.finish();
    }

    public void rateApp() {
        // Installs not from the Play Store are sent to the server's APK download URL; Play Store
        // installs go to the store's web page.
        if (!installSourceChecker.isInstalledFromPlayStore()) {
            openUrl(serverEndpoints.getApkDownloadUrl());
        } else {
            openUrl("https://play.google.com/store/apps/details?id=com.tungsten.app");
        }
    }

    public void openContactRequests() {
        view.startActivity(ListContactRequestsActivity.createIntent(view.getContext()));
    }

    public void sendSms(String phoneNumber, String text) {
        // The smsto: scheme targets SMS apps only, and the body goes in the "sms_body" extra that
        // messaging apps read.
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", text);
        startActivitySafely(intent);
    }

    public void sendEmail(String email, String subject, String body) {
        // The mailto: URI limits the choice to mail apps, while EXTRA_EMAIL also fills in the
        // recipient for apps that read the extra.
        Uri uri = Uri.parse("mailto:" + email);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivitySafely(intent);
    }

    @SuppressLint("IntentReset")
    public void sendEmailWithAttachment(@NotNull String email,
                                        @NotNull String subject,
                                        @NotNull String text,
                                        @NotNull Uri attachmentUri) {
        Uri uri = Uri.parse("mailto:");

        Intent intent = new Intent(Intent.ACTION_SEND, uri);
        // setType clears the mailto: data set in the constructor, which the IntentReset
        // suppression above accepts; the message/rfc822 type and EXTRA_EMAIL then carry the mail
        // target.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, attachmentUri);

        startActivitySafely(intent);
    }

    public void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivitySafely(Intent.createChooser(intent, view.getContext().getString(R.string.generic__send_using_external_application)));
    }

    public void openBrowser(final String url) {
        // Anonymous accounts get a confirm dialog with a checkbox, keyed
        // "NAVIGATE_TO_BROWSER_DIALOG_KEY", before the URL opens; all other accounts open it at
        // once.
        if (isConfirmBrowserEnabled()) {
            dialogs.showCheckboxConfirmDialog("NAVIGATE_TO_BROWSER_DIALOG_KEY",
                    R.string.confirm_open_web_browser_dialog__title,
                    R.string.confirm_open_web_browser_dialog__message,
                    R.string.confirm_open_web_browser_dialog__confirm_button,
                    R.string.generic__cancel,
                    () -> openUrlDirect(url));
        } else {
            openUrlIntent(url);
        }
    }

    private void openUrlDirect(String url) {
        openUrlIntent(url);
    }

    /**
     * Unlike openBrowser, this never asks for confirmation.
     */
    public void openUrl(String url) {
        openUrlIntent(url);
    }

    public void openChangePassword() {
        Intent intent = ChangePasswordActivity.createIntent(view.getContext());
        view.startActivityForResult(intent, 1343);
    }

    public void openSecuritySettings() {
        openHost(R.navigation.nav_security_settings, false, null);
    }

    public void openSetAppLock() {
        openHost(R.navigation.nav_manage_app_lock, false, ManageLockFragment.LockMode.Set);
    }

    public void openDeviceList() {
        openHost(R.navigation.nav_my_device_list, true, null);
    }

    public void openChangeAppLock() {
        openHost(R.navigation.nav_manage_app_lock, false, ManageLockFragment.LockMode.Change);
    }

    public void openAttachmentPreview(@NotNull AttachmentType type,
                                      @NotNull Uri attachmentUri,
                                      @NotNull String fileName) {
        Intent intent = AttachmentPreviewActivity.createIntent(view.getContext(), new AttachmentPreviewParam(type, attachmentUri, fileName));
        view.startActivityForResult(intent, 1344);
    }

    /** Sends an attachment from a chat through its preview screen; the chat passes no name. */
    public void sendAttachment(@NotNull AttachmentType type, @NotNull Uri attachmentUri, String fileName) {
        // A null fileName becomes an empty string, because the preview parameter is declared
        // non-null.
        openAttachmentPreview(type, attachmentUri, fileName == null ? "" : fileName);
    }

    public void showPlayServicesError() {
        // Shows the Play Services dialog for error code 2 with request code 1347; it is shown
        // directly rather than through the view, and it requires an Activity context.
        GoogleApiAvailability.getInstance().getErrorDialog((Activity) view.getContext(), 2, 1347).show();
    }

    public void openEditPersona(@NotNull Profile profile) {
        Intent intent = PersonaEditActivity.newIntent(view.getContext(),
                new SimpleProfileInfo(profile.getId(), profile.getName(), profile.getAvatarUrl(), profile.getHandle()));
        view.startActivity(intent);
    }

    public void addContactByQrCode(@NonNull String handle) {
        startActivitySafely(AddContactByQrCodeActivity.createIntent(
                view.getContext(),
                new AddContactByQrCodeParam(handle)));
    }

    public void shareLink(@NonNull String link) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        intent.setType("text/plain");

        startActivitySafely(Intent.createChooser(intent, view.getContext().getString(R.string.share__share_with)));
    }

    public void shareAttachment(SavedAttachment savedAttachment) {
        Uri uri = FileProvider.getUriForFile(view.getContext(), view.getContext().getPackageName() + ".fileprovider", savedAttachment.getFile());

        final Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type comes from the attachment's message content, so the chooser offers apps
        // suited to that kind of file.
        intent.setType(MimeTypeMapper.INSTANCE.mimeTypeOf(savedAttachment.getMessageContent()));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivitySafely(Intent.createChooser(intent, view.getContext().getString(R.string.share__share_with)));
    }

    public void openPlayStore() {
        openMarket("com.tungsten.app");
    }

    public void openMarket(String appPackage) {
        try {
            // The market: scheme opens an installed store app; if none handles it, the
            // ActivityNotFoundException leads to the https store page instead.
            view.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (ActivityNotFoundException e) {
            openUrlIntent("https://play.google.com/store/apps/details?id=" + appPackage);
        }
    }

    public void openBurnOnReadSettings(@NotNull String conversationId) {
        view.startActivity(BurnOnReadSettingsActivity.createIntent(view.getContext(), conversationId));
    }

    public void openViewUrl(@NonNull String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        view.startActivity(intent);
    }

    /**
     * Inside the dashboard the list is switched in place; otherwise a new dashboard starts, always
     * with the reload action, unlike openDashboard, which adds it only for a clean start.
     */
    private void openChatList(ChatListParam listParam) {

        if (view.getContext() instanceof DashboardActivity) {
            ((DashboardActivity) view.getContext()).openChatGroupList(listParam);
        } else {
            Intent intent = DashboardActivity.createChatGroupListIntent(view.getContext(), listParam);
            intent.setAction("ACTION_RELOAD_ACTIVITY");
            view.startActivity(intent);
        }
    }

    /**
     * profileScoped picks ProfileScopedHostActivity over HostActivity; of the callers here only
     * openDeviceList sets it, and only the app-lock callers pass a LockMode as args.
     */
    private void openHost(int navigationId, boolean profileScoped, Serializable args) {
        Intent intent = profileScoped
                ? ProfileScopedHostActivity.createIntent(view.getContext(), navigationId, args, true)
                : HostActivity.createIntent(view.getContext(), navigationId, args, true);

        view.startActivity(intent);
    }

    /**
     * Derived from ProfileMetaData::getAnonymousProfile of the active account held in accountRepository.
     */
    private boolean isConfirmBrowserEnabled() {
        // blockingGet waits for the account on the calling thread, and any error counts as false,
        // so a failing lookup opens the URL without confirmation.
        return accountRepository
                .getActiveAccount()
                .map(ProfileMetaData::getAnonymousProfile)
                .onErrorReturnItem(false)
                .blockingGet();
    }

    private void openUrlIntent(String url) {
        final Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);

        openUrlIntent.setData(Uri.parse(url));

        startActivitySafely(openUrlIntent);
    }

    private void grantUriToApps(Uri uri, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
        // ones an implicit start can choose.
        List<ResolveInfo> resInfoList = view.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Each matching package gets both read and write access, because the camera app writes
            // into the URI.
            view.getContext().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }

    private void startActivitySafely(Intent intent) {
        try {
            view.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught and logged as a warning; the caller sees nothing
            // happen, and any other exception still propagates.
            timber.log.Timber.w(e, "Could not find activity to handle intent: %s", intent);
        }
    }
}
