/*
 * Converts init key bundles between the InitKeyUploadRequest wire form and the InitKeyBundle
 * domain model, one field at a time. Both directions copy the same nine values and pass the nested
 * list of init keys to KeyBundleSummaryMapper. The list conversion reuses the single-bundle method
 * for each element.
 */
package com.evnevik.data.initkeybundle.mapper;

import com.evnevik.data.initkeybundle.dto.InitKeyUploadRequest;
import com.evnevik.domain.keybundle.model.InitKeyBundle;

import java.util.ArrayList;
import java.util.List;

public final class KeyBundleMapper {
    /**
     * Keeps the input's order and size. A null list throws NullPointerException at size(). The
     * output list is sized up front, so it does not grow during the loop.
     */
    public static List<InitKeyBundle> toDomainKeyBundles(final List<InitKeyUploadRequest> initKeyBundles) {
        final List<InitKeyBundle> domainKeyBundles = new ArrayList<>(initKeyBundles.size());

        for (final InitKeyUploadRequest keyBundle : initKeyBundles) {
            domainKeyBundles.add(doToDomainKeyBundle(keyBundle));
        }

        return domainKeyBundles;
    }

    /**
     * Reads the domain bundle through its getters and builds the wire object. The init key list
     * goes through KeyBundleSummaryMapper.toDataSummaries, which throws if that list is null.
     */
    public static InitKeyUploadRequest toDataKeyBundle(final InitKeyBundle domainKeyBundle) {
        return new InitKeyUploadRequest.InitKeyUploadRequestBuilder()
                .setProfileId(domainKeyBundle.getProfileId())
                .setDeviceId(domainKeyBundle.getDeviceId())
                .setDeviceSdkId(domainKeyBundle.getDeviceSdkId())
                .setMulticastId(domainKeyBundle.getMulticastId())
                .setSignedInitKeyPublicId(domainKeyBundle.getSignedInitKeyPublicId())
                .setSignedInitKeyPublicValue(domainKeyBundle.getSignedInitKeyPublicValue())
                .setSignedInitKeySignature(domainKeyBundle.getSignedInitKeySignature())
                .setIdentityKey(domainKeyBundle.getIdentityKey())
                .setInitKeyAttributes(KeyBundleSummaryMapper.toDataSummaries(domainKeyBundle.getInitKeyAttributes()))
                .build();
    }

    public static InitKeyBundle doToDomainKeyBundle(final InitKeyUploadRequest dataKeyBundle) {
        return new InitKeyBundle.InitKeyBundleBuilder()
                .setProfileId(dataKeyBundle.profileId)
                .setDeviceId(dataKeyBundle.deviceId)
                .setDeviceSdkId(dataKeyBundle.deviceSdkId)
                .setMulticastId(dataKeyBundle.multicastId)
                .setSignedInitKeyPublicId(dataKeyBundle.signedInitKeyPublicId)
                .setSignedInitKeyPublicValue(dataKeyBundle.signedInitKeyPublicValue)
                .setSignedInitKeySignature(dataKeyBundle.signedInitKeySignature)
                .setIdentityKey(dataKeyBundle.identityKey)
                .setInitKeyAttributes(KeyBundleSummaryMapper.toDomainSummaries(dataKeyBundle.initKeyAttributes))
                .build();
    }
}
