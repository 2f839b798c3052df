package com.evnevik.domain.contacts;

import kotlin.Unit;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.profile.consumer.ContactStatusCache;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import java.util.List;

/**
 * Saves every contact from the repository again, then refreshes the contact status cache.
 */
public class RefreshContactList extends SingleUseCase<Unit> {
    private final ContactListRepository contactRepository;
    private final ContactStatusCache contactSyncManager;

    public RefreshContactList(SchedulerProvider schedulerProvider, ContactListRepository contactRepository, ContactStatusCache contactSyncManager) {
        super(schedulerProvider);
        this.contactRepository = contactRepository;
        this.contactSyncManager = contactSyncManager;
    }

    @Override
    protected Observable<Unit> buildObservable() {
        Timber.i("Refreshing contact list...");
        // flatMap subscribes to every contact's save without waiting for earlier ones, so saves
        // can finish out of list order. refreshStatus runs only on normal completion, never after
        // a failed save.
        return this.contactRepository.getContacts().flatMapObservable(Observable::fromIterable).flatMap(this::refreshContact).toList().toObservable().map(list -> Unit.INSTANCE).doOnComplete(this.contactSyncManager::refreshStatus);
    }

    /**
     * Pairs one contact's save with a one-item Observable of Unit.INSTANCE, so each contact yields a
     * source for flatMap.
     */
    private ObservableSource refreshContact(Profile profile) {
        return this.contactRepository.saveContact(profile).andThen(Observable.just(Unit.INSTANCE));
    }
}
