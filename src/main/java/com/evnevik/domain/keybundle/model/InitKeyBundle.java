/*
 * Describes one device's published key material: the profile, a signed init key with its id and
 * signature, an identity key, device ids, an optional multicast id and a list of InitKeyAttribute
 * entries. Instances come only from the nested builder. The private constructor checks the
 * required fields, normalizes the two key strings and stores the rest. equals and hashCode cover
 * all nine fields, so bundles work as value keys in sets and maps as long as their attribute list
 * is not changed.
 */
package com.evnevik.domain.keybundle.model;

import com.evnevik.data.keystore.util.InitKeyUtils;
import com.evnevik.util.exceptions.Preconditions;

import java.util.List;

public class InitKeyBundle {
    private final String multicastId;
    private final String signedInitKeyPublicId;
    private final String profileId;
    private final String signedInitKeyPublicValue;
    private final String signedInitKeySignature;
    private final String identityKey;
    private final String deviceId;
    private final String deviceSdkId;
    private final List<InitKeyAttribute> initKeyAttributes;

    /**
     * Five fields go to Preconditions.checkNotEmpty. multicastId, signedInitKeyPublicId, deviceId
     * and deviceSdkId do not, so those four may be null, and the equality code guards them.
     */
    private InitKeyBundle(InitKeyBundleBuilder builder) {
        Preconditions.checkNotEmpty((Object) builder.profileId);
        Preconditions.checkNotEmpty((Object) builder.signedInitKeyPublicValue);
        Preconditions.checkNotEmpty((Object) builder.signedInitKeySignature);
        Preconditions.checkNotEmpty((Object) builder.identityKey);
        Preconditions.checkNotEmpty((Object) builder.initKeyAttributes);

        // Only the signed init key value and the identity key pass through
        // InitKeyUtils.normalizePublicKey. The signature and ids are stored exactly as given, so
        // key comparisons are on normalized form and the rest are on raw form.
        signedInitKeyPublicValue = InitKeyUtils.normalizePublicKey(builder.signedInitKeyPublicValue);
        identityKey = InitKeyUtils.normalizePublicKey(builder.identityKey);

        multicastId = builder.multicastId;
        signedInitKeyPublicId = builder.signedInitKeyPublicId;
        profileId = builder.profileId;
        signedInitKeySignature = builder.signedInitKeySignature;
        // The attribute list is assigned by reference, not copied, so later changes to the
        // caller's list show up in this bundle's getter, equals and hashCode.
        initKeyAttributes = builder.initKeyAttributes;
        deviceId = builder.deviceId;
        deviceSdkId = builder.deviceSdkId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        InitKeyBundle that = (InitKeyBundle) other;

        // Nullable fields use the ternary pattern: two nulls are equal, while one null and one
        // value are not. The required fields below are dereferenced directly because the
        // constructor checked them.
        if (multicastId != null
                ? !multicastId.equals(that.multicastId) : that.multicastId != null) {
            return false;
        } else if (signedInitKeyPublicId != null
                ? !signedInitKeyPublicId.equals(that.signedInitKeyPublicId) : that.signedInitKeyPublicId != null) {
            return false;
        } else if (!profileId.equals(that.profileId)) {
            return false;
        } else if (!signedInitKeyPublicValue.equals(that.signedInitKeyPublicValue)) {
            return false;
        } else if (!signedInitKeySignature.equals(that.signedInitKeySignature)) {
            return false;
        } else if (!identityKey.equals(that.identityKey)) {
            return false;
        } 
        if (deviceId != null
                ? !deviceId.equals(that.deviceId) : that.deviceId != null) {
            return false;
        } else if (deviceSdkId != null
                ? !deviceSdkId.equals(that.deviceSdkId) : that.deviceSdkId != null) {
            return false;
        } else {
            // List equality depends on order, so the same attributes in a different order make two
            // bundles unequal.
            return initKeyAttributes.equals(that.initKeyAttributes);
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals with multiplier 31, and a null optional
        // contributes 0. For example, with multicastId and signedInitKeyPublicId both null, the
        // result after the profileId step is 31*(31*0+0) plus the profileId hash, which is just
        // the profileId hash.
        int result = multicastId != null ? multicastId.hashCode() : 0;
        result = 31 * result + (signedInitKeyPublicId != null ? signedInitKeyPublicId.hashCode() : 0);
        result = 31 * result + profileId.hashCode();
        result = 31 * result + signedInitKeyPublicValue.hashCode();
        result = 31 * result + signedInitKeySignature.hashCode();
        result = 31 * result + identityKey.hashCode();
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (deviceSdkId != null ? deviceSdkId.hashCode() : 0);
        result = 31 * result + initKeyAttributes.hashCode();
        
        return result;
    }

    @Override
    public String toString() {
        // Prints every field on one line, including key values and the signature.
        return "InitKeyBundle{" + "multicastId='" + multicastId
                + '\'' + ", signedInitKeyPublicId='"
                + signedInitKeyPublicId + '\'' + ", profileId='"
                + profileId + '\'' + ", signedInitKeyPublicValue='"
                + signedInitKeyPublicValue + '\'' + ", signedInitKeySignature='"
                + signedInitKeySignature + '\'' + ", identityKey='" + identityKey
                + '\'' + ", deviceId='" + deviceId
                + '\'' + ", deviceSdkId='" + deviceSdkId
                + '\'' + ", initKeyAttributes="
                + initKeyAttributes + '}';
    }

    public String getMulticastId() {
        return multicastId;
    }

    public String getSignedInitKeyPublicId() {
        return signedInitKeyPublicId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getSignedInitKeyPublicValue() {
        return signedInitKeyPublicValue;
    }

    public String getSignedInitKeySignature() {
        return signedInitKeySignature;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceSdkId() {
        return deviceSdkId;
    }

    /**
     * Returns the stored list itself, the same instance passed to setInitKeyAttributes.
     */
    public List<InitKeyAttribute> getInitKeyAttributes() {
        return initKeyAttributes;
    }

    public static final class InitKeyBundleBuilder {
        private String multicastId;
        private String signedInitKeyPublicId;
        private String profileId;
        private String signedInitKeyPublicValue;
        private String signedInitKeySignature;
        private String identityKey;
        private String deviceId;
        private String deviceSdkId;
        private List<InitKeyAttribute> initKeyAttributes;

        public InitKeyBundleBuilder setMulticastId(String val) {
            multicastId = val;
            return this;
        }

        public InitKeyBundleBuilder setSignedInitKeyPublicId(String val) {
            signedInitKeyPublicId = val;
            return this;
        }

        public InitKeyBundleBuilder setProfileId(String val) {
            profileId = val;
            return this;
        }

        public InitKeyBundleBuilder setSignedInitKeyPublicValue(String val) {
            signedInitKeyPublicValue = val;
            return this;
        }

        public InitKeyBundleBuilder setSignedInitKeySignature(String val) {
            signedInitKeySignature = val;
            return this;
        }

        public InitKeyBundleBuilder setIdentityKey(String val) {
            identityKey = val;
            return this;
        }

        public InitKeyBundleBuilder setInitKeyAttributes(List<InitKeyAttribute> val) {
            initKeyAttributes = val;
            return this;
        }

        public InitKeyBundleBuilder setDeviceId(String val) {
            deviceId = val;
            return this;
        }

        public InitKeyBundleBuilder setDeviceSdkId(String val) {
            deviceSdkId = val;
            return this;
        }

        /**
         * Each build call validates and creates a new bundle, and bundles built from one builder
         * share the same attribute list instance.
         */
        public InitKeyBundle build() {
            return new InitKeyBundle(this);
        }
    }
}
