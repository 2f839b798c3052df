/*
 * Holds typed references to the views of the phone-number entry layout and the two bindable
 * variables that feed it: a country code item and a login events presenter. Subclasses implement
 * the setters that store those variables. The static inflate methods build an instance from
 * R.layout.view_set_phone_number through DataBindingUtil, which picks the concrete subclass.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.tungsten.app.R;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.dialcode.model.CountryCodeItem;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public abstract class SetPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialBetterSpinner countrySpinner;

  @NonNull
  public final TextInputEditText phoneNumberInput;

  @NonNull
  public final TextView highlightText;

  /**
   * Read by the subclass to bind the dial code, the country name and the next button's enabled
   * state; it stays null until setViewModel is called.
   */
  @Bindable
  protected CountryCodeItem mViewModel;

  /**
   * SetPhoneNumberBindingImpl stores this value without marking any view dirty, so setting it does
   * not by itself change a bound view.
   */
  @Bindable
  protected PhoneLoginView.PhoneLoginEvents mPresenter;

  @NonNull
  public final ToolbarBindingBase toolbarBinding;

  protected SetPhoneNumberBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout container, @NonNull Button nextButton,
      @NonNull TextView titleText, @NonNull MaterialBetterSpinner countrySpinner,
      @NonNull TextInputEditText phoneNumberInput, @NonNull TextView highlightText,
      ToolbarBindingBase toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.countrySpinner = countrySpinner;
    this.phoneNumberInput = phoneNumberInput;
    this.highlightText = highlightText;
    this.toolbarBinding = toolbarBinding;
    // Links the toolbar binding to this one, so that a rebind the toolbar requests is routed
    // through this parent binding.
    setContainedBinding(this.toolbarBinding);
  }

  public abstract void setViewModel(@Nullable CountryCodeItem vm);

  public abstract void setPresenter(@Nullable PhoneLoginView.PhoneLoginEvents presenter);

  @NonNull
  public static SetPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the process-wide default DataBindingComponent, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToParent false, so the caller must add the returned root
    // to a view hierarchy itself.
    return DataBindingUtil.<SetPhoneNumberBinding>inflate(inflater, R.layout.view_set_phone_number, null, false, component);
  }
}
