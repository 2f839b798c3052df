/*
 * Wraps password credential validation as a use case. The single param is emitted once and mapped
 * through PasswordValidator.validateCredentials into one ValidationResult.
 */
package com.evnevik.domain.auth.password.usecase;

import io.reactivex.Observable;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.auth.password.param.LoginWithPasswordParam;
import com.evnevik.domain.validation.PasswordValidator;

/**
 * Map profile use case.
 *
 * <p>Maps a password login parameter to its validation result.
 */

public class ProfileMapUseCase extends UseCase<LoginWithPasswordParam,
    PasswordValidator.ValidationResult> {

  private final PasswordValidator passwordValidator;

  /**
   * No scheduler provider reaches super, so this relies on UseCase's no-argument constructor.
   */
  public ProfileMapUseCase(PasswordValidator passwordValidator) {
    this.passwordValidator = passwordValidator;
  }

  @Override
  protected Observable<PasswordValidator.ValidationResult> buildObservable(
      LoginWithPasswordParam param) {
    return Observable.just(param).map(passwordValidator::validateCredentials);
  }
}
