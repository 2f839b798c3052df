/*
 * Drives the contacts screen: restoreState builds a ContactsListViewModel, hands it to the
 * ContactsView and starts the change listeners. The list holds app contacts, contact requests sent
 * by the user and phone-book entries. Each onResume fetches the visible profile, and its arrival
 * resets the list, loads contacts (local first, then remote) and loads requests. Each contact load
 * ends by loading phone-book entries when the profile has a phone number and READ_CONTACTS is
 * granted. User actions such as tap, delete, sync and invite arrive through the ContactsListener
 * callbacks. The adapter is created only in restoreState, so every path that touches it needs
 * restoreState to have run first.
 */
package com.evnevik.mvp.contacts.presenter;

import static android.Manifest.permission.READ_CONTACTS;

import android.annotation.SuppressLint;
import android.view.View;

import com.annimon.stream.Stream;
import com.tungsten.app.R;
import com.evnevik.FeatureToggle;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.contactrequest.PhoneBookContact;
import com.evnevik.domain.contacts.ContactSyncUseCase;
import com.evnevik.domain.contacts.ContactUnlinkedUseCase;
import com.evnevik.domain.contacts.DeclineContactRequest;
import com.evnevik.domain.contacts.FetchContactsUseCase;
import com.evnevik.domain.contacts.FilteredContactsUseCase;
import com.evnevik.domain.contacts.NewContactUseCase;
import com.evnevik.domain.contacts.PhoneBookContactsUseCase;
import com.evnevik.domain.contacts.ProfileChangesUseCase;
import com.evnevik.domain.contacts.ProfileStatusUpdatesUseCase;
import com.evnevik.domain.contacts.SentContactRequestsUseCase;
import com.evnevik.domain.conversation.interactor.ConversationRequest;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.ProfileStatusInfo;
import com.evnevik.domain.profile.usecase.VisibleProfileUseCase;
import com.evnevik.mvp.contacts.ui.PhoneBookContactMapper;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.item.ContactItem;
import com.evnevik.mvp.contacts.item.ContactRequestViewModel;
import com.evnevik.mvp.contacts.item.ContactViewModel;
import com.evnevik.mvp.contacts.item.ContactsListViewModel;
import com.evnevik.mvp.contacts.item.ListItemViewModel;
import com.evnevik.mvp.contacts.item.SectionHeaderViewModel;
import com.evnevik.mvp.contacts.state.ContactsState;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.util.StringsKt;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.exceptions.Preconditions;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Unit;

import timber.log.Timber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ContactsPresenter extends LifecyclePresenter<ContactsView>
    implements ContactsView.ContactsListener {
  private final FetchContactsUseCase contactsLoader;
  private final CreateConversationUseCase conversationCreator;
  private final ResourceProvider resources;
  /**
   * Used both to ask for READ_CONTACTS and to check whether it is already granted.
   */
  private final LinkRepository permissions;
  private final VisibleProfileUseCase visibleProfile;
  private final FilteredContactsUseCase requestedContacts;
  private final DeclineContactRequest cancelRequest;
  private final SentContactRequestsUseCase requestChanges;
  private final ProfileChangesUseCase contactChanges;
  private final ProfileStatusUpdatesUseCase profileStatus;
  private final ContactUnlinkedUseCase contactStatus;
  private final PhoneBookContactsUseCase phoneContacts;
  private final ContactSyncUseCase syncContacts;
  private final NewContactUseCase statusChanges;
  /**
   * Null until restoreState builds it; contact, request, phone-book and banner updates all write
   * through it.
   */
  private ContactsListViewModel contactsAdapter;
  /**
   * Null until the visible profile arrives; until then getProfileHandle and getProfileId return ""
   * and hasProfile is false.
   */
  private Profile currentProfile;

  /**
   * Only stores collaborators; no subscription starts until restoreState and onResume run.
   */
  ContactsPresenter(ContactsView view, ContactsState state, VisibleProfileUseCase visibleProfile,
      FetchContactsUseCase contactsLoader, CreateConversationUseCase conversationCreator,
      FilteredContactsUseCase requestedContacts, ResourceProvider resources, DeclineContactRequest cancelRequest,
      SentContactRequestsUseCase requestChanges, ProfileChangesUseCase contactChanges,
      ContactUnlinkedUseCase contactStatus, ContactSyncUseCase syncContacts,
      LinkRepository permissions, PhoneBookContactsUseCase phoneContacts, NewContactUseCase statusChanges,
      ProfileStatusUpdatesUseCase profileStatus) {
    super(view);
    this.contactsLoader = contactsLoader;
    this.conversationCreator = conversationCreator;
    this.requestedContacts = requestedContacts;
    this.resources = resources;
    this.cancelRequest = cancelRequest;
    this.requestChanges = requestChanges;
    this.contactChanges = contactChanges;
    this.contactStatus = contactStatus;
    this.syncContacts = syncContacts;
    this.permissions = permissions;
    this.phoneContacts = phoneContacts;
    this.statusChanges = statusChanges;
    this.visibleProfile = visibleProfile;
    this.profileStatus = profileStatus;
  }

  @Override public void restoreState(Map<String, Serializable> savedState) {
    super.restoreState(savedState);
    // Both header labels are read from resources here, so a restored screen gets a new adapter
    // with freshly loaded labels.
    contactsAdapter = new ContactsListViewModel(this,
        resources.getString(R.string.contacts__contacts_header),
        resources.getString(R.string.contacts__requested_contacts_header));
    getView().setContactsList(contactsAdapter);
    getView().setListener(this);
    // Listeners start only after the adapter exists, because their callbacks reload data into it.
    listenRequestChanges();
    listenProfileChanges();
    listenContactStatus();
    listenContactChanges();
    listenStatusChanges();
  }

  @Override public void onResume() {
    super.onResume();
    // The profile emission drives the whole reload through setProfile; the view refresh is
    // requested separately.
    loadVisibleProfile();
    getView().refresh();
  }

  /**
   * visibleProfile is released on pause (it is loaded again on resume), unlike the other use
   * cases, which are released when the screen is destroyed.
   */
  @Override public void onPause() {
    super.onPause();
    visibleProfile.dispose();
  }

  /**
   * Disposes each use case held here except visibleProfile, whose release belongs to onPause.
   */
  @Override public void start() {
    super.start();
    conversationCreator.dispose();
    contactsLoader.dispose();
    requestedContacts.dispose();
    cancelRequest.dispose();
    requestChanges.dispose();
    contactChanges.dispose();
    contactStatus.dispose();
    syncContacts.dispose();
    phoneContacts.dispose();
    statusChanges.dispose();
    profileStatus.dispose();
  }

  @Override public Map<String, Serializable> saveState() {
    // Nothing is persisted; restoreState rebuilds the adapter and listeners, and data is fetched
    // again on resume.
    return Collections.emptyMap();
  }

  @Override public void onAddByUsernameClick() {
    getView().openAddByUsername();
  }

  @Override public void onAddByQrCodeClick() {
    // Before the profile loads, the id passed on is empty.
    getView().showQrCode(getProfileId());
  }

  @Override public void onSynchronizeContactsClick() {
    getView().showSyncAlert();
  }

  @Override public void onInviteFriendClick() {
    getView().shareInvite(getProfileHandle());
  }

  @SuppressLint("CheckResult") @Override public void onSynchronizeRequested() {
    // A result goes to onPermissionResult; a failure of the request itself is only logged at info
    // level.
    permissions.requestPermission(READ_CONTACTS)
        .subscribe(this::onPermissionResult, Timber::i);
  }

  /**
   * A grant starts the sync at once; a denial shows an action whose retry is decided in
   * retryPermission.
   */
  private void onPermissionResult(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
    if (permission.granted) {
      syncContacts();
    } else {
      showPermissionRationale(permission);
    }
  }

  /**
   * The progress covers the list while the conversation is created, and both success and error
   * hide it. A retry re-enters this method with the same model.
   */
  @Override public void onContactClick(ContactViewModel contactViewModel) {
    Timber.d("Contact item clicked %s", contactViewModel.getSortKey());
    getView().showProgress();
    conversationCreator.execute(ConversationRequest.ofOneToOne(contactViewModel.getProfile()),
        new CallbackSubscriber() {
          @Override public void onNext(Object conversation) {
            openConversation((Conversation) conversation);
          }

          public void openConversation(Conversation conversation) {
            getView().hideProgress();
            // Messages sent to it wait until the job has created it on the server.
            if (!conversation.isSentToBackend()) {
              getView().createConversationOnBackend(conversation);
            }
            getView().openConversation(conversation);
          }

          @Override public void handleError(Throwable e) {
            Timber.e(e, "Cannot create conversation");
            getView().showErrorWithListener(e, error -> retryContactClick(contactViewModel, error));
            getView().hideProgress();
          }

          private void retryContactClick(ContactViewModel contactViewModel, Throwable error) {
            onContactClick(contactViewModel);
          }
        });
  }

  @Override public void onRequestedContactClick(ContactRequestViewModel request) {
    getView().showContactRequestedAlert();
  }

  /**
   * The row disappears before the server call; on failure the requested list is fetched again to
   * bring it back, and the error is shown. Success needs no follow-up because the row is already
   * gone.
   */
  @Override public void onRequestedContactDeleted(int position) {
    // The request is read before removeRequest is called, while position still points at it.
    ContactRequest contactRequest = contactsAdapter.getRequest(position)
        .getContactRequest();
    contactsAdapter.removeRequest(position);
    cancelRequest.execute(contactRequest, new CallbackSubscriber<Unit>() {
      @Override public void handleError(Throwable e) {
        loadRequestedContacts();
        getView().showError(e);
      }
    });
  }

  @Override public boolean isContactRequest(int position) {
    return contactsAdapter.isRequest(position);
  }

  @Override public void onPhoneBookContactInviteClick(ContactItem contact) {
    getView().inviteContact(contact, getProfileHandle());
  }

  /**
   * Clears the empty state, marks syncing and fetches local then remote; the load's callbacks
   * clear syncing again. It is also the retry target after a load error.
   */
  public void resetView() {
    contactsAdapter.setEmptyState(false);
    contactsAdapter.setSyncing(true);
    loadContacts(false);
  }

  /**
   * Sorts by first name through compareNames, so 'anna' and 'Anna' tie and 'Bob' follows both.
   * Phone-book entries load only after the contacts are set and only when shouldLoadPhoneContacts
   * holds, so they refresh on each contact load.
   */
  void showProfiles(List<Profile> profiles) {
    List<ContactViewModel> contactItems = Stream.of(profiles)
        .sorted((p1, p2) -> compareProfiles(p1, p2))
        .map(this::toContactItem)
        .toList();
    contactsAdapter.setContacts(contactItems);

    if (shouldLoadPhoneContacts()) {
      loadPhoneContacts();
    }
  }

  /**
   * Requests are put in ascending order of getCreatedAt before being wrapped.
   */
  void showRequests(List<ContactRequest> requests) {
    List<ContactRequestViewModel> requestItems = Stream.of(requests)
        .sorted((req1, req2) -> compareRequests(req1, req2))
        .map(this::toContactRequestItem)
        .toList();
    contactsAdapter.setRequests(requestItems);
  }

  private boolean hasProfile() {
    // A profile without a phone number counts as absent, which blocks phone-book loading and the
    // banner update.
    return currentProfile != null && !currentProfile.isPhoneNumberEmpty();
  }

  private String getProfileHandle() {
    return currentProfile != null ? currentProfile.getHandle() : "";
  }

  private String getProfileId() {
    return currentProfile != null ? currentProfile.getId() : "";
  }

  private void loadVisibleProfile() {
    visibleProfile.execute(new VisibleProfileSubscriber());
  }

  /**
   * Each profile emission resets and reloads both lists, then updates the banner using the profile
   * just stored.
   */
  private void setProfile(Profile profile) {
    currentProfile = profile;
    reload();
    updatePermissionBanner();
  }

  /**
   * Full reload: contacts with the remote step, plus requests when the feature toggle allows.
   */
  private void reload() {
    resetView();
    loadRequestedContacts();
  }

  private int compareProfiles(Profile p1, Profile p2) {
    return compareNames(p1.getFirstName(), p2.getFirstName());
  }

  private int compareRequests(ContactRequest r1, ContactRequest r2) {
    return r1.getCreatedAt()
        .compareTo(r2.getCreatedAt());
  }

  /**
   * Each name passes through removeDiacritics and checkNotEmpty before comparing;
   * compareToIgnoreCase then ignores case, so 'anna' equals 'ANNA' and 'bob' sorts after 'Anna'.
   */
  private int compareNames(String n1, String n2) {
    String s1 = StringsKt.removeDiacritics(n1);
    Preconditions.checkNotEmpty(s1);
    String s2 = StringsKt.removeDiacritics(n2);
    Preconditions.checkNotEmpty(s2);
    return s1.compareToIgnoreCase(s2);
  }

  /**
   * A request change triggers the full reload, including the remote fetch; on error the stream is
   * logged and reported, and nothing here subscribes again.
   */
  private void listenRequestChanges() {
    requestChanges.execute(new CallbackSubscriber() {
      @Override public void onNext(Object response) {
        handleRequestChange((kotlin.Unit) response);
      }

      public void handleRequestChange(kotlin.Unit response) {
        reload();
      }

      @Override public void handleError(Throwable e) {
        Timber.e(e, "Error during listening for contact request changes");
        com.j.core.report.CrashReporter.report("Error during listening for contact request changes");
      }
    });
  }

  private void listenProfileChanges() {
    contactChanges.execute(createContactObserver());
  }

  private void listenContactStatus() {
    contactStatus.execute(createContactObserver());
  }

  /**
   * statusChanges feeds the same local-only contact reload as the two methods above.
   */
  private void listenContactChanges() {
    statusChanges.execute(createContactObserver());
  }

  /**
   * A status update reloads contacts from the local store only, not the remote.
   */
  private void listenStatusChanges() {
    profileStatus.execute(new CallbackSubscriber() {
      @Override public void onNext(Object status) {
        handleStatusChange((ProfileStatusInfo) status);
      }

      public void handleStatusChange(ProfileStatusInfo status) {
        loadContacts(true);
      }

      @Override public void handleError(Throwable e) {
        Timber.e(e, "Error during listening for contact status changes");
        com.j.core.report.CrashReporter.report("Error during listening for contact status changes");
      }
    });
  }

  /**
   * Builds a new observer on each call; each emission triggers a local-only contact reload and the
   * emitted profile itself is not used.
   */
  private CallbackSubscriber<Profile> createContactObserver() {
    return new CallbackSubscriber() {
      @Override public void onNext(Object contact) {
        handleContactChange((Profile) contact);
      }

      public void handleContactChange(Profile contact) {
        loadContacts(true);
      }

      @Override public void handleError(Throwable e) {
        Timber.e(e, "Error during listening for contact changes");
        com.j.core.report.CrashReporter.report("Error during listening for contact changes");
      }
    };
  }

  /**
   * The action retries through retryPermission using the denied result captured here, not a fresh
   * one.
   */
  private void showPermissionRationale(com.tbruyelle.rxpermissions2.Permission permission) {
    getView().showAction(R.string.sync_contacts__permission_required,
        R.string.sync_contacts__permission_try_again,
        view -> retryPermission(permission, view));
  }

  private void retryPermission(com.tbruyelle.rxpermissions2.Permission permission, View view) {
    // While Android would still show a rationale, the permission can be requested again; otherwise
    // the system dialog no longer appears and only the app settings can grant it.
    if (permission.shouldShowRequestPermissionRationale) {
      onSynchronizeRequested();
    } else {
      getView().openAppSettings();
    }
  }

  /**
   * Progress is hidden on both completion and error, so every path that shows it also clears it.
   * A completed sync lists the contacts and phone-book entries again, as a contact change does:
   * with nobody of the phone book on the app, no contact changes.
   */
  private void syncContacts() {
    getView().showSyncProgress();
    syncContacts.execute(new CallbackSubscriber<Unit>() {
      @Override public void handleComplete() {
        getView().hideSyncProgress();
        loadContacts(true);
      }

      @Override public void handleError(Throwable e) {
        Timber.e(e, "could not sync contacts");
        getView().hideSyncProgress();
        getView().showError(e);
      }
    });
  }

  /**
   * Needs both a profile with a phone number and a granted READ_CONTACTS.
   */
  private boolean shouldLoadPhoneContacts() {
    return hasProfile() && hasContactsPermission();
  }

  private boolean hasContactsPermission() {
    return permissions.isGranted(READ_CONTACTS);
  }

  private void updatePermissionBanner() {
    if (hasProfile()) {
      // setSearching receives true while the permission is missing; with no profile the adapter
      // flag is left as it was.
      contactsAdapter.setSearching(!hasContactsPermission());
    }
  }

  /**
   * Maps, sorts by display name and inserts a SectionHeaderViewModel each time getInitial differs
   * from the item before, so sorted items with initials A, A, B give header A, item, item, header
   * B, item. Items sharing an initial are grouped under one header only if the sort leaves them
   * next to each other.
   */
  private void showPhoneContacts(List<PhoneBookContact> phoneBookContacts) {
    List<ContactItem> items = Stream.of(phoneBookContacts)
        .map(PhoneBookContactMapper.INSTANCE::mapToContact)
        .toList();
    Collections.sort(items, ContactsPresenter::compareByName);
    List<ListItemViewModel> result = new ArrayList<>();
    String currentInitial = "";
    for (ContactItem item : items) {
      String initial = item.getInitial();
      if (!currentInitial.equals(initial)) {
        result.add(new SectionHeaderViewModel(initial));
        currentInitial = initial;
      }
      result.add(item);
    }
    contactsAdapter.setHeaders(result);
  }

  /**
   * String.compareTo is case-sensitive: 'Zoe' sorts before 'adam' because uppercase letters have
   * lower char values.
   */
  private static int compareByName(ContactItem c1, ContactItem c2) {
    return c1.getDisplayName()
        .compareTo(c2.getDisplayName());
  }

  private void loadContacts(boolean useCacheOnly) {
    CallbackSubscriber subscriber = new CallbackSubscriber() {
      @Override public void onNext(Object contacts) {
        handleProfiles((List<Profile>) contacts);
      }

      public void handleProfiles(List<Profile> profiles) {
        // Clears the syncing flag on the first result; later emissions find it already cleared.
        if (contactsAdapter.getSyncing()) {
          contactsAdapter.setSyncing(false);
        }
        showProfiles(profiles);
      }

      // The retry goes through resetView, which marks syncing again and fetches with the remote
      // step.
      @Override public void handleError(Throwable e) {
        contactsAdapter.setSyncing(false);
        getView().showErrorWithListener(e, error -> retryLoading(error));
        Timber.e(e, "Unexpected error while loading contacts");
      }

      private void retryLoading(Throwable error) {
        resetView();
      }
    };
    // true (change listeners, finished sync) reads only the local store; false (resetView) reads
    // local first, then remote.
    FetchContactsUseCase.FetchRequest request =
        new FetchContactsUseCase.FetchRequest(useCacheOnly ? FetchContactsUseCase.FetchMode.LOCAL_ONLY
            : FetchContactsUseCase.FetchMode.FIRST_LOCAL_THEN_REMOTE);
    contactsLoader.execute(request, subscriber);
  }

  private void loadRequestedContacts() {
    // With the toggle off, requests are never fetched and the request section keeps whatever it
    // held.
    if (FeatureToggle.getInstance()
        .isEnabled()) {
      requestedContacts.execute(ContactRequest.ContactRequestStatus.REQUESTED_BY_ME, new CallbackSubscriber() {
        @Override public void onNext(Object response) {
          handleRequests((List<ContactRequest>) response);
        }

        public void handleRequests(List<ContactRequest> requests) {
          showRequests(requests);
        }

        // Failures are only logged; the request section is not cleared.
        @Override public void handleError(Throwable e) {
          Timber.e(e, "Unexpected error while loading contacts");
        }
      });
    }
  }

  private void loadPhoneContacts() {
    phoneContacts.execute(new CallbackSubscriber() {
      @Override public void onNext(Object contacts) {
        handlePhoneContacts((List<PhoneBookContact>) contacts);
      }

      public void handlePhoneContacts(List<PhoneBookContact> contacts) {
        showPhoneContacts(contacts);
      }

      // Failure is only logged, leaving the previous phone-book entries in the adapter.
      @Override public void handleError(Throwable e) {
        Timber.e(e, "Unexpected error while loading phone contacts");
      }
    });
  }

  private ContactViewModel toContactItem(Profile profile) {
    return new ContactViewModel(profile);
  }

  private ContactRequestViewModel toContactRequestItem(ContactRequest request) {
    return new ContactRequestViewModel(request);
  }

  /**
   * Each emitted profile goes to setProfile, which triggers a full reload; an error only logs and
   * leaves currentProfile as it was.
   */
  private class VisibleProfileSubscriber extends CallbackSubscriber {

    @Override public void onNext(Object profile) {
      handleProfile((Profile) profile);
    }

    public void handleProfile(Profile profile) {
      setProfile(profile);
    }

    @Override public void handleError(Throwable e) {
      Timber.e(e, "Cannot get Visible profile");
    }
  }
}
