/*
 * Maps a MessageError or a thrown error to user-facing strings, with one getter per error
 * category: network, timeout, auth, server, decryption, security key, pairing and unknown. It also
 * classifies a throwable as a network error, as retryable or as cancelled. Callers choose which
 * getter fits, and implementations supply the wording.
 */
package com.evnevik.domain.common;

import com.evnevik.domain.conversations.models.MessageError;

public interface ErrorMessageMapper {

    String getErrorMessage(MessageError error);

    String getNetworkErrorMessage(Throwable throwable);

    String getTimeoutMessage(Throwable throwable);

    String getAuthErrorMessage(Throwable throwable);

    String getServerErrorMessage(Throwable throwable);

    String getDecryptionErrorMessage(Throwable throwable);

    String getSecurityKeyErrorMessage(Throwable throwable);

    String getPairingErrorMessage(Throwable throwable);

    String getErrorDescription(Throwable throwable);

    boolean isNetworkError(Throwable throwable);

    String getUnknownErrorMessage(Throwable throwable);

    boolean isRetryable(Throwable throwable);

    boolean isCancelled(Throwable throwable);
}
