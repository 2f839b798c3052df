/*
 * Drives the incoming contact request screen. restoreState wires a new view model and listener
 * into the view, loads requests with status REQUESTED_BY_OTHER, and subscribes to change
 * notifications that trigger reloads. Each user action turns on loading and runs one use case. On
 * success the screen either closes, when at most one request was listed, or reloads; accepting
 * first opens a one-to-one conversation with the returned profile. The view model is shared by all
 * observers and stays null until restoreState, so restoreState must run before any listener
 * callback.
 */
package com.evnevik.mvp.contacts.request.list.presenter;

import androidx.annotation.NonNull;

import com.evnevik.domain.contacts.AcceptContactRequest;
import com.evnevik.domain.contacts.ContactRequestUseCase;
import com.evnevik.domain.contacts.DeclineContactRequest;
import com.evnevik.domain.contacts.FilteredContactsUseCase;
import com.evnevik.domain.contacts.ObserveReceivedContactRequests;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.conversation.interactor.ConversationRequest;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestListViewModel;
import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestViewModel;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.schedulers.CallbackSubscriber;

import com.j.core.report.CrashReporter;
import kotlin.Unit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Manages showing a list of incoming contact requests */
public final class ContactRequestsPresenter extends LifecyclePresenter<ContactRequestListView> implements ContactRequestListView.ContactRequestListener {

  private final ContactRequestListView view;
  private final CreateConversationUseCase startConversationUseCase;
  private final RelativeDateFormatter dateFormatter;
  private final FilteredContactsUseCase fetchAndSyncUseCase;
  private final ContactRequestUseCase acceptUseCase;
  private final AcceptContactRequest rejectUseCase;
  private final DeclineContactRequest removeUseCase;
  private final ObserveReceivedContactRequests receivedChangeUseCase;
  /**
   * Created in restoreState and null before then. Every listener method and observer writes to it.
   */
  private ContactRequestListViewModel viewModel;

  public ContactRequestsPresenter(@NonNull ContactRequestListView view,
      @NonNull CreateConversationUseCase startConversationUseCase,
      @NonNull RelativeDateFormatter dateFormatter,
      @NonNull FilteredContactsUseCase fetchAndSyncContactRequestsUseCase,
      @NonNull ContactRequestUseCase acceptContactRequestUseCase,
      @NonNull AcceptContactRequest rejectContactRequestUseCase,
      @NonNull DeclineContactRequest removeContactRequestUseCase,
      @NonNull ObserveReceivedContactRequests receivedContactRequestChangeUseCase) {
    super(view);
    this.view = view;
    this.startConversationUseCase = startConversationUseCase;
    this.dateFormatter = dateFormatter;
    fetchAndSyncUseCase = fetchAndSyncContactRequestsUseCase;
    acceptUseCase = acceptContactRequestUseCase;
    rejectUseCase = rejectContactRequestUseCase;
    removeUseCase = removeContactRequestUseCase;
    receivedChangeUseCase = receivedContactRequestChangeUseCase;
  }

  @Override
  public void restoreState(Map<String, Serializable> params) {
    super.restoreState(params);
    // A new view model on each restore, so items from any earlier list are gone until the next
    // load delivers.
    viewModel = new ContactRequestListViewModel(this);
    view.setViewModel(viewModel);
    view.setListener(this);
    // Loading starts before listening; after that, each change notification triggers another full
    // load.
    loadRequests();
    listenForChanges();
  }

  @Override
  public void start() {
    // Disposes every use case field, six in all, before the base start runs. The view, the
    // formatter and the view model are left as they are.
    startConversationUseCase.dispose();
    fetchAndSyncUseCase.dispose();
    acceptUseCase.dispose();
    rejectUseCase.dispose();
    receivedChangeUseCase.dispose();
    removeUseCase.dispose();
    super.start();
  }

  @Override
  public Map<String, Serializable> saveState() {
    // Nothing is saved. restoreState only passes its params to the base class and rebuilds the
    // list by loading again.
    return MapsKt.emptyMap();
  }

  @Override
  public void onContactRequestClick(ContactRequestViewModel contactRequestViewModel) {
    timber.log.Timber.d("onContactRequestClick " + contactRequestViewModel);
    // A click runs no use case; it only asks the view to show the options for that request.
    view.showContactRequestOptions(contactRequestViewModel);
  }

  @Override
  public void onContactRequestAccepted(
      ContactRequestViewModel contactRequestViewModel) {
    timber.log.Timber.d("onContactRequestAccepted " + contactRequestViewModel);
    // Loading is cleared by an error handler or by the next list delivered to
    // createRequestsObserver.
    viewModel.setLoading(true);
    // On success the returned profile starts a conversation, handled in createAcceptObserver.
    acceptUseCase.execute(contactRequestViewModel.getContactRequest(), createAcceptObserver());
  }

  @Override
  public void onContactRequestRejected(
      ContactRequestViewModel contactRequestViewModel) {
    timber.log.Timber.d("onContactRequestRejected " + contactRequestViewModel);
    viewModel.setLoading(true);
    // The handled request stays listed until createRejectObserver closes the screen or reloads the
    // list.
    rejectUseCase.execute(contactRequestViewModel.getContactRequest(), createRejectObserver());
  }

  @Override
  public void onContactRequestIgnored(
      ContactRequestViewModel contactRequestViewModel) {
    timber.log.Timber.d("onContactRequestIgnored " + contactRequestViewModel);
    viewModel.setLoading(true);
    // The ignore action goes through removeUseCase, and createRemoveObserver then closes the
    // screen or reloads.
    removeUseCase.execute(contactRequestViewModel.getContactRequest(), createRemoveObserver());
  }

  // region contact requests
  private void loadRequests() {
    // Each delivery replaces the whole list in createRequestsObserver rather than merging with it.
    fetchAndSyncUseCase.execute(ContactRequest.ContactRequestStatus.REQUESTED_BY_OTHER, createRequestsObserver());
  }

  private void startConversation(Profile profile) {
    // Builds a one-to-one request for the accepted profile; createConversationObserver then opens
    // the result.
    startConversationUseCase.execute(ConversationRequest.ofOneToOne(profile),
        createConversationObserver());
  }

  private boolean hasSingleRequest() {
    // Reads the list as shown before the action, which still contains the handled request, so a
    // size of 1 means it was the last one; an empty list also counts. Example: with three items,
    // accepting one reloads the list; with one item, the screen closes.
    return viewModel.getItems().size() <= 1;
  }
  // endregion contact requests

  // region change observing
  private void listenForChanges() {
    // Each notification triggers a full reload. Errors are only logged and reported, so the screen
    // keeps its current list.
    receivedChangeUseCase.execute(createChangeObserver());
  }
  // endregion change observing

  public final void closeScreen() {
    view.close();
  }

  // region observers

  private CallbackSubscriber<List<ContactRequest>> createRequestsObserver() {
    return new CallbackSubscriber<List<ContactRequest>>() {

      @Override
      public void onNext(List<ContactRequest> result) {
        // Sorted ascending by creation time through RequestsOrdering, so the oldest request comes
        // first.
        List<ContactRequest> sorted = CollectionsKt.sortedWith(result, new RequestsOrdering<ContactRequest>());
        // collectionSizeOrDefault returns the size of sorted because it is a Collection, so the
        // array starts at exactly the needed capacity.
        List<ContactRequestViewModel> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (ContactRequest contactRequest : sorted) {
          // Week-relative date text that is shown alongside each request.
          CharSequence requestDate = dateFormatter.formatWeekRelative(contactRequest.getCreatedAt());
          list.add(new ContactRequestViewModel(contactRequest, requestDate));
        }
        viewModel.setItems(list);
        viewModel.setLoading(false);
        // An empty result shows the empty state and does not close the screen.
        viewModel.setEmpty(list.isEmpty());
      }

      @Override
      public void handleError(Throwable e) {
        timber.log.Timber.e(e, "Cannot load contact requests");
        viewModel.setLoading(false);
        view.showError(e);
      }
    };
  }

  private CallbackSubscriber<Profile> createAcceptObserver() {
    return new CallbackSubscriber<Profile>() {

      @Override
      public void onNext(Profile profile) {
        // Loading stays on here. It is cleared when the conversation step reloads the list or
        // fails.
        startConversation(profile);
      }

      @Override
      public void handleError(Throwable e) {
        timber.log.Timber.e(e, "Cannot accept contact request");
        viewModel.setLoading(false);
        view.showError(e);
      }
    };
  }

  private CallbackSubscriber<Unit> createRejectObserver() {
    return new CallbackSubscriber<Unit>() {

      @Override
      public void onNext(Unit unit) {
        // Closes only when the handled request was the last one shown. Otherwise the list is
        // reloaded without the rejected one.
        if (hasSingleRequest()) getView().close();
        else loadRequests();
      }

      @Override
      public void handleError(Throwable e) {
        timber.log.Timber.e(e, "Cannot reject contact request");
        viewModel.setLoading(false);
        view.showError(e);
      }
    };
  }

  private CallbackSubscriber<Unit> createRemoveObserver() {
    return new CallbackSubscriber<Unit>() {

      @Override
      public void onNext(Unit unit) {
        // Follows the same close-or-reload rule as rejection. Loading ends when the reload
        // delivers its list.
        if (hasSingleRequest()) getView().close();
        else loadRequests();
      }

      @Override
      public void handleError(Throwable e) {
        timber.log.Timber.e(e, "Cannot remove contact request");
        viewModel.setLoading(false);
        view.showError(e);
      }
    };
  }

  private CallbackSubscriber<Conversation> createConversationObserver() {
    return new CallbackSubscriber<Conversation>() {

      @Override
      public void onNext(Conversation conversation) {
        // Messages sent to it wait until the job has created it on the server.
        if (!conversation.isSentToBackend()) {
          getView().createConversationOnBackend(conversation);
        }
        getView().openConversation(conversation);
        // The conversation is opened first; the list closes afterwards only if no other request
        // was shown, else it is reloaded without the accepted one.
        if (hasSingleRequest()) getView().close();
        else loadRequests();
      }

      @Override
      public void handleError(Throwable e) {
        timber.log.Timber.e(e, "Cannot create conversation");
        viewModel.setLoading(false);
        view.showError(e);
      }
    };
  }

  private CallbackSubscriber<Unit> createChangeObserver() {
    return new CallbackSubscriber<Unit>() {

      @Override
      public void onNext(Unit result) {
        // The change payload carries no data, so each change leads to a full reload of the list.
        loadRequests();
      }

      @Override
      public void handleError(Throwable e) {
        timber.log.Timber.e(e, "Error during listening for contact request changes");
        // Unlike the other handlers, this one leaves loading alone and shows nothing to the user;
        // the failure only goes to the log and the crash reporter.
        CrashReporter.log("Error during listening for contact request changes");
      }
    };
  }
  // endregion observers
}
