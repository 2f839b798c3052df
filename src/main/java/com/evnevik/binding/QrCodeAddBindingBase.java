/*
 * Declares the close button, tabs and toolbar references of the QR code app bar binding. It also
 * holds the state and listener fields, which a subclass fills through the abstract setters and
 * reads when rebinding.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView.QrCodeListener;
import com.evnevik.mvp.contacts.add.qrcode.state.QrCodeState;

public abstract class QrCodeAddBindingBase extends ViewDataBinding {
  /**
   * Both fields stay null until set. The subclass treats a null state as not loading and a null
   * listener as a tap that does nothing.
   */
  protected QrCodeState qrCodeState;
  protected QrCodeListener qrCodeListener;
  public final ImageView closeButton;
  public final TabLayout tabs;
  public final Toolbar toolbar;

  protected QrCodeAddBindingBase(DataBindingComponent bindingComponent, View root,
                                 int localFieldCount, ImageView closeButton, TabLayout tabs, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  public abstract void setListener(QrCodeListener qrCodeListener);

  public abstract void setState(QrCodeState qrCodeState);
}
