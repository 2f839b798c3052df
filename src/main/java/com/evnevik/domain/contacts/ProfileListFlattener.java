/*
 * Turns a list of profiles into an Observable that emits each profile in list order. A single
 * stateless INSTANCE is shared, for use with flatMapObservable.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.profile.model3.Profile;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import java.util.List;

final class ProfileListFlattener<T, R> implements Function<List<Profile>, Observable<Profile>> {

    public static final ProfileListFlattener INSTANCE = new ProfileListFlattener();

    @Override
    public Observable<Profile> apply(List<Profile> it) {
        return flattenProfiles(it);
    }

    public final Observable<Profile> flattenProfiles(List<Profile> it) {
        Observable<Profile> fromIterable = Observable.fromIterable(it);
        return fromIterable;
    }
}
