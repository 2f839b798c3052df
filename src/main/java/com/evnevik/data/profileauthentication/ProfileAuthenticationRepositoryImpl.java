/*
 * Implements profile sign-in and sign-up by building request bodies and sending them through
 * ProfileAuthenticationApi. Every request body carries the label from the Labeled session provider
 * as its request id. Each body also carries a DeviceRegistration that pairs a caller-supplied id
 * with the environment id from DeviceIdProvider. The password paths and the handle check strip a
 * leading @ from handles, and every Single-returning call turns the shared activation response
 * into a LoggedInUser with ProfileAuthenticationMapper. No state is kept between calls beyond the
 * three injected collaborators.
 */
package com.evnevik.data.profileauthentication;

import com.evnevik.data.device.model.DeviceRegistration;
import com.evnevik.data.passwordcode.CreatePasswordCodeSessionRequest;
import com.evnevik.data.password.request.AvatarFile;
import com.evnevik.data.password.request.PasswordCodeSignupRequest;
import com.evnevik.data.password.request.PasswordRequest;
import com.evnevik.data.profileauthentication.model.ActivateOneTimePasscodeRequest;
import com.evnevik.data.profileauthentication.model.CreateOneTimePasscodeSessionRequest;
import com.evnevik.data.profileauthentication.model.OneTimePasscodeSignupRequest;
import com.evnevik.data.user.entity.ProfileJson;
import com.evnevik.domain.account.param.AccountCreateParam;
import com.evnevik.domain.auth.password.param.LoginWithPasswordParam;
import com.evnevik.domain.security.Credentials;
import com.evnevik.domain.profile.model.ProfileCreateRequest;
import com.evnevik.domain.profile.model.TokenLoginRequest;
import com.evnevik.domain.registration.mapper.ProfileAuthenticationMapper;
import com.evnevik.domain.device.DeviceIdProvider;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.repository.ProfileFactory;
import com.evnevik.domain.profile.model3.LoggedInUser;

import io.reactivex.Completable;
import io.reactivex.Single;

public class ProfileAuthenticationRepositoryImpl implements ProfileFactory {

    private final ProfileAuthenticationApi api;
    private final Labeled sessionProvider;
    private final DeviceIdProvider environmentProvider;

    public ProfileAuthenticationRepositoryImpl(
            ProfileAuthenticationApi api,
            Labeled appSessionProvider,
            DeviceIdProvider environmentProvider) {
        this.api = api;
        this.sessionProvider = appSessionProvider;
        this.environmentProvider = environmentProvider;
    }

    /**
     * Asks the server to open a one-time-passcode session for the given mobile number. The profile
     * carries only the phone number, and the supplied deviceId becomes the device half of the
     * registration.
     */
    @Override
    public Completable requestOneTimePassword(
            String mobile,
            String deviceId) {

        // work out our label
        final String label = sessionProvider.getLabel();

        // work out the profile request data
        ProfileJson profile = new ProfileJson.ProfileJsonBuilder()
                .withPhoneNumber(mobile)
                .build();

        final DeviceRegistration deviceRegistration = createDeviceInfo(deviceId);


        CreateOneTimePasscodeSessionRequest request = new CreateOneTimePasscodeSessionRequest(
                label,
                profile,
                deviceRegistration
        );

        return api.createOneTimePasswordCodeSession(request);
    }

    /**
     * Signs up with a one-time passcode using handle, display name and phone number. Unlike the
     * password paths, the handle is sent exactly as given, without stripping a leading @. The uuid
     * argument becomes the registration's device id.
     */
    @Override
    public Completable registerProfile(
            String handle,
            String displayName,
            String phoneNumber,
            String uuid) {

        // work out our label
        final String label = sessionProvider.getLabel();

        // work out the profile request data
        ProfileJson profile = new ProfileJson.ProfileJsonBuilder()
                .withHandle(handle)
                .withName(displayName)
                .withPhoneNumber(phoneNumber)
                .build();


        DeviceRegistration deviceRegistration = createDeviceInfo(uuid);



        OneTimePasscodeSignupRequest.OneTimePasscodeSignupParams params = new OneTimePasscodeSignupRequest.OneTimePasscodeSignupParams.OneTimePasscodeSignupParamsBuilder()
                .profile(profile)
                .authenticatedDevice(deviceRegistration)
                .build();

        final OneTimePasscodeSignupRequest request = new OneTimePasscodeSignupRequest.OneTimePasscodeSignupRequestBuilder()
                .requestId(label)
                .params(params)
                .build();

        return api.signupCreateOneTimePasswordCode(request);
    }

    /**
     * Activates a one-time passcode. The param's username supplies the phone number and its email
     * field supplies the passcode value, so callers must place the code there.
     */
    @Override
    public Single<LoggedInUser> createAccount(AccountCreateParam param) {

        // work out our label
        final String label = sessionProvider.getLabel();

        // work out the profile request data
        ProfileJson profile = new ProfileJson.ProfileJsonBuilder()
                .withPhoneNumber(param.getUsername())
                .build();

        final ActivateOneTimePasscodeRequest.OneTimePasscodeValue oneTimePasscodeValue
                = new ActivateOneTimePasscodeRequest.OneTimePasscodeValue.OneTimePasscodeValueBuilder()
                .value(param.getEmail())
                .build();

        // The device label travels as the param's password (both verify screens set it there).
        DeviceRegistration deviceRegistration = createDeviceInfo(param.getPassword());

        ActivateOneTimePasscodeRequest.ActivateOneTimePasscodeParams params = new ActivateOneTimePasscodeRequest.ActivateOneTimePasscodeParams.ActivateOneTimePasscodeParamsBuilder()
                .profile(profile)
                .oneTimePasswordCode(oneTimePasscodeValue)
                .authenticatedDevice(deviceRegistration)
                .build();

        final ActivateOneTimePasscodeRequest request = new ActivateOneTimePasscodeRequest.ActivateOneTimePasscodeRequestBuilder()
                .requestId(label)
                .params(params)
                .build();

        // The mapper turns a successful activation into the logged-in user. HTTP failures and
        // exceptions thrown during mapping arrive as the Single's error.
        return api.activateOneTimePassword(request)
                .map(ProfileAuthenticationMapper::mapToProfileAuthenticationParams);
    }

    /**
     * Token login reuses the password-code signup path. The token password is passed as both
     * PasswordRequest arguments, where createProfileFromRequest passes a chosen password and its
     * confirmation.
     */
    @Override
    public Single<LoggedInUser> loginWithToken(TokenLoginRequest credentials) {
        final PasswordRequest request = new PasswordRequest(
                credentials.getTokenLoginPassword(),
                credentials.getTokenLoginPassword()
        );
        return createPasswordCodeSignup(credentials, request);
    }

    @Override
    public Single<LoggedInUser> createProfileFromRequest(ProfileCreateRequest requestCredentials){
        final PasswordRequest request = new PasswordRequest(
                requestCredentials.getChosenPassword(),
                requestCredentials.getPasswordConfirmation());
        return createPasswordCodeSignup(requestCredentials, request);
    }

    @Override
    public Single<LoggedInUser> loginWithPassword(LoginWithPasswordParam param) {

        // work out our label
        final String label = sessionProvider.getLabel();

        final String handle = stripHandlePrefix(param.getProfileHandle());

        // work out the profile request data
        ProfileJson profile = new ProfileJson.ProfileJsonBuilder()
                .withHandle(handle)
                .build();

        PasswordRequest user = new PasswordRequest(param.getPassword());

        final DeviceRegistration deviceRegistration = createDeviceInfo(param.getDeviceId());

        CreatePasswordCodeSessionRequest.Params params = new CreatePasswordCodeSessionRequest.Params.Builder()
                .setProfile(profile)
                .setUser(user)
                .setAuthenticatedDevice(deviceRegistration)
                .build();

        CreatePasswordCodeSessionRequest request = new CreatePasswordCodeSessionRequest(label, params);
        return api.passwordCodeSession(request)
                .map(ProfileAuthenticationMapper::mapToProfileAuthenticationParams);

    }

    /**
     * Checks a handle after stripping one leading @. Whether the Completable completes or errors
     * is the whole answer.
     */
    @Override
    public Completable assertHandleAvailability(String value) {
        final String handle = stripHandlePrefix(value);
        return api.checkHandleAvailability(handle);
    }

    /**
     * Shared by loginWithToken and createProfileFromRequest. It reads the Credentials fields in a
     * fixed mapping: getPassword supplies the handle, getUsername the display name and getToken
     * the device id, so a Credentials implementation must fill them that way. The profile is
     * always marked not searchable.
     */
    private Single<LoggedInUser> createPasswordCodeSignup(Credentials credentials, PasswordRequest request) {
        final String label = sessionProvider.getLabel();

        final ProfileJson profile = new ProfileJson.ProfileJsonBuilder()
                .withHandle(stripHandlePrefix(credentials.getPassword()))
                .withName(credentials.getUsername())
                .withSearchable(false)
                .build();

        final DeviceRegistration deviceRegistration = createDeviceInfo(credentials.getToken());

        // Built with no avatar; the null is typed as AvatarFile for the setAvatar call.
        PasswordCodeSignupRequest.Params params = new PasswordCodeSignupRequest.Params.Builder()
                .setProfile(profile)
                .setUser(request)
                .setAuthenticatedDevice(deviceRegistration)
                .setAvatar((AvatarFile) null)
                .build();
        PasswordCodeSignupRequest signupRequest = new PasswordCodeSignupRequest(label, params);

        return api.passwordCodeSignup(signupRequest)
                .map(ProfileAuthenticationMapper::mapToProfileAuthenticationParams);
    }

    private String stripHandlePrefix(String handle) {
        if (handle.startsWith("@")) {
            return handle.substring(1);
        }
        return handle;
    }

    /**
     * Pairs the caller's id with the environment id, which is read fresh from DeviceIdProvider on
     * each call.
     */
    private DeviceRegistration createDeviceInfo(String deviceId) {
        final String environmentId = environmentProvider.getDeviceId();
        return new DeviceRegistration(deviceId, environmentId);
    }
}
