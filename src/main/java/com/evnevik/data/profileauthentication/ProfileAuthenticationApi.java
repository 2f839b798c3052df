/*
 * Declares the Retrofit HTTP endpoints for one-time-passcode and password-code sign-in and
 * sign-up, plus a handle lookup, each returning an RxJava type so the request runs only on
 * subscription. The Completable methods carry no response body and signal only completion or
 * error. The three Single methods all decode the same ActivateOneTimePasscodeResponse type.
 */
package com.evnevik.data.profileauthentication;

import com.evnevik.data.passwordcode.CreatePasswordCodeSessionRequest;
import com.evnevik.data.password.request.PasswordCodeSignupRequest;
import com.evnevik.data.profileauthentication.model.ActivateOneTimePasscodeRequest;
import com.evnevik.data.profileauthentication.model.ActivateOneTimePasscodeResponse;
import com.evnevik.data.profileauthentication.model.CreateOneTimePasscodeSessionRequest;
import com.evnevik.data.profileauthentication.model.OneTimePasscodeSignupRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProfileAuthenticationApi {

    @POST("/one_time_pass_code_sessions")
    Completable createOneTimePasswordCodeSession(
            @Body CreateOneTimePasscodeSessionRequest body
    );

    @POST("/one_time_pass_code_activations")
    Single<ActivateOneTimePasscodeResponse> activateOneTimePassword(
            @Body ActivateOneTimePasscodeRequest body
    );

    @POST("/one_time_pass_code_signups")
    Completable signupCreateOneTimePasswordCode(
            @Body OneTimePasscodeSignupRequest request
    );

    /**
     * The handle is put into the URL path, so whatever prefix handling the caller did decides what
     * is sent. The only answer is whether the call completes or errors.
     */
    @GET("/profile_handles/{handle}")
    Completable checkHandleAvailability(@Path("handle") String handle);

    @POST("/password_code_sessions")
    Single<ActivateOneTimePasscodeResponse> passwordCodeSession(@Body CreatePasswordCodeSessionRequest request);

    @POST("/password_code_signups")
    Single<ActivateOneTimePasscodeResponse> passwordCodeSignup(@Body PasswordCodeSignupRequest request);

}
