/*
 * Thin wrapper that marks an account active by passing the profile id straight to
 * AccountRepository.activateAccount, with no checks and no result.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.account.AccountRepository;

public class ProfileMetaDataUpdater {
    private final AccountRepository profileMetaDataRepository;

    public ProfileMetaDataUpdater(AccountRepository profileMetaDataRepository) {
        this.profileMetaDataRepository = profileMetaDataRepository;
    }

    public void updateMetaData(String profileId) {
        profileMetaDataRepository.activateAccount(profileId);
    }
}
