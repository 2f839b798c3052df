/*
 * Contract for publishing and removing a logged-in user's init key bundle, answering synchronously
 * whether an upload already happened, and fetching bundles for a list of multicast ids.
 */
package com.evnevik.domain.keybundle;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.evnevik.domain.keybundle.model.InitKeyBundle;
import com.evnevik.domain.profile.model3.LoggedInUser;

import java.util.List;

public interface InitKeyBundleRepository {
    Completable uploadBundle(LoggedInUser loggedInUser);

    Completable removeBundle(LoggedInUser loggedInUser);

    boolean hasUploaded();

    Single<List<InitKeyBundle>> fetchBundles(List<String> multicastIds);
}
