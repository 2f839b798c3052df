/*
 * Holds the details of one authenticated device and never changes them once built. Callers fill a
 * nested builder, and its build() passes the builder to the private constructor. The constructor
 * runs checkNotEmpty on id, sdkId, token and name, but not on multicastId. multicastId is the only
 * field that equals and hashCode treat as possibly null.
 */
package com.evnevik.domain.profile.model3;

import static com.evnevik.util.exceptions.Preconditions.checkNotEmpty;

import java.io.Serializable;

public class AuthenticatedDevice implements Serializable {
    private final String id;
    private final String sdkId;

    private final String multicastId;
    private final String token;
    private final String name;

    /**
     * Fields are copied from the builder only after all four checks have run. A failing check
     * therefore leaves no partly built device. Changing the builder later does not affect a device
     * already built, because each field holds an immutable String.
     */
    private AuthenticatedDevice(AuthenticatedDeviceBuilder builder) {
        checkNotEmpty((Object) builder.id);
        checkNotEmpty((Object) builder.sdkId);
    
        checkNotEmpty((Object) builder.token);
        checkNotEmpty((Object) builder.name);

        this.id = builder.id;
        this.sdkId = builder.sdkId;
        this.multicastId = builder.multicastId;
        this.token = builder.token;
        this.name = builder.name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthenticatedDevice that = (AuthenticatedDevice) o;
        if (!id.equals(that.id)) return false;
        if (!sdkId.equals(that.sdkId)) return false;

        // Two null multicastIds count as equal, and a null paired with a non-null one does not.
        if (multicastId != null ? !multicastId.equals(that.multicastId) : that.multicastId != null) return false;
        if (!token.equals(that.token)) return false;
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order with the usual 31 multiplier. A null
        // multicastId adds 0, which matches the null handling in equals.
        int result = id.hashCode();
        result = 31 * result + sdkId.hashCode();

        result = 31 * result + (multicastId != null ? multicastId.hashCode() : 0);
        result = 31 * result + token.hashCode();
        result = 31 * result + name.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints all five fields, quoting each value except multicastId.
        return "AuthenticatedDevice{" +
                "id='" + id + '\'' +
                ", sdkId='" + sdkId + '\'' +

                ", multicastId=" + multicastId +
                ", token='" + token + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getSdkId() {
        return sdkId;
    }

    public String getMulticastId() {
        return multicastId;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

   
    /**
     * A mutable holder with no checks of its own, so any field may stay null until build(), where
     * the constructor checks run.
     */
    public static final class AuthenticatedDeviceBuilder {
        private String id;
        private String sdkId;

        private String multicastId;
        private String token;
        private String name;

        public AuthenticatedDeviceBuilder() {
        }

        public AuthenticatedDeviceBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public AuthenticatedDeviceBuilder setSdkId(String sdkId) {
            this.sdkId = sdkId;
            return this;
        }

        public AuthenticatedDeviceBuilder setMulticastId(String multicastId) {
            this.multicastId = multicastId;
            return this;
        }

        public AuthenticatedDeviceBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public AuthenticatedDeviceBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public AuthenticatedDevice build() {
            return new AuthenticatedDevice(this);
        }
    }
}
