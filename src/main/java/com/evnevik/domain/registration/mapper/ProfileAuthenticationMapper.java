/*
 * Builds a LoggedInUser from an ActivateOneTimePasscodeResponse by mapping response.params.profile
 * with ProfileMapper and params.authenticatedDevice with PushRegistrationMapper. A StateException
 * raised on the way passes to the caller.
 */
package com.evnevik.domain.registration.mapper;

import com.evnevik.data.profileauthentication.model.ActivateOneTimePasscodeResponse;
import com.evnevik.data.push.mapper.PushRegistrationMapper;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.util.exceptions.StateException;

public class ProfileAuthenticationMapper {
  public static LoggedInUser mapToProfileAuthenticationParams(ActivateOneTimePasscodeResponse response) throws StateException {
    return new LoggedInUser.LoggedInUserBuilder()
        .setProfile(ProfileMapper.toProfile(response.params.profile))
        .setDevice(PushRegistrationMapper.fromPushRegistration(response.params.authenticatedDevice))
        .build();
  }

}
