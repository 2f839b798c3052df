/*
 * Phone-book entry built through the nested Builder. Names and lists are set on the builder, then
 * build() passes it to the private constructor, which reads them back through the builder getters
 * and enforces the two either-or rules. The lists are stored as handed over, and equals and
 * hashCode compare them with List semantics, so element order counts.
 */
package com.evnevik.domain.contactrequest;

import android.text.TextUtils;

import com.evnevik.util.exceptions.Preconditions;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Phone-book entry that needs a name or a surname, plus an e-mail address or a phone number.
 * equals and hashCode cover all four fields.
 */
public final class PhoneBookContact {
    private final String name;
    private final String surname;
    private final List<String> emailAddresses;
    private final List<String> phoneNumbers;

    private PhoneBookContact(Builder builder) {
        // TextUtils.isEmpty is true for null or length zero. So name "" with surname "Smith"
        // passes, while a null name with an empty surname fails.
        Preconditions.checkArgument(!TextUtils.isEmpty(builder.getName()) || !TextUtils.isEmpty(builder.getSurname()));
        // The lists go through the builder getters, which run their own check on an unset list
        // before this check. One of the two lists may be empty, as the phone book reader keeps it.
        Preconditions.checkArgument(!builder.getEmailAddresses().isEmpty() || !builder.getPhoneNumbers().isEmpty());

        // Values are read again through the getters after validation; nothing here copies the
        // lists.
        this.name = builder.getName();
        this.surname = builder.getSurname();
        this.emailAddresses = builder.getEmailAddresses();
        this.phoneNumbers = builder.getPhoneNumbers();
    }

    public final String getName() {
        return name;
    }

    public final String getSurname() {
        return surname;
    }

    public final List<String> getEmailAddresses() {
        return this.emailAddresses;
    }

    public final List<String> getPhoneNumbers() {
        return this.phoneNumbers;
    }

    @Override
    public String toString() {
        return "PhoneBookContact{" +
                "name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", emailAddresses=" + emailAddresses +
                ", phoneNumbers=" + phoneNumbers +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Intrinsics.areEqual is a null-safe equals, here applied to the two Class objects, so
        // only the exact same runtime class can match.
        if (o == null || !Intrinsics.areEqual(getClass(), o.getClass())) return false;
        PhoneBookContact that = (PhoneBookContact) o;
        // A null name only matches a null name; otherwise the strings are compared by equals. The
        // surname line follows the same rule.
        if (name != null ? !Intrinsics.areEqual((Object) name, (Object) that.name) : that.name != null) return false;
        if (surname != null ? !Intrinsics.areEqual((Object) surname, (Object) that.surname) : that.surname != null) return false;
        // List equality is element-wise and ordered. Phone lists ["1","2"] and ["2","1"] make two
        // otherwise identical contacts unequal.
        if (!Intrinsics.areEqual(emailAddresses, that.emailAddresses)) return false;
        return Intrinsics.areEqual(phoneNumbers, that.phoneNumbers);
    }

    @Override
    public int hashCode() {
        // A null name or surname hashes as 0. The lists are hashed directly because the
        // constructor only stores lists returned by the builder getters, which throw instead of
        // returning null. With name null and surname "A" (hash 65), the first two steps give 0,
        // then 31*0+65 = 65.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (surname != null ? surname.hashCode() : 0);
        result = 31 * result + emailAddresses.hashCode();
        result = 31 * result + phoneNumbers.hashCode();
        return result;
    }

    /**
     * Builder fields start null. Both lists must be set before build(), since the constructor
     * reads them through getters that throw when a list is unset.
     */
    public static final class Builder {
        private String name;
        private String surname;
        public List<String> emailAddresses;
        public List<String> phoneNumbers;

        public final String getName() {
            return this.name;
        }

        public final Builder setName(String name) {
            this.name = name;
            return this;
        }

        public final String getSurname() {
            return this.surname;
        }

        public final Builder setSurname(String surname) {
            this.surname = surname;
            return this;
        }

        /**
         * Throws an uninitialized-property exception naming emailAddresses if no list was set, so
         * the return never yields null.
         */
        public final List<String> getEmailAddresses() {
            List<String> nullCheckedEmailAddresses = this.emailAddresses;
            if (nullCheckedEmailAddresses == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailAddresses");
            }
            return nullCheckedEmailAddresses;
        }

        /**
         * Rejects a null list at once, naming the parameter in the exception.
         */
        public final Builder setEmailAddresses(List<String> emailAddresses) {
            Intrinsics.checkParameterIsNotNull(emailAddresses, "emailAddresses");
            this.emailAddresses = emailAddresses;
            return this;
        }

        /**
         * Same unset check as getEmailAddresses, here for phoneNumbers.
         */
        public final List<String> getPhoneNumbers() {
            List<String> nullCheckedPhoneNumbers = this.phoneNumbers;
            if (nullCheckedPhoneNumbers == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneNumbers");
            }
            return nullCheckedPhoneNumbers;
        }

        public final Builder setPhoneNumbers(List<String> phoneNumbers) {
            Intrinsics.checkParameterIsNotNull(phoneNumbers, "phoneNumbers");
            this.phoneNumbers = phoneNumbers;
            return this;
        }


        /**
         * Every call builds a new contact that shares the builder's list references, so later
         * changes made to those lists show in the built contacts.
         */
        public final PhoneBookContact build() {
            return new PhoneBookContact(this);
        }
    }
}
