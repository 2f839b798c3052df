/*
 * Holds the avatar and QR code views, the four guideline references and the five values that the
 * profile QR binding reads when rebinding. The setters for name, QR data, avatar url and size are
 * abstract here. clickAction has only a field here; its setter lives in the subclass.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.QrCodeView;

public abstract class QrProfileBindingBase extends ViewDataBinding {
  /**
   * All variable fields start as null or 0 and change only through the subclass setters, which
   * also mark them dirty.
   */
  protected String avatarName;
  protected Runnable clickAction;
  public final Guideline bottomGuideline;
  public final Guideline leftGuideline;
  public final AvatarImageView avatarImage;
  public final QrCodeView qrCodeView;
  public final Guideline rightGuideline;
  public final Guideline topGuideline;
  protected String qrCodeData;
  protected String avatarUrl;
  protected int qrCodeSize;

  protected QrProfileBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Guideline bottomGuideline, Guideline leftGuideline,
      AvatarImageView avatarImage, QrCodeView qrCodeView, Guideline rightGuideline,
      Guideline topGuideline) {
    super(bindingComponent, root, localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.leftGuideline = leftGuideline;
    this.avatarImage = avatarImage;
    this.qrCodeView = qrCodeView;
    this.rightGuideline = rightGuideline;
    this.topGuideline = topGuideline;
  }

  public abstract void setAvatarName(String avatarName);

  public abstract void setQrCodeData(String qrCodeData);

  public abstract void setAvatarUrl(String avatarUrl);

  public abstract void setQrCodeSize(int qrCodeSize);
}
