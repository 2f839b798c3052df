/*
 * Sends profile changes for this device to the backend and mirrors the server's reply into local
 * storage. Each avatar or name change builds a ConversationRequest tagged with a label from
 * commandIdSource, sends it as a PATCH under the device id, then maps the returned profile and
 * saves it through ProfileService. Password changes and clearProfiles go to the API only, while
 * deleteProfile writes the given profile to local storage.
 */
package com.evnevik.data.user;

import com.evnevik.data.user.entity.ConversationRequest;
import com.evnevik.data.user.entity.ProfileDetailResponse;
import com.evnevik.data.user.entity.UpdatePasswordRequest;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.util.StringsKt;

import io.reactivex.Completable;
import io.reactivex.SingleSource;

public class ProfileWriteRepository implements ProfileRepository {
  private final ProfileApi profileApi;
  private final ProfileService localSource;
  private final Labeled commandIdSource;
  private final String deviceId;

  public ProfileWriteRepository(String deviceId,
      ProfileApi profileApi, Labeled commandIdSource, ProfileService localSource) {
    this.deviceId = deviceId;
    this.profileApi = profileApi;
    this.commandIdSource = commandIdSource;
    this.localSource = localSource;
  }

  @Override
  public Completable deleteProfileById(final String avatarFileName) {
    // The label is taken when the Completable is built, not when it is subscribed, so
    // resubscribing sends the same label again.
    final String label = commandIdSource.getLabel();
    // A null or blank avatarFileName selects the avatar-removal request; otherwise the name goes along
    // with the device id.
    ConversationRequest profileBody = StringsKt.isNullOrBlank(avatarFileName) ? 
        ConversationRequest.createAvatarRemoval(label) :
        ConversationRequest.createWithAvatar(label, avatarFileName, deviceId);
    return sendProfileUpdate(profileBody);
  }

  @Override
  public Completable updateProfile(final String avatarImagePath, final String profileName) {
    return sendProfileUpdate(ConversationRequest.createWithAvatarAndName(
        commandIdSource.getLabel(), avatarImagePath, deviceId, profileName));
  }

  @Override
  public Completable setActiveProfile(final String newName) {
    return sendProfileUpdate(ConversationRequest
        .createWithName(commandIdSource.getLabel(), newName));
  }

  @Override
  public Completable deleteProfile(final Profile profile) {
    return localSource.saveProfile(profile)
            .ignoreElement();
  }

  private Completable sendProfileUpdate(ConversationRequest profileBody) {
    // The server profile is stored only after the PATCH succeeds; an API error skips the local
    // save and fails the Completable.
    return profileApi.updateProfile(deviceId, profileBody)
            .flatMap(it -> saveProfileResponse(it))
            .ignoreElement();
  }

  /**
   * Returns the save Single as it is; its emitted Profile is then discarded by ignoreElement in
   * sendProfileUpdate.
   */
  private SingleSource saveProfileResponse(ProfileDetailResponse profileResponse) throws Exception {
    return localSource.saveProfile(
        ProfileMapper.toProfile(profileResponse.params.profile)
    );
  }

  @Override
  public Completable changePassword(final String currentPassword,
      final String newPassword) {
    UpdatePasswordRequest profileBody = UpdatePasswordRequest.create(
        commandIdSource.getLabel(), currentPassword, newPassword);
    return profileApi.changePassword(profileBody);
  }

  @Override
  public Completable clearProfiles() {
    // Deletes the server profile whose id is the device id; local storage is not touched.
    return profileApi.deleteProfile(deviceId);
  }
}
