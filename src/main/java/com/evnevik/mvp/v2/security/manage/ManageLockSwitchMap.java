/*
 * Static lookup tables that turn enum ordinals into small case numbers starting at 1, so branches
 * can key on these numbers instead of on ordinals; any constant not listed keeps 0, which matches
 * no case.
 */
package com.evnevik.mvp.v2.security.manage;

import com.evnevik.domain.passcode.PasswordType;

public final class ManageLockSwitchMap {
    public static final int[] $SwitchMap$com$evnevik$domain$passcode$PasscodeType = new int[PasswordType.values().length];
    public static final int[] $SwitchMap$com$evnevik$mvp$v2$security$manage$ManageLockViewModel$Action;
    public static final int[] $SwitchMap$com$evnevik$mvp$v2$security$manage$ManageLockFragment$Mode;

    static {
        $SwitchMap$com$evnevik$domain$passcode$PasscodeType[PasswordType.Numeric.ordinal()] = 1;
        $SwitchMap$com$evnevik$domain$passcode$PasscodeType[PasswordType.Alphanumeric.ordinal()] = 2;
        // Only PASSCODE_SET gets a number here, so every other ManageEvent maps to 0.
        $SwitchMap$com$evnevik$mvp$v2$security$manage$ManageLockViewModel$Action = new int[ManageLockViewModel.ManageEvent.values().length];
        $SwitchMap$com$evnevik$mvp$v2$security$manage$ManageLockViewModel$Action[ManageLockViewModel.ManageEvent.PASSCODE_SET.ordinal()] = 1;
        // Each array is allocated before its slots are written; writing first would throw a
        // NullPointerException inside the static block.
        $SwitchMap$com$evnevik$mvp$v2$security$manage$ManageLockFragment$Mode = new int[ManageLockFragment.LockMode.values().length];
        $SwitchMap$com$evnevik$mvp$v2$security$manage$ManageLockFragment$Mode[ManageLockFragment.LockMode.Set.ordinal()] = 1;
        $SwitchMap$com$evnevik$mvp$v2$security$manage$ManageLockFragment$Mode[ManageLockFragment.LockMode.Change.ordinal()] = 2;
    }
}
