/*
 * Outgoing command named "create_hashed_address_book" that carries a list of hashed address book
 * entries. The list is nested at params.hashed_address_book in the serialized JSON, and the
 * directive goes to CommandRequest.
 */
package com.evnevik.data.contacts.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandRequest;

import java.util.List;

public class CreateHashedAddressBookRequest extends CommandRequest {

    @SuppressWarnings("unused")
    @JsonProperty("params")
    private HashedAddressBookParams params;

    public CreateHashedAddressBookRequest(String directive,
                                          List<String> hashedAddressBook) {
        super("create_hashed_address_book", directive);
        // Stores the caller's list reference directly, so changes made to that list before
        // serialization appear in the request.
        this.params = new HashedAddressBookParams(hashedAddressBook);
    }

    private static class HashedAddressBookParams {
        @JsonProperty("hashed_address_book")
        public List<String> hashedAddressBook;

        public HashedAddressBookParams(List<String> hashedAddressBook) {
            this.hashedAddressBook = hashedAddressBook;
        }
    }
}
