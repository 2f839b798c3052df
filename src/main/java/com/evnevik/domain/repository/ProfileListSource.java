/*
 * Supplies all logged-in users as one list inside a Single.
 */
package com.evnevik.domain.repository;

import com.evnevik.domain.profile.model3.LoggedInUser;

import io.reactivex.Single;

import java.util.List;

public interface ProfileListSource {
    Single<List<LoggedInUser>> getProfiles();
}
