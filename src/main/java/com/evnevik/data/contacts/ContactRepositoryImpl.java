/*
 * Serves contact data from three sources: the REST contact API, a local profile store
 * (userRepository) and the incoming websocket message stream. The contact list pages through the
 * API and maps each item to a muted profile, while the other list reads delegate to the profile
 * store. The four observe methods filter the shared message stream by command name and deserialize
 * its params with serializer. Unlink and new-contact events also drop messages not addressed to
 * ownProfileId. Removal unlinks on the backend first and only then rewrites the stored profile
 * with its contact flag cleared.
 */
package com.evnevik.data.contacts;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;

import com.j.core.report.CrashReporter;
import com.evnevik.data.contacts.dto.ContactListResponse;
import com.evnevik.data.contacts.dto.ContactProfileResponse;
import com.evnevik.data.contacts.dto.ContactStatusInfo;
import com.evnevik.data.contacts.dto.CreateHashedAddressBookRequest;
import com.evnevik.data.contacts.dto.LinkContactRequest;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.messaging.protocol.response.WebSocketResponse;
import com.evnevik.data.network.paging.PagedFetcher;
import com.evnevik.data.network.paging.PagedResponse;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.user.ProfileService;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.data.user.entity.ProfileFetchResponse;
import com.evnevik.data.user.entity.ProfileLookupResponse;
import com.evnevik.data.user.entity.ProfileResponse;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.ProfileStatusUpdate;

import timber.log.Timber;

import java.util.List;

public class ContactRepositoryImpl implements ContactListRepository {
	private final ContactListApi contactListApi;
	private final Labeled profileProvider;
	private final MessageSession messagingRepository;
	private final Serializer serializer;
	private final ProfileService userRepository;
	/**
	 * Compared with forProfile in the unlink and new-contact streams; events naming any other
	 * profile are dropped.
	 */
	private final String ownProfileId;

	public ContactRepositoryImpl(
		ContactListApi contactListApi,
		Labeled profileProvider,
		ProfileService userRepository,
		MessageSession messagingRepository,
		Serializer serializer,
		String ownProfileId) {
		this.contactListApi = contactListApi;
		this.profileProvider = profileProvider;
		this.userRepository = userRepository;
		this.messagingRepository = messagingRepository;
		this.serializer = serializer;
		this.ownProfileId = ownProfileId;
	}

	@Override
	public Single<List<Profile>> getContacts() {
		// fetchAllPages feeds page numbers into listContacts, each page's items are flattened and
		// mapped, and toList emits one list only after every page has been consumed.
		return PagedFetcher.fetchAllPages(contactListApi::listContacts)
			.flatMap(ContactRepositoryImpl::flattenPage)
			.map(ContactRepositoryImpl::toItemProfile)
			.toList();
	}

	/**
	 * The page items must be ContactListItem, because toItemProfile takes that type.
	 */
	private static ObservableSource<ContactListResponse.ContactListItem> flattenPage(PagedResponse page) throws Exception {
		// A page whose data is empty contributes no items and does not end the paging.
		return Observable.fromIterable(page.data);
	}

	private static Profile toItemProfile(ContactListResponse.ContactListItem item) throws Exception {
		// Uses the same toMutedProfile mapping as toResponseProfile, so listed and linked contacts
		// come back in the same shape.
		return ProfileMapper.toMutedProfile(item.params.profile);
	}

	@Override
	public Single<List<Profile>> getUnsavedContacts() {
		// Delegates to the profile store; no API call is made here.
		return userRepository.listContacts();
	}

	@Override
	public Single<List<Profile>> getBlockedContacts() {
		// Also served from the profile store, through getAllProfiles.
		return userRepository.getAllProfiles();
	}

	@Override
	public Single<Profile> getContact(String profileHandle) {
		// Posts a link request with the provider's label and the given handle, then keeps only the
		// first response. firstOrError turns an empty stream into a NoSuchElementException.
		return contactListApi
			.linkContact(new LinkContactRequest(profileProvider.getLabel(), profileHandle))
			.firstOrError()
			.map(ContactRepositoryImpl::toResponseProfile);
	}

	private static Profile toResponseProfile(ContactProfileResponse profileResponse) throws Exception {
		return ProfileMapper.toMutedProfile(profileResponse.params.profile);
	}

	@Override
	public Completable saveContact(Profile contact) {
		Timber.d("Storing contact '%s'", contact.getHandle());
		// A profile not flagged as a contact is reported and the Completable completes without
		// writing, so callers see success rather than an error.
		if (!contact.isContact()) {
			CrashReporter.report("Cannot store non-contact profile in storeContactLocally()");
			return Completable.complete();
		}
		// The saved value is discarded; the Completable completes when the store finishes.
		return userRepository.saveContact(contact).ignoreElement();
	}

	@Override
	public Completable updateContact(Profile contact) {
		Timber.i("Deleting contact '%s'", contact.getId());
		// Same guard as saveContact: only contact-flagged profiles reach buildStoreCompletable,
		// which stores them with the flag cleared.
		if (!contact.isContact()) {
			CrashReporter.report("Cannot delete non-contact profile in deleteContactLocally()");
			return Completable.complete();
		}
		return buildStoreCompletable(contact);
	}

	@Override
	public Flowable<ProfileStatusUpdate> observeContactStatuses() {
		// Each call subscribes to incomingMessages separately. The Predicate casts fix the
		// functional type for the method references passed to filter.
		return messagingRepository
			.incomingMessages()
			.filter((Predicate<WebSocketResponse>) ContactRepositoryImpl::isStatusChangeCommand)
			.map(this::toContactStatusInfo)
			.map(ProfileMapper::toFriendStatus);
	}

	private static boolean isStatusChangeCommand(WebSocketResponse message) throws Exception {
		// Putting the literal first makes a null commandName yield false instead of throwing.
		return "change_profile_status".equals(message.commandName);
	}

	private ContactStatusInfo toContactStatusInfo(WebSocketResponse message) throws Exception {
		// Converts the raw params node to ContactStatusInfo, which toFriendStatus then maps to a
		// ProfileStatusUpdate.
		return serializer.fromNode(message.params, ContactStatusInfo.class);
	}

	@Override
	public Flowable<Profile> observeContactUpdates() {
		return messagingRepository
			.incomingMessages()
			.filter((Predicate<WebSocketResponse>) ContactRepositoryImpl::isProfileUpdateCommand)
			.map(this::toProfileParams)
			.map(ProfileMapper::toDomainProfileFromSummary);
	}

	private static boolean isProfileUpdateCommand(WebSocketResponse message) throws Exception {
		return "profile_update".equals(message.commandName);
	}

	private ProfileResponse.ProfileParams toProfileParams(WebSocketResponse message) throws Exception {
		return serializer.fromNode(message.params, ProfileResponse.ProfileParams.class);
	}

	@Override
	public Flowable<Profile> observeUnlinkedContacts() {
		// The message is deserialized before the second filter because only the parsed params
		// carry forProfile.
		return messagingRepository
			.incomingMessages()
			.filter((Predicate<WebSocketResponse>) ContactRepositoryImpl::isUnlinkCommand)
			.map(this::toUnlinkParams)
			.filter((Predicate<ProfileLookupResponse.ProfileLookupParams>) this::isUnlinkForOwnProfile)
			.map(ProfileMapper::toDomainProfileFromLookup);
	}

	private static boolean isUnlinkCommand(WebSocketResponse message) throws Exception {
		return "unlink_contact".equals(message.commandName);
	}

	private ProfileLookupResponse.ProfileLookupParams toUnlinkParams(WebSocketResponse message) throws Exception {
		return serializer.fromNode(message.params, ProfileLookupResponse.ProfileLookupParams.class);
	}

	private boolean isUnlinkForOwnProfile(ProfileLookupResponse.ProfileLookupParams params) throws Exception {
		// A null forProfile compares unequal, so such events are filtered out.
		return ownProfileId.equals(params.forProfile);
	}

	@Override
	public Flowable<Profile> observeNewContacts() {
		// Same shape as observeContactUpdates, but with ProfileFetchParams and an extra filter on
		// ownProfileId.
		return messagingRepository
			.incomingMessages()
			.filter((Predicate<WebSocketResponse>) ContactRepositoryImpl::isNewContactCommand)
			.map(this::toNewContactParams)
			.filter((Predicate<ProfileFetchResponse.ProfileFetchParams>) this::isNewContactForOwnProfile)
			.map(ProfileMapper::toDomainProfileFromFetch);
	}

	private static boolean isNewContactCommand(WebSocketResponse message) throws Exception {
		return "new_contact".equals(message.commandName);
	}

	private ProfileFetchResponse.ProfileFetchParams toNewContactParams(WebSocketResponse message) throws Exception {
		return serializer.fromNode(message.params, ProfileFetchResponse.ProfileFetchParams.class);
	}

	private boolean isNewContactForOwnProfile(ProfileFetchResponse.ProfileFetchParams params) throws Exception {
		return ownProfileId.equals(params.forProfile);
	}

	@Override
	public Completable uploadHashedPhoneNumbers(List<String> hashedPhoneNumbers) {
		// The count is logged before the request and again through doOnComplete. A failed upload
		// skips the second log.
		Timber.i("Sending %d hashed phone numbers", hashedPhoneNumbers.size());
		return contactListApi
			.sendHashedPhoneNumbers(new CreateHashedAddressBookRequest(
				profileProvider.getLabel(),
				hashedPhoneNumbers))
			.doOnComplete(() -> logHashedPhoneNumbersSent(hashedPhoneNumbers));
	}

	private static void logHashedPhoneNumbersSent(List hashedPhoneNumbers) throws Exception {
		Timber.i("Sending %d hashed phone numbers completed", hashedPhoneNumbers.size());
	}

	@Override
	public Completable removeContact(String profileId) {
		Timber.d("Deleting contact '%s'", profileId);
		// andThen subscribes to deleteStoredContact only after the backend unlink completes. If
		// the unlink fails, the stored profile is left unchanged and the error propagates.
		return unlinkContactRemote(profileId)
			.andThen(deleteStoredContact(profileId))
			.doOnComplete(() -> logContactDeleted(profileId));
	}

	private static void logContactDeleted(String profileId) throws Exception {
		Timber.d("Deleting contact '%s' completed", profileId);
	}

	private Completable unlinkContactRemote(String profileId) {
		return contactListApi
			.unlinkContact(profileId)
			.doOnComplete(() -> logDeletedFromBackend(profileId));
	}

	private static void logDeletedFromBackend(String profileId) throws Exception {
		Timber.d("Contact `%s` deleted from backend", profileId);
	}

	/**
	 * Looks the profile up by handle and stores it as a non-contact. The profile is kept,
	 * not deleted.
	 */
	private Completable deleteStoredContact(String profileId) {
		// profileId is used as the lookup handle, and the looked-up profile is stored through
		// buildStoreCompletable.
		return userRepository
			.getProfileByHandle(profileId)
			.flatMapCompletable(this::buildStoreCompletable);
	}

	/**
	 * Both updateContact and deleteStoredContact store the contact through this path, always with
	 * setContact(false).
	 */
	private Completable buildStoreCompletable(Profile contact) {
		// The saveNonContact result is ignored; completion signals that the write finished.
		return userRepository
			.saveNonContact(contact
			.toBuilder()
			.setContact(false)
			.build())
			.ignoreElement();
	}
}
