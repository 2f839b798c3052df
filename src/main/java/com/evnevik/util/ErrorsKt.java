/*
 * Classifies throwables from the domain error types so callers can branch on them: unauthorized
 * HTTP failures, network or validation failures, and API error lists carrying a given code.
 */
package com.evnevik.util;

import com.evnevik.domain.error.ValidationException;
import com.evnevik.domain.error.ApiErrorList;
import com.evnevik.domain.error.HttpException2;
import com.evnevik.domain.error.NetworkException;
import com.evnevik.domain.profile.model2.ProfileInfo;

import java.util.Objects;

public final class ErrorsKt {
  public static final boolean isRetryable(Throwable throwable) {
    // Only an HttpException2 reporting unauthorized counts; other HTTP statuses and all other
    // types give false.
    return throwable instanceof HttpException2 && ((HttpException2) throwable).isUnauthorized();
  }

  public static final boolean isNetworkError(Throwable throwable) {
    return throwable instanceof NetworkException || throwable instanceof ValidationException;
  }

  public static final boolean hasErrorCode(Throwable throwable, String errorCode) {
    if (throwable instanceof ApiErrorList) {
      // The code is compared with the profile info's second field. Objects.equals also matches
      // when both are null.
      ProfileInfo model = ((ApiErrorList) throwable).getProfileInfo();
      return Objects.equals(errorCode, model.getSecondField());
    }
    return false;
  }

  /**
   * True for the server's answer to a password login whose handle or password is wrong.
   */
  public static final boolean isInvalidCredentials(Throwable throwable) {
    return hasErrorCode(throwable, "invalid-password_code_session-password");
  }
}
