/*
 * Maps an account's ProfileMetaData to true when the profile is not anonymous. ContactSyncUseCase
 * uses the result to decide whether contacts are synced.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.profile.model3.ProfileMetaData;
import io.reactivex.functions.Function;

final class NonAnonymousProfileFilter<T, R> implements Function<T, R> {

  public static final NonAnonymousProfileFilter INSTANCE = new NonAnonymousProfileFilter();

  @Override
  public Object apply(Object profileMetaData) {
    // The boolean is boxed to a Boolean to serve as the Function result.
    return isNotAnonymous((ProfileMetaData) profileMetaData);
  }

  public final boolean isNotAnonymous(ProfileMetaData visibleProfileMetaData) {
    return !visibleProfileMetaData.getAnonymousProfile();
  }
}
