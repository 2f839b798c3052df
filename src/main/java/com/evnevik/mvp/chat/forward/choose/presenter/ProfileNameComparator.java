/*
 * Sorts profiles by first name, ignoring case, after passing each name through removeDiacritics;
 * one shared INSTANCE is used by every caller.
 */
package com.evnevik.mvp.chat.forward.choose.presenter;

import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.util.StringsKt;

import java.util.Comparator;

final class ProfileNameComparator<T> implements Comparator<T> {
    public static final ProfileNameComparator INSTANCE = new ProfileNameComparator<>();

    @Override
    public int compare(T t1, T t2) {
        // Elements are cast to Profile, so this comparator works only on profile lists.
        return this.compareByName((Profile) t1, (Profile) t2);
    }

    public final int compareByName(Profile profile1, Profile profile2) {
        // The null check below runs on the results of removeDiacritics, not on the raw names.
        String firstName1 = StringsKt.removeDiacritics(profile1.getFirstName());
        String firstName2 = StringsKt.removeDiacritics(profile2.getFirstName());
        // Profiles without a first name are ordered after those with one; two such profiles
        // count as equal.
        if (firstName1 == null || firstName2 == null) {
            return firstName1 == null ? (firstName2 == null ? 0 : 1) : -1;
        }
        return firstName1.compareToIgnoreCase(firstName2);
    }
}
