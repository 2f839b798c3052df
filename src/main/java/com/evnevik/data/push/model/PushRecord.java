/*
 * Plain holder of a push device's ID, SDK ID, multicast ID, token and name, all of them strings.
 * It can be filled in three ways: the all-arguments constructor, the empty constructor followed by
 * setters, or the Builder. Builder.build copies the builder's current values into a new record.
 * The record stays mutable through its setters afterwards.
 */
package com.evnevik.data.push.model;

public class PushRecord {

    private String id;

    private String sdkId;

    private String multicastId;

    private String token;

    private String name;

    /**
     * Private, so this copy path is reached only through Builder.build.
     */
    private PushRecord(Builder builder) {
        id = builder.id;
        sdkId = builder.sdkId;
        multicastId = builder.multicastId;
        token = builder.token;
        name = builder.name;
    }

    public PushRecord(
            String id, String sdkId, String multicastId, String token, String name) {
        this.id = id;
        this.sdkId = sdkId;
        this.multicastId = multicastId;
        this.token = token;
        this.name = name;
    }

    /**
     * Leaves every field null until it is set.
     */
    public PushRecord() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSdkId() {
        return sdkId;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public String getMulticastId() {
        return multicastId;
    }

    public void setMulticastId(String multicastId) {
        this.multicastId = multicastId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Fields not given a with-call stay null in the built record. Each with-call returns the same
     * builder, so calls chain. One builder can build several records, each holding its values at
     * the time of that call.
     */
    public static final class Builder {
        private String id;
        private String sdkId;
        private String multicastId;
        private String token;
        private String name;

        public Builder() {
        }

        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withSdkId(String sdkId) {
            this.sdkId = sdkId;
            return this;
        }

        public Builder withMulticastId(String multicastId) {
            this.multicastId = multicastId;
            return this;
        }

        public Builder withToken(String token) {
            this.token = token;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public PushRecord build() {
            return new PushRecord(this);
        }
    }
}
