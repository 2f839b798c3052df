/*
 * Converts any throwable from a Retrofit call into a DomainException. For HTTP errors, the error
 * body is decoded into ApiErrorResponse through Retrofit's own converters. Field errors or a
 * top-level message become ProfileInfo entries wrapped in ApiErrorList, and bodies that yield
 * nothing fall back to HttpException2 carrying the status code. IOExceptions become
 * NetworkException and anything else becomes ServerException.
 */
package com.evnevik.data.network.mapping;

import com.evnevik.data.errors.ApiErrorResponse;
import com.evnevik.data.errors.ErrorDetail;
import com.evnevik.domain.error.ApiErrorList;
import com.evnevik.domain.error.DomainException;
import com.evnevik.domain.error.HttpException2;
import com.evnevik.domain.error.NetworkException;
import com.evnevik.domain.error.ServerException;
import com.evnevik.domain.error.UnexpectedException;
import com.evnevik.domain.profile.model2.ProfileInfo;

import timber.log.Timber;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ErrorMapper {
    private final Retrofit retrofit;

    public ErrorMapper(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public DomainException toApiError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            List<ProfileInfo> errors = parseErrors(e.response());
            if (!errors.isEmpty()) {
                ApiErrorList profileInfo = new ApiErrorList(e.code(), errors);
                // An ApiErrorList whose ProfileInfo carries the code
                // tungsten_api_protocol_unsupported is replaced by a bare UnexpectedException.
                if (isUnsupportedVersion(profileInfo.getProfileInfo())) {
                    Timber.w("The app needs to be updated because it is not supported anymore: %s",
                            profileInfo.getProfileInfo().getThirdField());
                    return new UnexpectedException();
                }
                return profileInfo;
            }
            return new HttpException2(e, e.code());
        } else if (throwable instanceof IOException) {
            return new NetworkException(throwable);
        } else {
            return new ServerException(throwable);
        }
    }

    private boolean isUnsupportedVersion(ProfileInfo info) {
        return info.getSecondField().equals("tungsten_api_protocol_unsupported");
    }

    private List<ProfileInfo> parseErrors(Response response) {
        // Any decoding failure, such as a body that is not valid JSON for ApiErrorResponse, is
        // logged and treated as no errors, which makes toApiError fall back to HttpException2.
        try {
            ApiErrorResponse parse = parseErrorBody(response, ApiErrorResponse.class);
            if (parse != null) {
                if (parse.params != null && !parse.params.errors.isEmpty()) {
                    return toFieldErrors(parse);
                } else if (parse.message != null) {
                    // Without field errors, the message becomes one entry; for example, a 403 with
                    // message Denied yields (not set), 403, Denied.
                    return Collections.singletonList(new ProfileInfo("(not set)", String.valueOf(response.code()), parse.message));
                }
            }
        } catch (Exception e) {
            Timber.v(e, "Cannot parse error response body");
        }
        return Collections.emptyList();
    }

    private List<ProfileInfo> toFieldErrors(ApiErrorResponse parse) {
        List<ProfileInfo> errors = new ArrayList<>();
        for (int i = 0; i < parse.params.errors.size(); i++) {
            ErrorDetail errorDetail = parse.params.errors.get(i);
            List<String> humanMessages = parse.params.humanMessages;
            // Messages are matched to errors by index, so with three errors and two messages the
            // third entry gets an empty message.
            String humanMessage = humanMessages.size() > i ? humanMessages.get(i) : "";

            errors.add(new ProfileInfo(errorDetail.field, errorDetail.code, humanMessage));
        }
        return errors;
    }

    private <T> T parseErrorBody(Response response, Class<T> clazz) throws IOException {
        if (response == null || response.errorBody() == null) {
            return null;
        }

        // Whichever registered converter factory handles ApiErrorResponse decodes the error body.
        Converter<ResponseBody, T> converter =
                retrofit.responseBodyConverter(clazz, new Annotation[0]);
        return converter.convert(response.errorBody());
    }
}
