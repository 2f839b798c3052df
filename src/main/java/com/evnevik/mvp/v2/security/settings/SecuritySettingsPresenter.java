/*
 * Backs the security settings screen, holding the app-code and fingerprint switch states, their
 * visibility and a loading flag as observable data, and sending one-shot AppCodeAction events for
 * the screen to act on. loadAppLockStore fetches the AppLockStore once through the preload use
 * case and fills both switches from it; later calls reuse the cached store. The switch setters
 * write user choices back to that store, while the update methods only mirror stored values into
 * the view.
 */
package com.evnevik.mvp.v2.security.settings;

import android.view.View;

import com.tungsten.app.R;
import com.evnevik.domain.passcode.AppLockStore;
import com.evnevik.domain.passcode.FingerprintChecker;
import com.evnevik.domain.applock.preload.PreloadAppLockUseCase;
import com.evnevik.mvp.v2.DefaultValueLiveData;
import com.evnevik.mvp.v2.SingleEventLiveData;
import com.evnevik.util.animation.ObservableViewModel;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecuritySettingsPresenter extends ObservableViewModel {

    private final PreloadAppLockUseCase preloadAppLockStoreUseCase;
    private final FingerprintChecker fingerprintController;

    /**
     * One-shot events for the screen: set or change the app code, or ask for fingerprint
     * enrollment.
     */
    private SingleEventLiveData<AppCodeAction> actions = new SingleEventLiveData<>();

    private boolean appCodeEnabled;
    private boolean fingerprintEnabled;

    private final int titleRes = R.string.security_settings__title;

    private final DefaultValueLiveData<Boolean> loadingData = new DefaultValueLiveData<Boolean>(false);
    private final DefaultValueLiveData<Integer> appCodeVisibility = new DefaultValueLiveData<Integer>(View.GONE);
    /**
     * Fixed at construction from hardware detection; nothing here updates it later.
     */
    private final DefaultValueLiveData<Integer> fingerprintVisibility;

    /**
     * Null until the preload succeeds; every write to the store is skipped while it is null.
     */
    private AppLockStore appLockStore;
    /**
     * True while a preload is in flight, so a second loadAppLockStore call does not start another.
     */
    private boolean loading;

    public SecuritySettingsPresenter(PreloadAppLockUseCase preloadAppLockStoreUseCase, FingerprintChecker fingerprintController) {
        super();
        this.preloadAppLockStoreUseCase = preloadAppLockStoreUseCase;
        this.fingerprintController = fingerprintController;
        fingerprintVisibility = new DefaultValueLiveData<Integer>(fingerprintController.isHardwareDetected() ? View.VISIBLE : View.GONE);
    }

    public final SingleEventLiveData<AppCodeAction> getActions() {
        return actions;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final DefaultValueLiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    public final DefaultValueLiveData<Integer> getAppCodeVisibility() {
        return appCodeVisibility;
    }

    public final DefaultValueLiveData<Integer> getFingerprintVisibility() {
        return fingerprintVisibility;
    }

    public final void loadAppLockStore() {
        // Refreshes both switches from the loaded store, if there is one
        Function0<Unit> onLoaded = new Function0<Unit>() {
            // Fingerprint shows on only when the store has a password and the device has enrolled
            // fingerprints; with no store nothing changes and null is returned.
            public final Unit updateStateFromStore() {
                Unit result = null;
                AppLockStore store = getAppLockStore(SecuritySettingsPresenter.this);
                if (store != null) {
                    updateAppCodeEnabled(store.isEnabled());
                    updateFingerprintEnabled(store.hasPassword() && fingerprintController.hasEnrolledFingerprints());
                    result = Unit.INSTANCE;
                }

                return result;
            }

            @Override
            public Unit invoke() {
                return updateStateFromStore();
            }
        };
        // If a load is running the store is still null, so this call changes nothing and the
        // running load fills the switches when it finishes.
        if (loading || appLockStore != null) {
            onLoaded.invoke();
            return;
        }
        loading = true;
        loadingData.setValue(true);

        this.preloadAppLockStoreUseCase.execute(new CallbackSubscriber() {
            @Override
            public void onNext(Object o) {
                onStoreLoaded((AppLockStore) o);
            }

            public void onStoreLoaded(AppLockStore preloadedAppLockStore) {
                super.onNext(preloadedAppLockStore);
                setLoading(SecuritySettingsPresenter.this, false);
                getLoadingData().setValue(false);
                // The store is cached before onLoaded runs, since onLoaded reads it and would do
                // nothing otherwise.
                appLockStore = preloadedAppLockStore;
                onLoaded.invoke();
            }

            @Override
            public void handleError(Throwable e) {
                setLoading(SecuritySettingsPresenter.this, false);
                getLoadingData().setValue(false);
                timber.log.Timber.i(e);
                com.j.core.report.CrashReporter.report("error when loading passcode store");
            }
        });
    }

    public final boolean isAppCodeEnabled() {
        return appCodeEnabled;
    }

    public final void setAppCodeEnabled(boolean appCodeEnabled) {
        // An unchanged value returns early, so no action is sent and the store is not locked
        // twice.
        if (this.appCodeEnabled == appCodeEnabled) {
            return;
        }
        // Turning on only asks the screen to set a code and leaves visibility as is; turning off
        // locks the store, if loaded, and hides the app-code controls.
        if (appCodeEnabled) {
            actions.setValue(AppCodeAction.SET_APP_CODE);
        } else {
            AppLockStore appLockStore = this.appLockStore;
            if (appLockStore != null) {
                appLockStore.lock();
            }
            updateAppCodeVisibility(appCodeEnabled);
        }
        this.appCodeEnabled = appCodeEnabled;
        notifyPropertyChanged(197);
    }

    /**
     * Mirrors a stored value into the view: it sets state, notifies with the same id as
     * setAppCodeEnabled and sets visibility, but sends no action and never touches the store.
     */
    public final void updateAppCodeEnabled(boolean value) {
        appCodeEnabled = value;
        notifyPropertyChanged(197);
        updateAppCodeVisibility(value);
    }

    public final boolean isFingerprintEnabled() {
        return fingerprintEnabled;
    }

    public final void setFingerprintEnabled(boolean fingerprintEnabled) {
        if (this.fingerprintEnabled == fingerprintEnabled) {
            return;
        }
        // The store's enabled flag follows this switch; when enabling on a device without enrolled
        // fingerprints the screen is also asked to start enrollment, while the switch still turns
        // on.
        if (fingerprintEnabled) {
            AppLockStore appLockStore = this.appLockStore;
            if (appLockStore != null) {
                appLockStore.setEnabled(true);
            }
            if (!fingerprintController.hasEnrolledFingerprints()) {
                actions.setValue(AppCodeAction.REQUEST_FINGERPRINT_ENROLLMENT);
            }
        } else {
            AppLockStore appLockStore = this.appLockStore;
            if (appLockStore != null) {
                appLockStore.setEnabled(false);
            }
        }
        this.fingerprintEnabled = fingerprintEnabled;
        notifyPropertyChanged(166);
    }

    /**
     * Like updateAppCodeEnabled, this only reflects state and leaves the store alone.
     */
    public final void updateFingerprintEnabled(boolean value) {
        this.fingerprintEnabled = value;
        notifyPropertyChanged(166);
    }

    private final void updateAppCodeVisibility(boolean value) {
        appCodeVisibility.setValue(value ? View.VISIBLE : View.GONE);
    }

    public final void changeAppCode() {
        actions.setValue(AppCodeAction.CHANGE_APP_CODE);
    }

    public final void disableFingerprint() {
        setFingerprintEnabled(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        preloadAppLockStoreUseCase.dispose();
    }

    /**
     * getAppLockStore and setLoading are used by the anonymous callbacks in loadAppLockStore to
     * reach private state.
     */
    public static final AppLockStore getAppLockStore(SecuritySettingsPresenter $this) {
        return $this.appLockStore;
    }

    public static final void setAppLockStore(SecuritySettingsPresenter $this, AppLockStore appLockStore) {
        $this.appLockStore = appLockStore;
    }

    public static final void setLoading(SecuritySettingsPresenter $this, boolean loading) {
        $this.loading = loading;
    }

    public static final FingerprintChecker getFingerprintController(SecuritySettingsPresenter $this) {
        return $this.fingerprintController;
    }

    /**
     * Each value is sent once through actions; the screen decides how to respond.
     */
    public enum AppCodeAction {
        SET_APP_CODE,
        CHANGE_APP_CODE,
        REQUEST_FINGERPRINT_ENROLLMENT;
    }
}
