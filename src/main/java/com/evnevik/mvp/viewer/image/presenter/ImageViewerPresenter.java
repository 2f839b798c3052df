/*
 * Drives the image viewer screen. Restoring state loads the message named by the ImageViewerParam
 * and fills an ImageViewModel from its header and media size. When in-app viewing is enabled, it
 * then fetches the sender profile to set the viewed flag. Downloading and saving both run through
 * DownloadAttachmentUseCase, whose subscriber clears the loading flag and may share the decrypted
 * file. Saving first asks for storage permission and offers a retry or app settings when
 * permission is refused. The loaded message is kept in one field that every download and open step
 * reads.
 */
package com.evnevik.mvp.viewer.image.presenter;

import android.annotation.SuppressLint;
import android.view.View;

import com.tungsten.app.R;
import com.evnevik.FeatureToggle;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentParam;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.domain.messaging.usecase.GetMessageUseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.usecase.MessageProfileUseCase;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.viewer.image.model.ImageViewerParam;
import com.evnevik.mvp.viewer.image.model2.ImageViewModel;
import com.evnevik.mvp.viewer.image.presenter2.ImageViewerView;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * Downloads remote image and shows it to the user.
 */
@SuppressWarnings("MethodOnlyUsedFromInnerClass")
public class ImageViewerPresenter extends LifecyclePresenter<ImageViewerView>
    implements ImageViewerView.DismissListener {

  private final GetMessageUseCase loadMessageUseCase;
  private final MediaPathResolver pathUseCase;
  private final DownloadAttachmentUseCase attachmentUseCase;
  private final MessageProfileUseCase senderProfileUseCase;
  private final LinkRepository permissionManager;
  private final ImageViewerView view;
  /**
   * The screen keeps one view model for its whole lifetime: progress, loading and header data are
   * written here, and the view holds this same object after setViewModel.
   */
  private final ImageViewModel viewState;
  private final ImageViewerParam imageParam;

  /**
   * Null until MessageSubscriber receives the message. downloadPhoto, decryptAttachment and
   * openFile all dereference it, so they depend on loading having finished first.
   */
  private PlainChatMessage currentMessage;

  ImageViewerPresenter(final GetMessageUseCase loadMessageUseCase,
      final ImageViewerView view,
      final ImageViewerParam param,
      final DownloadAttachmentUseCase attachmentUseCase,
      final MediaPathResolver pathUseCase,
      final LinkRepository permissionManager,
      final MessageProfileUseCase senderProfileUseCase) {
    super(view);
    this.loadMessageUseCase = loadMessageUseCase;
    this.view = view;
    this.imageParam = param;
    this.attachmentUseCase = attachmentUseCase;
    this.pathUseCase = pathUseCase;
    this.permissionManager = permissionManager;
    this.senderProfileUseCase = senderProfileUseCase;
    this.viewState = new ImageViewModel();
  }

  /**
   * saveState keeps nothing, so the message is fetched again on each restore; the dismiss listener
   * is registered here as well.
   */
  @Override
  public void restoreState(final Map<String, Serializable> savedState) {
    super.restoreState(savedState);
    view.setDismissListener(this);
    loadMessageUseCase.execute(new GetMessageUseCase.GetMessageUseCaseParam(imageParam.getMessageId()),
        new MessageSubscriber());
  }

  /**
   * Each start disposes the current work of the message, attachment and profile use cases.
   */
  @Override
  public void start() {
    super.start();
    loadMessageUseCase.dispose();
    attachmentUseCase.dispose();
    senderProfileUseCase.dispose();
  }

  @Override
  public Map<String, Serializable> saveState() {
    return Collections.emptyMap();
  }

  @Override
  public void onDismiss() {
    view.close();
  }


  /**
   * Marks loading, then downloads the photo attachment and reports progress through
   * updateProgress. DecryptSubscriber(true) opens and shares the file once the result is true.
   */
  public void downloadPhoto() {
    viewState.setLoading(true);
    attachmentUseCase.execute(new DownloadAttachmentParam(
        currentMessage.toChatMessage(),
        AttachmentType.PHOTO, this::updateProgress), new DecryptSubscriber(true));
  }

  private void updateProgress(final Long progress) {
    viewState.updateProgress((long) progress.intValue());
  }

  /**
   * Errors from the permission stream are only logged at info level. The loading flag set here is
   * cleared only by DecryptSubscriber, which runs after permission is granted.
   */
  @SuppressLint("CheckResult")
  public void requestStoragePermission() {
    viewState.setLoading(true);
    permissionManager
        .requestPermission("android.permission.WRITE_EXTERNAL_STORAGE")
        .subscribe(this::onPermissionResult, timber.log.Timber::i);
  }

  /**
   * A granted permission leads to decryption; any refusal is handed to showPermissionRationale,
   * which picks the snackbar action.
   */
  private void onPermissionResult(final com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
    if (permission.granted) {
      decryptAttachment();
    } else {
      showPermissionRationale(permission);
    }
  }

  /**
   * While the system still allows asking, the snackbar action retries the request; otherwise it
   * opens the app settings instead.
   */
  private void showPermissionRationale(final com.tbruyelle.rxpermissions2.Permission permission) {
    if (permission.shouldShowRequestPermissionRationale) {
      //Display rationale
      view.showSnackbar(
          R.string.conversation__attachments_permission_required,
          R.string.conversation__attachments_permission_try_again,
          this::onRetryClicked);
    } else {
      view.showSnackbar(
          R.string.conversation__attachments_permission_required,
          R.string.conversation__attachments_go_app_settings,
          this::onSettingsClicked);
    }
  }

  private void onRetryClicked(final View view) {
    requestStoragePermission();
  }

  private void onSettingsClicked(final View view) {
    this.view.openAppSettings();
  }

  /**
   * Runs the same attachment use case with the extra true flag in DownloadAttachmentParam and a
   * non-opening subscriber. A successful result only clears loading, and nothing is shared.
   */
  private void decryptAttachment() {
    attachmentUseCase.execute(new DownloadAttachmentParam(
        currentMessage.toChatMessage(),
        AttachmentType.PHOTO, this::updateDownloadProgress, true), new DecryptSubscriber(false));
  }

  private void updateDownloadProgress(final Long progress) {
    viewState.updateProgress((long) progress.intValue());
  }

  /**
   * The path is that of the decrypted copy, from the content name and the message id. The File
   * only wraps that path and does not check that it exists.
   */
  private void openFile() {
    final String path = pathUseCase.resolvePathWithSuffix(AttachmentType.PHOTO,
        currentMessage.getContent().getText(),
        currentMessage.getHeader().getId());
    final File file = new File(path);
    view.shareAttachment(new com.evnevik.mvp.chat.attachment.SavedAttachment(file,
        currentMessage.getContent()));
  }

  /**
   * With the feature toggle off, no profile is fetched and the viewed flag is set to true
   * directly.
   */
  private void loadSenderProfile(final String messageSenderId) {
    final boolean isImageInAppViewingEnabled = FeatureToggle.getInstance().isImageInAppViewingEnabled();
    if (isImageInAppViewingEnabled) {
      senderProfileUseCase.execute(messageSenderId, new SenderProfileSubscriber());
    } else {
      onDownloadFinished(true);
    }
  }

  /**
   * Stores the flag on the shared ImageViewerParam and asks the view to rebuild its options menu
   * so the menu reflects the flag.
   */
  private void onDownloadFinished(final boolean enabled) {
    imageParam.setViewed(enabled);
    view.refreshOptionsMenu();
  }

  /**
   * Casts each emitted item to Profile; a failed fetch is only logged, which leaves the flag and
   * the menu unchanged.
   */
  final class SenderProfileSubscriber extends com.evnevik.util.schedulers.CallbackSubscriber {


    @Override
    public void onNext(final Object o) {
      onSenderProfileLoaded((Profile) o);
    }

    public void onSenderProfileLoaded(final Profile user) {
      super.onNext(user);
      onDownloadFinished(user.isShareImagesAndVideosEnabled());
    }

    @Override
    public void handleError(final Throwable e) {
      timber.log.Timber.e("Could not fetch message sender profile");
    }
  }

  /**
   * Handles the Boolean outcome of a download. Both success and error clear loading, but only a
   * true result with autoOpen set leads to openFile.
   */
  final class DecryptSubscriber extends com.evnevik.util.schedulers.CallbackSubscriber {

    private final boolean autoOpen;

    DecryptSubscriber(final boolean openAfterDecryption) {
      autoOpen = openAfterDecryption;
    }

    @Override
    public void onNext(final Object o) {
      onDecrypted((Boolean) o);
    }

    /**
     * A false result is only logged, and nothing is opened.
     */
    public void onDecrypted(final Boolean decrypted) {
      viewState.setLoading(false);
      if (decrypted) {
        if (autoOpen) {
          openFile();
        }
      } else {
        timber.log.Timber.e("Could not decrypt attachment");
      }
    }

    @Override
    public void handleError(final Throwable throwable) {
      viewState.setLoading(false);
      timber.log.Timber.e(throwable, "onErrorReceived");
    }
  }

  final class MessageSubscriber extends com.evnevik.util.schedulers.CallbackSubscriber {


    @Override
    public void onNext(final Object o) {
      onMessageLoaded((PlainChatMessage) o);
    }

    /**
     * Stores the message first so that later download steps can read it. It then pushes the header
     * id, encryption key and media size into the view model, hands the view model to the view, and
     * starts the sender-profile check.
     */
    public void onMessageLoaded(final PlainChatMessage message) {
      currentMessage = message;
      viewState.setTitle(message.getHeader().getId());
      viewState.setImage(message.getHeader().getEncryptionKey());
      viewState.setTotal(message.getContent().getMediaSize());
      view.setViewModel(viewState);
      loadSenderProfile(message.getHeader().getSenderProfileId());
    }

    @Override
    public void handleError(final Throwable throwable) {
      timber.log.Timber.e(throwable, "Could not load message");
    }
  }
}
