package com.evnevik.mvp.chat.forward.choose.presenter;

import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.util.StringsKt;

import java.util.Comparator;

/**
 * Orders profiles by first name, ignoring case and diacritics.
 */
final class ProfileNameComparator<T> implements Comparator<T> {
    public static final ProfileNameComparator INSTANCE = new ProfileNameComparator<>();

    @Override
    public int compare(T t1, T t2) {
        return this.compareByName((Profile) t1, (Profile) t2);
    }

    public final int compareByName(Profile profile1, Profile profile2) {
        String firstName1 = StringsKt.removeDiacritics(profile1.getFirstName());
        String firstName2 = StringsKt.removeDiacritics(profile2.getFirstName());
        // If either first name is null, the two profiles count as equal. Their relative order is
        // then left to the sort.
        return (firstName1 != null && firstName2 != null ?
                firstName1.compareToIgnoreCase(firstName2) : 0);
    }
}
