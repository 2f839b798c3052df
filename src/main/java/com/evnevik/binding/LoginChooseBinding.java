/*
 * Binds the login choice screen: three of the four included layouts (one toolbar, three common
 * buttons) get a label and a click runnable, a subtitle gets formatted header text, and two
 * included roots are shown or hidden from the view model's addPersona and loading flags. Setters
 * and observed changes set bits in dirtyFlags. executeBindings takes and clears them under the
 * lock, updates the views whose masks match, and then flushes the four included bindings on every
 * pass so they apply what the parent just set. Clicks arrive through onIndexedRun, which picks the
 * listener method by runnable index.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedRunnable;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.login.choose.viewmodel.ChooseLoginViewModel;
import com.evnevik.util.animation.TextViewBindings;

public class LoginChooseBinding extends ChooseLoginBinding implements IndexedRunnable.RunCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes =
      new ViewDataBinding.IncludedLayouts(8);
  private static final SparseIntArray sViewsWithIds;

  static {
    // Root slot 0 includes one toolbar and three common_button layouts at binding slots 2 to 5.
    sIncludes.setIncludes(0, new String[]{"toolbar", "common_button", "common_button", "common_button"},
        new int[]{2, 3, 4, 5}, new int[]{R.layout.toolbar, R.layout.common_button,
            R.layout.common_button, R.layout.common_button});
    // The image and description views take slots 6 and 7; with the root at 0 and a TextView at 1,
    // this fills all 8 slots passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_choose_image, 6);
    sViewsWithIds.put(R.id.login_choose_description, 7);
  }

  private final Runnable createPersonaCallback;
  private final ConstraintLayout root;
  private final Runnable phoneLoginCallback;
  private final Runnable usernameLoginCallback;
  private long dirtyFlags = -1L;

  public LoginChooseBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }

  private LoginChooseBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Five observed field slots are used: 0 to 3 for included bindings and 4 for the view model,
    // matching the cases in onFieldChange.
    super(bindingComponent, view, 5, (LabelBaseBinding) bindings[3], (TextView) bindings[7],
        (ImageView) bindings[6], (LabelBaseBinding) bindings[5], (LabelBaseBinding) bindings[4],
        (TextView) bindings[1], (ToolbarBindingBase) bindings[2]);
    this.subtitleText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(view);
    // Each runnable carries its index back to onIndexedRun: 1 ends in onAddPersonaSelected, 2 in
    // onDeviceIdRequested and 3 in onLogInSelected.
    createPersonaCallback = new IndexedRunnable(this, 1);
    phoneLoginCallback = new IndexedRunnable(this, 2);
    usernameLoginCallback = new IndexedRunnable(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x100 is the one-time setup bit and is also inside masks 0x150 and 0x190, so a full rebind
      // recomputes both visibilities too; the children are invalidated so they rebind fully as
      // well.
      dirtyFlags = 0x100L;
    }
    contentLayout.invalidateAll();
    toolbarLayout.invalidateAll();
    footerLayout.invalidateAll();
    buttonLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Also pending while any included binding still has work, even if this binding's own bits are
    // clear.
    if (contentLayout.hasPendingBindings()) {
      return true;
    }
    if (toolbarLayout.hasPendingBindings()) {
      return true;
    }
    if (footerLayout.hasPendingBindings()) {
      return true;
    }
    if (buttonLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      setClickHandler((ChooseLoginView.ChooseLoginListener) variable);
    } else if (83 == variableId) {
      setViewModel((ChooseLoginViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(ChooseLoginView.ChooseLoginListener ClickHandler) {
    this.clickHandler = ClickHandler;
    synchronized (this) {
      // Bit 0x20 drives no view update: the runnables read clickHandler when they fire, so a new
      // handler takes effect without rebinding.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setViewModel(ChooseLoginViewModel ViewModel) {
    // Watches the new view model at slot 4 so its property changes reach onChangeItem.
    updateRegistration(4, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The included bindings get the same owner, so they follow the same lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    this.contentLayout.setLifecycleOwner(lifecycleOwner);
    this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
    this.footerLayout.setLifecycleOwner(lifecycleOwner);
    this.buttonLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeLoginButton((LabelBaseBinding) object, fieldId);
      case 1:
        return onChangeToolbar((ToolbarBindingBase) object, fieldId);
      case 2:
        return onChangePhoneButton((LabelBaseBinding) object, fieldId);
      case 3:
        return onChangeUsernameButton((LabelBaseBinding) object, fieldId);
      case 4:
        return onChangeItem((ChooseLoginViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLoginButton(LabelBaseBinding LoginButton, int fieldId) {
    // The bit keeps hasPendingBindings true until the next executeBindings clears it.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePhoneButton(LabelBaseBinding PhoneButton, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeUsernameButton(LabelBaseBinding UsernameButton, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Id 0 (whole model) marks 0x10, which both visibility masks include; id 135 marks 0x40, which
   * only 0x150 (addPersona) includes; id 96 marks 0x80, which only 0x190 (loading) includes.
   */
  private boolean onChangeItem(ChooseLoginViewModel Item, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 135) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    } else if (fieldId == 96) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear inside the lock, so bits set during this pass survive to the next.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ChooseLoginView.ChooseLoginListener ClickHandler = this.clickHandler;
    ChooseLoginViewModel ViewModel = this.viewModel;
    boolean addPersonaViewModel = false;
    boolean loadingViewModel = false;
    int loadingViewModelVISIBLEViewGONE = 0;
    int addPersonaViewModelVISIBLEViewGONE = 0;

    if (((dirtyFlags & 0x1d0L) != 0)) {

      if (((dirtyFlags & 0x190L) != 0)) {
        // A null view model leaves loading false, so the footer root becomes GONE; likewise
        // addPersona stays false and the toolbar root is hidden.
        if (ViewModel != null) {
          // read ViewModel.loading
          loadingViewModel = ViewModel.isLoading();
        }
        if ((dirtyFlags & 0x190L) != 0) {
          if (loadingViewModel) {
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
        // read ViewModel.loading ? View.VISIBLE : View.GONE
        loadingViewModelVISIBLEViewGONE = (loadingViewModel) ? (View.VISIBLE) : (View.GONE);
      }
      if (((dirtyFlags & 0x150L) != 0)) {
        if (ViewModel != null) {
          // read ViewModel.addPersona
          addPersonaViewModel = ViewModel.getAddPersona();
        }
        if ((dirtyFlags & 0x150L) != 0) {
          if (addPersonaViewModel) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
        // read ViewModel.addPersona ? View.VISIBLE : View.GONE
        addPersonaViewModelVISIBLEViewGONE = (addPersonaViewModel) ? (View.VISIBLE) : (View.GONE);
      }
    }
    if ((dirtyFlags & 0x150L) != 0) {

      this.toolbarLayout.getRoot().setVisibility(addPersonaViewModelVISIBLEViewGONE);
    }
    // Runs only on a full rebind: the labels come from string resources and are not redone on view
    // model changes.
    if ((dirtyFlags & 0x100L) != 0) {

      this.toolbarLayout.setClickAction(this.createPersonaCallback);
      this.toolbarLayout.setSender(getRoot().getResources().getString(
          R.string.log_in__create_new_persona_button__highlightable));
      this.buttonLayout.setClickAction(this.usernameLoginCallback);
      this.buttonLayout.setSender(getRoot().getResources().getString(
          R.string.log_in__login_with_username_button__highlightable));
      this.footerLayout.setClickAction(this.phoneLoginCallback);
      this.footerLayout.setSender(getRoot().getResources().getString(
          R.string.log_in__login_with_phone_number_button__highlightable));
      TextViewBindings.setFormattedText(this.subtitleText, this.subtitleText.getResources()
          .getString(R.string.log_in__header__highlightable_android), (Integer) null, (Float) null,
          "roboto_bold");
    }
    if ((dirtyFlags & 0x190L) != 0) {

      this.footerLayout.getRoot().setVisibility(loadingViewModelVISIBLEViewGONE);
    }
    // The included bindings are flushed on every pass, after the parent has given them their
    // labels, actions and visibility.
    executeBindingsOn(this.contentLayout);
    executeBindingsOn(this.toolbarLayout);
    executeBindingsOn(this.footerLayout);
    executeBindingsOn(this.buttonLayout);
  }

  @Override
  public final void onIndexedRun(int index) {
    // Each case reads clickHandler at run time and does nothing if it is null; an unknown index
    // does nothing.
    switch (index) {
      case 1: {

        boolean clickHandlerJavaLangObjectNull = false;
        ChooseLoginView.ChooseLoginListener clickHandler = this.clickHandler;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


          clickHandler.onAddPersonaSelected();
        }
        break;
      }
      case 2: {

        boolean clickHandlerJavaLangObjectNull = false;
        ChooseLoginView.ChooseLoginListener clickHandler = this.clickHandler;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


          clickHandler.onDeviceIdRequested();
        }
        break;
      }
      case 3: {

        boolean clickHandlerJavaLangObjectNull = false;
        ChooseLoginView.ChooseLoginListener clickHandler = this.clickHandler;

        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


          clickHandler.onLogInSelected();
        }
        break;
      }
    }
  }
}
