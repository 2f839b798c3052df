/*
 * Implements MessageRepository over NotificationsApi and a SettingsStore. Outgoing push-token and
 * mute calls carry a label from commandIdSource, and responses are unwrapped and mapped to domain
 * objects. Two preference keys hold state between calls. One marks that the push token was
 * uploaded, and the other holds the server's generatedAt timestamp from the last notification
 * fetch, which becomes the newer_than filter of the next fetch.
 */
package com.evnevik.data.notifications;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import com.evnevik.data.conversation.entity.ConversationEnvelope;
import com.evnevik.data.conversation.mapper.ConversationEntityMapper;
import com.evnevik.data.notifications.mapping.NotificationMapper;
import com.evnevik.data.notifications.requests.ConversationParamsRequest;
import com.evnevik.data.notifications.requests.MutedConversationRequest;
import com.evnevik.data.notifications.requests.MutedProfileRequest;
import com.evnevik.data.notifications.requests.NotificationResponse;
import com.evnevik.data.notifications.requests.NotificationResponseWrapper;
import com.evnevik.data.notifications.requests.PushTokenRequest;
import com.evnevik.data.notifications.requests.UserProfileRequest;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.data.user.entity.ProfileJson;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.notifications.model.NotificationContent;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.repository.SettingsStore;
import com.evnevik.util.exceptions.PreconditionException;

import timber.log.Timber;

import java.util.List;

public class NotificationsRepository implements MessageRepository {
	private final NotificationsApi api;
	private final Labeled commandIdSource;
	private final SettingsStore preferences;

	private static final String WAS_PUSH_TOKEN_UPLOADED_KEY = "WAS_PUSH_TOKEN_UPLOADED_KEY";
	private static final String LAST_NOTIFICATION_FETCH_TIMESTAMP = "LAST_NOTIFICATION_FETCH_TIMESTAMP";
	/**
	 * Passed to NotificationMapper with every notification payload in fetchNotifications.
	 */
	private final ProfileMetaData converter;

	public NotificationsRepository(NotificationsApi api,
								   Labeled commandIdSource,
								   SettingsStore preferences, ProfileMetaData converter) {
		this.api = api;
		this.commandIdSource = commandIdSource;
		this.preferences = preferences;
		this.converter = converter;
	}


	@Override
	public boolean isPushTokenUploaded() {
		// Only the presence of the key counts, not its stored value. The key is written only after
		// a successful upload, so a failed upload leaves this false.
		return preferences.hasKey(WAS_PUSH_TOKEN_UPLOADED_KEY);
	}

	@Override
	public Completable uploadPushToken(String token) {
		// Sends the token together with a fresh command id, and markPushTokenUploaded is chained
		// onto the result of the call.
		return api.createPushToken(new PushTokenRequest(commandIdSource.getLabel(), token))
				.doOnComplete(this::markPushTokenUploaded);
	}

	/**
	 * Sets the key that isPushTokenUploaded checks. It runs only through doOnComplete, so never
	 * when the upload errors.
	 */
	private void markPushTokenUploaded() throws Exception {
		preferences.setBoolean(WAS_PUSH_TOKEN_UPLOADED_KEY, true);
	}

	@Override
	public Single<Profile> muteProfile(Profile profile, int periodInMinutes) {
		String profileId = profile.getId();

		// periodInMinutes is sent as part of the mute request body. extractProfile returns the ProfileJson
		// that ProfileMapper.toProfile then takes.
		return api.muteProfile(profileId, new MutedProfileRequest(commandIdSource.getLabel(), periodInMinutes))
				.map(NotificationsRepository::extractProfile)
				.map(ProfileMapper::toProfile);
	}

	private static ProfileJson extractProfile(UserProfileRequest response) throws Exception {
		return response.params.profile;
	}

	@Override
	public Completable unmuteProfile(Profile profile) {
		// Only the profile's id is used, and the returned Completable carries no updated profile.
		return api.unmuteProfile(profile.getId());
	}

	@Override
	public Single<Conversation> muteConversation(String conversationId, int periodInMinutes) {
		// Mute calls store nothing locally; the server's updated conversation is mapped through
		// ConversationEntityMapper.fromDto.
		return api.muteConversation(conversationId, new MutedConversationRequest(commandIdSource.getLabel(), periodInMinutes))
				.map(NotificationsRepository::extractConversation)
				.map(ConversationEntityMapper::fromDto);
	}

	private static ConversationEnvelope.ConversationDto extractConversation(ConversationParamsRequest response) throws Exception {
		return response.params.conversation;
	}

	@Override
	public Completable unmuteConversation(String conversationId) {
		return api.unmuteConversation(conversationId);
	}

	@Override
	public Single<List<NotificationContent>> fetchNotifications() {
		// The timestamp is saved in doOnSuccess before any notification is converted. So if a
		// later step fails with an exception other than the two convertNotification catches, the
		// next fetch still starts after this response. Notifications that fail with those two
		// exceptions are dropped, and an empty data list yields an empty result list.
		return api.getNotifications(preferences.getDouble(LAST_NOTIFICATION_FETCH_TIMESTAMP))
				.doOnSuccess(this::storeFetchTimestamp)
				.flatMapObservable(NotificationsRepository::toNotificationStream)
				.flatMap(this::convertNotification)
				.toList();
	}

	private void storeFetchTimestamp(NotificationResponseWrapper response) throws Exception {
		// generatedAt comes from the server response, so the next query uses server time rather
		// than the device clock.
		preferences.setDouble(LAST_NOTIFICATION_FETCH_TIMESTAMP, response.metaData.generatedAt.doubleValue());
	}

	/**
	 * Emits each entry of data in list order for the flatMap that converts them.
	 */
	private static ObservableSource<NotificationResponse> toNotificationStream(NotificationResponseWrapper response) throws Exception {
		return Observable.fromIterable(response.data);
	}

	/**
	 * Only IllegalArgumentException and PreconditionException are caught. They go to Timber.e and
	 * give Observable.empty() instead of the content, while other exceptions propagate.
	 */
	private ObservableSource convertNotification(NotificationResponse response) throws Exception {
		try {
			NotificationContent content = NotificationMapper.INSTANCE.mapPayload(response.params.notification, converter);
			return Observable.just(content);
		} catch (IllegalArgumentException | PreconditionException ex) {
			Timber.e(ex, "Cannot process incoming notification");
			return Observable.empty();
		}
	}
}
