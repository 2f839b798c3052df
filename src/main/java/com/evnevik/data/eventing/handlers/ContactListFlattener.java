/*
 * Adapts a list of profiles into an Observable that emits each profile in list order, so a Single
 * list can be flattened with flatMapObservable.
 */
package com.evnevik.data.eventing.handlers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import com.evnevik.domain.profile.model3.Profile;
import java.util.List;

/**
 * Turns a contact list into an observable of its profiles.
 */
final class ContactListFlattener implements Function<List<Profile>, Observable<Profile>> {

    /**
     * Shared instance; apply keeps no state, so one object can serve every caller.
     */
    static final ContactListFlattener INSTANCE = new ContactListFlattener();

    @Override
    public Observable<Profile> apply(List<Profile> list) {
        return Observable.fromIterable(list);
    }
}
