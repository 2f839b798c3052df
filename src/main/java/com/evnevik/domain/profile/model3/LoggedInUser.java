/*
 * Pairs a Profile with the AuthenticatedDevice it is signed in on, assembled through
 * LoggedInUserBuilder. The private constructor runs checkNotEmpty on both parts and declares
 * NullValueException, so build() can throw it. Equality and hashing combine the profile's
 * equality, which uses only its id, with the device's field-by-field equality.
 */
package com.evnevik.domain.profile.model3;

import static com.evnevik.util.exceptions.Preconditions.checkNotEmpty;

import com.evnevik.util.exceptions.NullValueException;

import java.io.Serializable;

public class LoggedInUser implements Serializable {

    private final Profile profile;
    private final AuthenticatedDevice device;

    private LoggedInUser(LoggedInUserBuilder builder) throws NullValueException {
        checkNotEmpty(builder.profile);
        checkNotEmpty(builder.device);

        this.profile = builder.profile;
        this.device = builder.device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoggedInUser that = (LoggedInUser) o;
        if (!profile.equals(that.profile)) return false;
        return device.equals(that.device);
    }

    @Override
    public int hashCode() {
        // The profile contributes only its id hash. Two users whose profiles differ in anything
        // but id therefore hash alike when their devices match.
        int result = profile.hashCode();
        result = 31 * result + device.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LoggedInUser{" +
                "profile=" + profile +
                ", device=" + device +
                '}';
    }

    public Profile getProfile() {
        return profile;
    }

    public AuthenticatedDevice getDevice() {
        return device;
    }

    /**
     * Delegates to Profile, so the answer depends only on the profile's phone number.
     */
    public boolean isPhoneNumberEmpty() {
        return profile.isPhoneNumberEmpty();
    }

    /**
     * Has only the default constructor, and both setters may be called in any order before
     * build().
     */
    public static final class LoggedInUserBuilder {
        private Profile profile;
        private AuthenticatedDevice device;

        public LoggedInUserBuilder setProfile(Profile profile) {
            this.profile = profile;
            return this;
        }

        public LoggedInUserBuilder setDevice(AuthenticatedDevice device) {
            this.device = device;
            return this;
        }

        public LoggedInUser build() throws NullValueException {
            return new LoggedInUser(this);
        }
    }
}
