/*
 * An immutable value holding a first name, a last name and a number, which can only be created
 * through the nested builder. The builder collects the three strings in any order. build() hands
 * the builder to the private constructor, which runs Preconditions.checkNotEmpty on each value
 * before storing it. equals, hashCode and toString all cover the same three fields.
 */
package com.evnevik.domain.common.model;

import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.exceptions.Preconditions;

public class FakeUserName {

    private final String firstName;
    private final String lastName;
    private final String number;

    /**
     * All three checks run before any field is assigned, so a failed check never leaves a partly
     * filled instance behind.
     */
    private FakeUserName(FakeUserNameBuilder builder) throws NullValueException {
        Preconditions.checkNotEmpty(builder.firstName);
        Preconditions.checkNotEmpty(builder.lastName);
        Preconditions.checkNotEmpty(builder.number);

        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.number = builder.number;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FakeUserName that = (FakeUserName) o;

        // Every field must match; comparing getClass() rather than using instanceof keeps a
        // subclass from ever equalling a plain instance.
        return firstName.equals(that.firstName) && lastName.equals(that.lastName) && number.equals(that.number);
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as ((first*31)+last)*31+number, in the same field order equals
        // uses, so equal objects always hash alike.
        int result = firstName.hashCode();
        result = 31 * result + lastName.hashCode();
        result = 31 * result + number.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FakeUserName{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", number='" + number + '\'' +
                '}';
    }

    /**
     * The builder is mutable and does no checking of its own; all validation happens when build()
     * is called.
     */
    public static final class FakeUserNameBuilder {

        private String firstName;
        private String lastName;
        private String number;

        public FakeUserNameBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public FakeUserNameBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public FakeUserNameBuilder setNumber(String number) {
            this.number = number;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several objects, and a later setter call does not change objects already built.
         */
        public FakeUserName build() throws NullValueException {
            return new FakeUserName(this);
        }
    }
}
