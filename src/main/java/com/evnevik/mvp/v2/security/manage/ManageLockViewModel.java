/*
 * Drives a three-step app lock flow: step 0 checks the stored code, step 1 takes a new code, and
 * step 2 asks for it again before it is saved to AppLockStore. The mode picks the first step, and
 * lockType picks which of each pair of numeric and alphanumeric inputs feeds the derived
 * currentCode, newCode and confirmCode values. continueEnabled re-checks the code for the current
 * step whenever any of these change. The view moves between steps by calling advance and goBack.
 * Each lockType emission clears the step 1 and step 2 inputs, and a stored code is announced
 * through passcodeSetEvent.
 */
package com.evnevik.mvp.v2.security.manage;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.tungsten.app.R;
import com.evnevik.domain.passcode.AppLockStore;
import com.evnevik.domain.passcode.PasswordType;
import com.evnevik.domain.validation.PasswordValidator;
import com.evnevik.mvp.v2.DefaultValueLiveData;
import com.evnevik.mvp.v2.LiveDataExtensionsKt;
import com.evnevik.mvp.v2.SingleEventLiveData;

import java.util.Objects;

public final class ManageLockViewModel extends ViewModel {

  private final AppLockStore appLockStore;
  /**
   * Carries PASSCODE_SET after saveNewCode has written the new code to the store.
   */
  private SingleEventLiveData<ManageEvent> passcodeSetEvent;
  /**
   * Current step of the flow: 0 checks the stored code, 1 takes the new code and 2 takes it again.
   * advance, goBack and continueEnabled all branch on this value.
   */
  private final DefaultValueLiveData<Integer> step;
  private final DefaultValueLiveData<ManageLockMode> mode;
  private final DefaultValueLiveData<Integer> titleRes;
  private final DefaultValueLiveData<PasswordType> lockType;
  /**
   * Step 0 input for each keypad; only the one matching lockType reaches currentCode.
   */
  private final MutableLiveData<String> numericCode;
  private final MutableLiveData<String> alphanumericCode;
  /**
   * The confirm inputs hold the new code typed at step 1 and feed newCode.
   */
  private final MutableLiveData<String> numericConfirm;
  private final MutableLiveData<String> alphanumericConfirm;
  /**
   * The verify inputs hold the repeated code typed at step 2 and feed confirmCode.
   */
  private final MutableLiveData<String> numericVerify;
  private final MutableLiveData<String> alphanumericVerify;
  /**
   * String resource shown under the step 0 input; it holds the empty resource while there is no
   * error.
   */
  private final DefaultValueLiveData<Integer> oldCodeError;
  private final MediatorLiveData<String> currentCode;
  private final MediatorLiveData<String> newCode;
  private final MediatorLiveData<String> confirmCode;
  /**
   * Resource for the mismatch message; saveNewCode sets it, while resetInputs and fresh step 1
   * typing set it back to the empty resource.
   */
  private final DefaultValueLiveData<Integer> confirmError;
  private final MutableLiveData<Integer> alternateButtonText;
  private final MutableLiveData<Integer> stepIndicator;
  private final MutableLiveData<Integer> numericKeypadVisibility;
  private final MutableLiveData<Integer> alphanumericKeypadVisibility;
  private final MediatorLiveData<Boolean> continueEnabled;
  /**
   * Set on the first successful save. After that, saveNewCode sends every later call down its
   * error branch, so the store is written at most once per view model.
   */
  private boolean passcodeSaved;
  private final PasswordValidator passwordValidator;

  public ManageLockViewModel(PasswordValidator passwordValidator, AppLockStore appLockStore) {
    this.passwordValidator = passwordValidator;
    this.appLockStore = appLockStore;
    passcodeSetEvent = new SingleEventLiveData<>();
    step = new DefaultValueLiveData<>(1);
    DefaultValueLiveData<ManageLockMode> modeData = new DefaultValueLiveData<>(ManageLockMode.Set);
    // Whenever mode emits, the step restarts at that mode's first step. For Change, lockType also
    // switches to the stored type so the matching keypad is shown, unless the store returns null.
    modeData.observeForever((Observer<ManageLockMode>) newMode -> {
      // Changing an existing lock starts by verifying the old code
      int firstStep;
      switch (newMode) {
        case Set:
          firstStep = 1;
          break;
        case Change:
          firstStep = 0;
          break;
        default:
          throw new IllegalStateException();
      }
      getStep().setValue(firstStep);
      if (newMode == ManageLockMode.Change) {
        PasswordType storedType = this.appLockStore.getPasswordType();
        if (storedType != null) {
          getLockType().setValue(storedType);
        }
      }
    });

    mode = modeData;
    titleRes = new DefaultValueLiveData<>(R.string.security_settings__app_lock_title);
    DefaultValueLiveData<PasswordType> lockTypeData = new DefaultValueLiveData<>(PasswordType.Numeric);
    // Every lockType emission empties the step 1 and step 2 inputs and the mismatch error, so a
    // code typed on one keypad is never compared with one from the other.
    lockTypeData.observeForever((Observer<PasswordType>) type -> {
      resetInputs();
    });

    lockType = lockTypeData;
    numericCode = new MutableLiveData<>();
    alphanumericCode = new MutableLiveData<>();
    numericConfirm = new MutableLiveData<>();
    alphanumericConfirm = new MutableLiveData<>();
    numericVerify = new MutableLiveData<>();
    alphanumericVerify = new MutableLiveData<>();
    oldCodeError = new DefaultValueLiveData<>(R.string.special__empty);
    // currentCode recomputes when either step 0 input or lockType changes, so switching the type
    // immediately shows the other input's text.
    LiveData[] currentCodeSources = new LiveData[3];
    currentCodeSources[0] = numericCode;
    currentCodeSources[1] = alphanumericCode;
    currentCodeSources[2] = lockType;
    MediatorLiveData<String> currentCodeMediator = new MediatorLiveData<>();
    Observer<Object> currentCodeObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object obj) {
            // With Alphanumeric, numericCode is ignored even if it holds six digits.
            PasswordType type = getLockType().getValue();
            String password;
            switch (type) {
                case Numeric:
                    password = getNumericCode().getValue();
                    break;
                case Alphanumeric:
                    password = getAlphanumericCode().getValue();
                    break;
                default:
                    throw new IllegalStateException();
            }
            currentCodeMediator.setValue(password);
        }
    };
    for (LiveData source : currentCodeSources) {
        currentCodeMediator.addSource(source, currentCodeObserver);
    }
    // Only non-blank text clears the error. When clearCodeInputs empties the inputs after a wrong
    // code, the invalid-old-code message therefore stays visible.
    currentCodeMediator.observeForever((Observer<String>) it -> {
      // Typing again clears the previous error
      if (it != null && it.trim().length() > 0) {
        getOldCodeError().setValue(R.string.special__empty);
      }
    });

    currentCode = currentCodeMediator;
    // newCode mirrors the step 1 input for the active type and is built the same way as
    // currentCode.
    LiveData[] newCodeSources = {numericConfirm, alphanumericConfirm, lockType};

    MediatorLiveData<String> newCodeMediator = new MediatorLiveData<>();
    Observer<Object> newCodeObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object obj) {
            PasswordType type = getLockType().getValue();
            String password;
            switch (type) {
            case Numeric:
                password = getNumericConfirm().getValue();
                break;
            case Alphanumeric:
                password = getAlphanumericConfirm().getValue();
                break;
            default:
                throw new IllegalStateException();
            }
            newCodeMediator.setValue(password);
        }
    };
    for (LiveData source : newCodeSources) {
        newCodeMediator.addSource(source, newCodeObserver);
    }
    // Only non-blank input clears confirmError. The mismatch message that saveNewCode sets after
    // emptying the inputs therefore survives.
    newCodeMediator.observeForever((Observer<String>) it -> {
      if (it != null && it.trim().length() > 0) {
        getConfirmError().setValue(R.string.special__empty);
      }
    });

    newCode = newCodeMediator;
    // confirmCode mirrors the step 2 input. Unlike the other two it has no observer of its own, so
    // it follows its sources only while it is observed, directly or through continueEnabled.
    LiveData[] confirmSources = {numericVerify, alphanumericVerify, lockType};
    MediatorLiveData<String> confirmCodeMediator = new MediatorLiveData<>();
    Observer<Object> confirmCodeObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object obj) {
            PasswordType type = getLockType().getValue();
            String password;
            switch (type) {
            case Numeric:
                password = getNumericVerify().getValue();
                break;
            case Alphanumeric:
                password = getAlphanumericVerify().getValue();
                break;
            default:
                throw new IllegalStateException();
            }
            confirmCodeMediator.setValue(password);
        }
    };
    for (LiveData source : confirmSources) {
        confirmCodeMediator.addSource(source, confirmCodeObserver);
    }
    confirmCode = confirmCodeMediator;
    confirmError = new DefaultValueLiveData<>(R.string.special__empty);
    LiveData[] alternateButtonSources = {lockType};

    // The alternate button names the type the user would switch to: Numeric shows the
    // use-alphanumeric label and vice versa.
    MediatorLiveData<Integer> toggleButtonTextMediator = new MediatorLiveData<>();
    Observer<Object> toggleButtonTextObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object obj) {
            PasswordType type = getLockType().getValue();
            int buttonText;
            switch (type) {
                case Numeric:
                    buttonText = R.string.security_settings__app_lock_use_alphanumeric_button;
                    break;
                case Alphanumeric:
                    buttonText = R.string.security_settings__app_lock_use_numeric_button;
                    break;
                default:
                    throw new IllegalStateException();
            }
            toggleButtonTextMediator.setValue(buttonText);
        }
    };
    for (LiveData source : alternateButtonSources) {
        toggleButtonTextMediator.addSource(source, toggleButtonTextObserver);
    }
    alternateButtonText = LiveDataExtensionsKt.setValue((MutableLiveData) toggleButtonTextMediator, R.string.special__empty);
    stepIndicator = LiveDataExtensionsKt.setValue(new MutableLiveData<Integer>(), 6);
    LiveData[] numericVisibilitySources = {lockType};

    MediatorLiveData<Integer> numericVisibilityMediator = new MediatorLiveData<>();
    Observer<Object> numericVisibilityObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object obj) {
            // VISIBLE for numeric codes, GONE otherwise
            numericVisibilityMediator.setValue(Integer.valueOf(
                    getLockType().getValue() == PasswordType.Numeric ? View.VISIBLE : View.GONE
            ));
        }
    };
    for (LiveData source : numericVisibilitySources) {
        numericVisibilityMediator.addSource(source, numericVisibilityObserver);
    }
    numericKeypadVisibility = LiveDataExtensionsKt.setValue((MutableLiveData) numericVisibilityMediator, View.GONE);
    LiveData[] alphanumericVisibilitySources = {lockType};
    MediatorLiveData<Integer> alphanumericVisibilityMediator = new MediatorLiveData<>();
    Observer<Object> alphanumericVisibilityObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object obj) {
            // VISIBLE for alphanumeric codes, GONE otherwise
            alphanumericVisibilityMediator.setValue(Integer.valueOf(
                    getLockType().getValue() == PasswordType.Alphanumeric ? View.VISIBLE : View.GONE
            ));
        }
    };
    for (LiveData source : alphanumericVisibilitySources) {
        alphanumericVisibilityMediator.addSource(source, alphanumericVisibilityObserver);
    }
    alphanumericKeypadVisibility = LiveDataExtensionsKt.setValue((MutableLiveData) alphanumericVisibilityMediator, View.GONE);
    // continueEnabled listens to every value a step checks and to step itself, so moving to
    // another step re-evaluates the button without any new typing.
    LiveData[] continueSources = {newCode, confirmCode, step, lockType, this.currentCode};
    MediatorLiveData<Boolean> continueEnabledMediator = new MediatorLiveData<>();
    Observer<Object> continueEnabledObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object obj) {
            boolean verified;
            // Example with Numeric: at step 1 a newCode of "12345" gives false and "123456" gives
            // true. Step 2 applies the same rule to confirmCode, while step 0 uses isCodeValid.
            int currentStep = ((Number) getStep().getValue()).intValue();
            switch (currentStep) {
            case 0:
                verified = isCodeValid(getCurrentCode().getValue());
                break;
            case 1:
                verified = isConfirmValid(getNewCode().getValue());
                break;
            case 2:
                verified = isConfirmValid(getConfirmCode().getValue());
                break;
            // Any step outside 0 to 2 keeps Continue disabled.
            default:
                verified = false;
                break;
            }
            continueEnabledMediator.setValue(Boolean.valueOf(verified));
        }
    };
    for (LiveData source : continueSources) {
        continueEnabledMediator.addSource(source, continueEnabledObserver);
    }
    continueEnabled = continueEnabledMediator;
    // Sets lockType once more after every field is assigned, so the lockType observer and any
    // active mediator compute from a fully built model. This also empties the step 1 and step 2
    // inputs.
    lockType.setValue(PasswordType.Numeric);
  }

  public final SingleEventLiveData<ManageEvent> getPasscodeSetEvent(){
    return this.passcodeSetEvent;
  }

  public final DefaultValueLiveData<Integer> getStep(){
    return this.step;
  }

  public final DefaultValueLiveData<ManageLockMode> getMode(){
    return this.mode;
  }

  public final DefaultValueLiveData<Integer> getTitleRes(){
    return this.titleRes;
  }

  public final DefaultValueLiveData<PasswordType> getLockType(){
    return this.lockType;
  }

  public final MutableLiveData<String> getNumericCode(){
    return this.numericCode;
  }

  public final MutableLiveData<String> getAlphanumericCode(){
    return this.alphanumericCode;
  }

  public final MutableLiveData<String> getNumericConfirm(){
    return this.numericConfirm;
  }

  public final MutableLiveData<String> getAlphanumericConfirm(){
    return this.alphanumericConfirm;
  }

  public final MutableLiveData<String> getNumericVerify(){
    return this.numericVerify;
  }

  public final MutableLiveData<String> getAlphanumericVerify(){
    return this.alphanumericVerify;
  }

  public final DefaultValueLiveData<Integer> getOldCodeError(){
    return this.oldCodeError;
  }

  public final MediatorLiveData<String> getCurrentCode(){
    return this.currentCode;
  }

  public final MediatorLiveData<String> getNewCode(){
    return this.newCode;
  }

  public final MediatorLiveData<String> getConfirmCode(){
    return this.confirmCode;
  }

  public final DefaultValueLiveData<Integer> getConfirmError(){
    return this.confirmError;
  }

  public final MutableLiveData<Integer> getAlternateButtonText(){
    return this.alternateButtonText;
  }

  public final MutableLiveData<Integer> getStepIndicator(){
    return this.stepIndicator;
  }

  public final MutableLiveData<Integer> getNumericKeypadVisibility(){
    return this.numericKeypadVisibility;
  }

  public final MutableLiveData<Integer> getAlphanumericKeypadVisibility(){
    return this.alphanumericKeypadVisibility;
  }

  public final MediatorLiveData<Boolean> getContinueEnabled(){
    return this.continueEnabled;
  }

  public enum ManageEvent {
    PASSCODE_SET
  }

  /**
   * Step 1 moves to step 2 without checking the code itself; that check lives only in
   * continueEnabled. Step 0 verifies, step 2 saves, and any other step is ignored.
   */
  public final void advance() {
    switch(((Number) step.getValue()).intValue()) {
    case 0:
        verifyOldCode();
        break;
    case 1:
        step.setValue(2);
        break;
    case 2:
        saveNewCode();
        break;
    default:
        break;
    }
  }

  /**
   * A null code does nothing. A match with the stored code moves to step 1, while a mismatch
   * empties both step 0 inputs and shows the invalid-old-code message.
   */
  private final void verifyOldCode() {
    String code = currentCode.getValue();
    if (code != null) {
      if (appLockStore.verifyPassword(code, false)) {
        step.setValue(1);
      } else {
        clearCodeInputs();
        oldCodeError.setValue(R.string.security_settings__change_app_code_error_invalid_old_code);
      }
    }
  }

  /**
   * Returns true only when it handled back itself, which happens at step 2: the repeat inputs are
   * emptied and the flow returns to step 1, keeping the new code. Steps 0 and 1 return false, and
   * any other step throws.
   */
  public final boolean goBack() {
    int currentStep = ((Number) step.getValue()).intValue();
    switch(currentStep) {
    case 0:
        return false;
    case 1:
        return false;
    case 2:
      clearVerifyInputs();
      step.setValue(currentStep - 1);
      return true;
    default:
      throw new IllegalStateException("unknown step");
    }
  }

  /**
   * Objects.equals counts two nulls as equal and null against text as unequal. resetInputs runs
   * first because it sets confirmError to the empty resource, so the mismatch message must be
   * written after it. Example: a newCode of "123456" with a confirmCode of "123465" returns to
   * step 1 with both entries emptied and the error shown.
   */
  private final void saveNewCode() {
    if (!Objects.equals(newCode.getValue(), confirmCode.getValue()) || passcodeSaved == true) {
      resetInputs();
      step.setValue(1);
      confirmError.setValue(R.string.security_settings__app_lock_error_codes_dont_match);
    } else {
      passcodeSaved = true;
      appLockStore.setPassword(newCode.getValue(), lockType.getValue());
      passcodeSetEvent.setValue(ManageEvent.PASSCODE_SET);
    }
  }

  /**
   * After the flip, the lockType observer empties the step 1 and step 2 inputs, and the keypad
   * visibility and label follow. The step 0 inputs are kept, so currentCode switches to the other
   * type's text.
   */
  public final void toggleLockType() {
    switch(lockType.getValue()) {
    case Numeric:
      lockType.setValue(PasswordType.Alphanumeric);
      break;
    case Alphanumeric:
      lockType.setValue(PasswordType.Numeric);
      break;
    default:
      break;
    }
  }

  /**
   * Step 0 rule: a numeric code must be exactly 6 characters and an alphanumeric one just
   * non-empty. Only the length is checked, not which characters are used.
   */
  private final boolean isCodeValid(String code) {
    switch(lockType.getValue()) {
    case Numeric:
      return code != null && code.length() == 6;
    case Alphanumeric:
      return code != null && code.length() > 0;
    default:
      throw new IllegalStateException();
    }
  }

  /**
   * New-code rule: a numeric code is still exactly 6 characters, while an alphanumeric code must
   * get VALID from PasswordValidator.
   */
  private final boolean isConfirmValid(String confirm) {
    switch(lockType.getValue()) {
    case Numeric:
      return confirm != null && confirm.length() == 6;
    case Alphanumeric:
      return passwordValidator.validatePassword(confirm) == PasswordValidator.ValidationResult.VALID;
    default:
      throw new IllegalStateException();
    }
  }

  /**
   * Empties only the step 0 inputs; verifyOldCode calls it after a wrong old code.
   */
  private final void clearCodeInputs() {
    numericCode.setValue("");
    alphanumericCode.setValue("");
  }

  /**
   * Empties the step 1 and step 2 inputs and clears the mismatch error. It runs on each lockType
   * emission and on a failed save.
   */
  private final void resetInputs() {
    clearConfirmInputs();
    clearVerifyInputs();
    confirmError.setValue(R.string.special__empty);
  }

  private final void clearConfirmInputs() {
    numericConfirm.setValue("");
    alphanumericConfirm.setValue("");
  }

  private final void clearVerifyInputs() {
    numericVerify.setValue("");
    alphanumericVerify.setValue("");
  }

  /**
   * Numeric codes are exactly 6 characters long (see isCodeValid), so the numeric inputs take no
   * more than that.
   */
  private final MutableLiveData<Integer> maxLength = new MutableLiveData<>(6);

  public final MutableLiveData<Integer> getMaxLength() {
    return this.maxLength;
  }
}
