package com.evnevik.mvp.contacts.add.qrcode.view;

import android.graphics.Bitmap;

import com.evnevik.mvp.contacts.add.qrcode.state.QrCodeState;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.util.android.ProgressCallback;

import kotlin.Unit;

import java.io.File;

public interface AddContactByQrCodeView extends ScreenView {
  /** Used to track tab change */
  void setPageChangeListener(ProgressCallback listener);

  void shareQrCode(File file);

  /** Adds the scanner view and its overlay in the scan code tab */
  void showScanner();

  void openSettings();

  /** QR-Code scanning */
  void resumeScanner();

  /**
   * Does nothing until showScanner has created a scanner.
   */
  void pauseScanner();

  /**
   * Closes the screen
   */
  void goBack();

  /**
   * Show/hide progress on FAB
   */
  void showProgress();

  void hideProgress();

  /**
   * Navigate to image picker
   */
  void openImagePicker();

  /**
   * Shows a message and runs onDismissAction once it is dismissed
   */
  void showMessage(String message, kotlin.jvm.functions.Function0<Unit> onDismissAction);

  /**
   * Capture actual QR-Code view to a bitmap
   */
  Bitmap captureQrCode();

  /**
   * The listener also receives onStep, because QrCodeListener extends ProgressCallback.
   */
  void setViewListener(QrCodeListener listener);

  void bindViewModel(QrCodeState viewModel);

  /**
   * In the shown implementation this has no effect before showScanner, and it must be repeated
   * after each showScanner call.
   */
  void setBarcodeCallback(final com.journeyapps.barcodescanner.BarcodeCallback callback);

  interface QrCodeListener extends ProgressCallback {
    void onCameraRequested();

    void onPickImageClicked();

    void onShareCodeClicked();
  }
}
