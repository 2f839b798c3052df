package com.evnevik.domain.keybundle;

import c.a.b_2;
import c.a.w;

import com.evnevik.domain.keybundle.model.InitKeyBundle;
import com.evnevik.domain.profile.model3.LoggedInUser;

import java.util.List;

public interface InitKeyBundleRepository {
    b_2 uploadBundle(LoggedInUser loggedInUser);

    b_2 removeBundle(LoggedInUser loggedInUser);

    /**
     * InitKeyUploader.start() checks this and skips the whole upload when it returns true.
     */
    boolean hasUploaded();

    w<List<InitKeyBundle>> fetchBundles(List<String> multicastIds);
}
