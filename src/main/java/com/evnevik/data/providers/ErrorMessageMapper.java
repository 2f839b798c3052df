/*
 * Maps throwables and message errors to user-facing strings. Each public method first checks its
 * own cases, such as error codes through ErrorsKt.hasErrorCode, HttpException2 status flags or
 * exception types. When none match, it falls back to toUserMessage. toUserMessage handles
 * ApiErrorList, network and validation exceptions, and finally the generic unknown text from
 * fallbackMessage. isNetworkError, isRetryable and isCancelled are public checks that some of the
 * message methods also reuse.
 */
package com.evnevik.data.providers;

import com.tungsten.app.R;
import com.evnevik.domain.conversations.models.MessageError;
import com.evnevik.domain.auth.error.AuthException;
import com.evnevik.domain.error.ApiErrorList;
import com.evnevik.domain.error.HttpException2;
import com.evnevik.domain.error.NetworkException;
import com.evnevik.util.ErrorsKt;
import com.evnevik.util.android.ResourceProvider;
import timber.log.Timber;
import com.evnevik.domain.error.ValidationException;

public class ErrorMessageMapper implements com.evnevik.domain.common.ErrorMessageMapper
{
    /**
     * Supplies all localized text through the getString and getFormattedString helpers.
     */
    private final ResourceProvider resources;

    public ErrorMessageMapper(ResourceProvider resources)
    {
        this.resources = resources;
    }

    @Override
    public String getErrorDescription(Throwable throwable)
    {
        return toUserMessage(throwable);
    }

    /**
     * Only an HttpException2 flagged unauthorized gets the OTP-verification failure text; other
     * HTTP statuses and other throwable types go to toUserMessage.
     */
    @Override
    public String getNetworkErrorMessage(Throwable throwable)
    {

        if (throwable instanceof HttpException2)
        {
            if (((HttpException2) throwable).isUnauthorized())
            {
                return getString(R.string.error__unsuccessful_otp_verification_description);
            }
        }

        return toUserMessage(throwable);
    }

    /**
     * The checks run in a fixed order and the first match wins, so a throwable carrying several of
     * these codes gets the already-in-contacts text; an HTTP not-found is considered only after
     * all the code checks.
     */
    @Override
    public String getTimeoutMessage(Throwable throwable)
    {
        if (ErrorsKt.hasErrorCode(throwable, "already_contacts-event_validator_errors-from_profile"))
        {
            return getString(R.string.error__contact_request_already_in_contacts_description);
        }
        if (ErrorsKt.hasErrorCode(throwable, "same_as_to_profile-event_validator_errors-from_profile"))
        {
            return getString(R.string.error__contact_request_sent_to_current_profile_description);
        }
        if (ErrorsKt.hasErrorCode(throwable, "rejected_contact_request-event_validator_errors-to_profile"))
        {
            return getString(R.string.error__contact_request_already_rejected_description);
        }
        if (isNetworkError(throwable))
        {
            return getString(R.string.error__contact_request_username_not_found_description);
        }

        return toUserMessage(throwable);
    }

    /**
     * A password-code mismatch, detected through isCancelled, gets its dedicated text; anything
     * else falls through.
     */
    @Override
    public String getAuthErrorMessage(Throwable throwable)
    {
        if (isCancelled(throwable))
        {
            return getString(R.string.change_password__failure_dialog__password_doesnt_match_error__message);
        }

        return toUserMessage(throwable);
    }

    /**
     * Not-found is tested before the rejected-request code, so a not-found HttpException2 that
     * also carries that code gets the deleted-persona text.
     */
    @Override
    public String getServerErrorMessage(Throwable throwable)
    {
        if (isNetworkError(throwable))
        {
            return getString(R.string.error__profile_info_persona_deleted);
        }
        if (ErrorsKt.hasErrorCode(throwable, "rejected_contact_request-event_validator_errors-to_profile"))
        {
            return getString(R.string.error__contact_request_already_rejected_description);
        }

        return toUserMessage(throwable);
    }

    /**
     * Fills the format with the error code's toString first and the detailed message second.
     */
    @Override
    public String getErrorMessage(MessageError messageError)
    {
        String message = messageError.getDetailedMessage();
        return getFormattedString(R.string.chat_message_decryption_error_format,
                messageError.getCode().toString(),
                message);
    }

    @Override
    public String getDecryptionErrorMessage(Throwable throwable)
    {
        if (ErrorsKt.hasErrorCode(throwable, "taken-profile_handle-value"))
        {
            return getString(R.string.error__sign_up_taken_profile_handle_description);
        }

        return toUserMessage(throwable);
    }

    /**
     * The AuthException check runs before invalid-credentials detection, so a throwable matching
     * both gets the already-logged-in text.
     */
    @Override
    public String getSecurityKeyErrorMessage(Throwable throwable)
    {
        final boolean profileAlreadyRegistered = throwable instanceof AuthException;
        if (profileAlreadyRegistered)
        {
            return getString(R.string.error__persona_already_logged_in);
        }
        else if (ErrorsKt.isInvalidCredentials(throwable))
        {
            return getString(R.string.error__unsuccessful_password_login__description);
        }
        else
        {
            return toUserMessage(throwable);
        }
    }

    @Override
    public String getPairingErrorMessage(Throwable throwable)
    {
        // A null throwable skips toUserMessage and goes straight to fallbackMessage, which then
        // returns only the generic unknown description.
        return throwable != null ? toUserMessage(throwable) : fallbackMessage(throwable);
    }

    /**
     * True only for an HttpException2 that reports not-found; getTimeoutMessage and
     * getServerErrorMessage reuse this check.
     */
    @Override
    public boolean isNetworkError(Throwable throwable)
    {
        return throwable instanceof HttpException2 &&
               ((HttpException2) throwable).isNotFound();
    }

    @Override
    public String getUnknownErrorMessage(Throwable throwable)
    {
        // isRetryable, meaning the not-linked conversation code, selects the not-a-contact text.
        if (isRetryable(throwable))
        {
            return getString(R.string.error__conversation_one_to_one_not_a_contact);
        }

        return toUserMessage(throwable);
    }

    @Override
    public boolean isRetryable(Throwable throwable)
    {
        return ErrorsKt.hasErrorCode(throwable, "not_linked-conversation-profile_ids");
    }

    @Override
    public boolean isCancelled(Throwable throwable)
    {
        return ErrorsKt.hasErrorCode(throwable, "not_match-password_code-password");
    }

    /**
     * The two literals differ, so this returns false and fallbackMessage adds no exception text;
     * the method is protected, so a subclass can override it.
     */
    protected boolean isProduction()
    {
        // Constant comparison fixed at build time
        return "dev".equals("live");
    }

    private String toUserMessage(Throwable throwable)
    {
        // This is the shared last step for the public methods. An ApiErrorList supplies its own
        // text through getProfileInfo().getThirdField(), network and validation exceptions map to
        // the no-connection text, and everything else falls back.
        if (throwable instanceof ApiErrorList)
        {
            return ((ApiErrorList) throwable).getProfileInfo().getThirdField();
        }
        else if (throwable instanceof NetworkException || throwable instanceof ValidationException)
        {
            return getString(R.string.error__no_network_connection_description);
        }

        return fallbackMessage(throwable);
    }

    private String fallbackMessage(Throwable throwable)
    {
        // Logs the throwable, then returns the generic unknown text. The localized exception
        // message is added on a new line only when isProduction is true and the throwable is
        // non-null.
        Timber.i(throwable);
        if (isProduction() && throwable != null)
        {
            return getString(R.string.error__unknown_description) + "\n" + throwable
                    .getLocalizedMessage();
        }
        else
        {
            return getString(R.string.error__unknown_description);
        }
    }

    private String getString(int resourceId)
    {
        // Resolves a plain string resource and returns it as a String.
        return resources.getString(resourceId).toString();
    }

    private String getFormattedString(int resourceId, Object... args)
    {
        // Passes the varargs on as template arguments to getText and returns the filled result as
        // a String.
        return resources.getText(resourceId, args).toString();
    }
}
