/*
 * Maps each AppCodeAction ordinal to a case number 1 to 3 in declaration order, so branches on
 * actions key on these numbers; a constant added to the enum without an entry here maps to 0.
 */
package com.evnevik.mvp.v2.security.settings;

public final class SecuritySettingsSwitchMap {
    public static final int[] $SwitchMap$com$evnevik$mvp$v2$security$settings$SecuritySettingsPresenter$AppCodeAction = new int[SecuritySettingsPresenter.AppCodeAction.values().length];

    static {
        $SwitchMap$com$evnevik$mvp$v2$security$settings$SecuritySettingsPresenter$AppCodeAction[SecuritySettingsPresenter.AppCodeAction.SET_APP_CODE.ordinal()] = 1;
        $SwitchMap$com$evnevik$mvp$v2$security$settings$SecuritySettingsPresenter$AppCodeAction[SecuritySettingsPresenter.AppCodeAction.CHANGE_APP_CODE.ordinal()] = 2;
        $SwitchMap$com$evnevik$mvp$v2$security$settings$SecuritySettingsPresenter$AppCodeAction[SecuritySettingsPresenter.AppCodeAction.REQUEST_FINGERPRINT_ENROLLMENT.ordinal()] = 3;
    }
}
