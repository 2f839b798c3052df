/*
 * Spreads the contact list from getContacts into an Observable that emits each profile in list
 * order, so ProfileHandleMatcher can test them one by one; an empty list emits nothing and just
 * completes.
 */
package com.evnevik.domain.contacts;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import com.evnevik.domain.profile.model3.Profile;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

final class ContactListFlattener<T, R> implements Function {
    public static final ContactListFlattener INSTANCE = new ContactListFlattener();

    @Override
    public Object apply(Object o) {
        return flattenList((List) o);
    }

    public final Observable<Profile> flattenList(List<Profile> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        return Observable.fromIterable((Iterable) list);
    }

    ContactListFlattener() {
    }
}
