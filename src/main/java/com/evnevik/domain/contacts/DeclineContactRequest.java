package com.evnevik.domain.contacts;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.event.ContactRequestRemovedEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Records an event built from the active profile and the request's handle, and passes the request
 * to deleteContactRequest. Any value emitted is Unit.INSTANCE, the only Unit value, so it acts purely
 * as a done signal.
 */
public class DeclineContactRequest extends UseCase<ContactRequest, Unit> {
    private final ConversationStore eventRepository;
    private final ConversationRepository eventFactory;
    private final ProfileDataStore profileRepository;
    private final ContactDataSource contactRequestRepository;

    public DeclineContactRequest(SchedulerProvider schedulerProvider, ConversationStore eventRepository,
            ConversationRepository eventFactory, ProfileDataStore profileRepository, ContactDataSource contactRequestRepository) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(eventRepository, "eventRepository");
        Intrinsics.checkParameterIsNotNull(eventFactory, "eventFactory");
        Intrinsics.checkParameterIsNotNull(profileRepository, "profileRepository");
        Intrinsics.checkParameterIsNotNull(contactRequestRepository, "contactRequestRepository");
        this.eventRepository = eventRepository;
        this.eventFactory = eventFactory;
        this.profileRepository = profileRepository;
        this.contactRequestRepository = contactRequestRepository;
    }

    @Override
    protected Observable<Unit> buildObservable(ContactRequest contactRequest) {
        // A null request throws here, before the active profile is read.
        Intrinsics.checkParameterIsNotNull(contactRequest, "contactRequest");
        // deleteContactRequest is called while this chain is being built, not on subscription,
        // because Java evaluates the argument eagerly. The event factory and sendEvent run only
        // inside lambdas.
        Observable observable = this.profileRepository.getActiveProfile().flatMap((Function) (Function<Profile, SingleSource>) profile -> this.eventFactory.createContactRequestRemovedEvent(profile.getHandle(), contactRequest.getHandle())).flatMapCompletable((Function<ContactRequestRemovedEvent, Completable>) event -> this.eventRepository.sendEvent((DomainEvent) event)).andThen((CompletableSource) this.contactRequestRepository.deleteContactRequest(contactRequest)).andThen((ObservableSource) Observable.just(Unit.INSTANCE));
        Intrinsics.checkExpressionValueIsNotNull(observable, "profileRepository.curren…en(Observable.just(Unit))");
        return observable;
    }
}
