/*
 * Zip function that packs a profile, its optional contact request and its optional conversation,
 * in that argument order, into one ProfileDetailsData; the single shared INSTANCE is what
 * Single.zip uses in ProfileDetailsUseCase.
 */
package com.evnevik.domain.contacts;

import com.annimon.stream.Optional;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.profile.model3.Profile;

import io.reactivex.functions.Function3;

final class ProfileDetailsCombiner<T1, T2, T3, R> implements Function3<Profile, Optional<ContactRequest>, Optional<Conversation>,
    ProfileDetailsUseCase.ProfileDetailsData> {
        
    public static final ProfileDetailsCombiner INSTANCE = new ProfileDetailsCombiner();
        
    @Override        
    public final ProfileDetailsUseCase.ProfileDetailsData apply(Profile p, Optional<ContactRequest> ocr, Optional<Conversation> oc) {
         return new ProfileDetailsUseCase.ProfileDetailsData(p, ocr, oc);
     }
}
