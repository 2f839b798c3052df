package com.evnevik.domain.contacts;

import c.a.d.g_2;
import c.a.n;
import com.evnevik.domain.profile.model3.Profile;
import e.e.b.j;
import java.util.List;

/**
 * Stateless shared instance. Splits each list from getContacts into single profiles so
 * ProfileHandleMatcher can test them one by one. An empty list contributes nothing.
 */
final class ContactListFlattener<T, R> implements g_2 {
    public static final ContactListFlattener INSTANCE = new ContactListFlattener();

    @Override
    public Object apply(Object o) {
        return flattenList((List) o);
    }

    public final n<Profile> flattenList(List<Profile> list) {
        j.b(list, "list");
        return n.fromIterable((Iterable) list);
    }

    ContactListFlattener() {
    }
}
