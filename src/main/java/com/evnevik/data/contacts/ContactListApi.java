/*
 * Retrofit interface for the contact endpoints. Listing and searching share GET /contacts and
 * differ only by the search query parameter. Linking posts a request and returns the profile,
 * unlinking deletes by handle, and hashed phone numbers go to a separate endpoint. The Completable
 * methods report only success or failure.
 */
package com.evnevik.data.contacts;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.evnevik.data.contacts.dto.ContactListResponse;
import com.evnevik.data.contacts.dto.ContactProfileResponse;
import com.evnevik.data.contacts.dto.CreateHashedAddressBookRequest;
import com.evnevik.data.contacts.dto.LinkContactRequest;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ContactListApi {
	/**
	 * The page number is sent as the page[number] query parameter; PagedFetcher in the repository
	 * supplies successive numbers.
	 */
	@GET("/contacts")
	Observable<ContactListResponse> listContacts(@Query("page[number]") int pageNumber);

	/**
	 * Same path and paging as listContacts, plus a search[query] parameter.
	 */
	@GET("/contacts")
	Observable<ContactListResponse> searchContacts(@Query("page[number]") int pageNumber, @Query("search[query]") String query);

	@POST("/contacts")
	Observable<ContactProfileResponse> linkContact(@Body LinkContactRequest body);

	/**
	 * The handle is substituted into the URL path.
	 */
	@DELETE("/contacts/{contactHandle}")
	Completable unlinkContact(@Path("contactHandle") String contactHandle);

	@POST("/hashed_address_book")
	Completable sendHashedPhoneNumbers(@Body CreateHashedAddressBookRequest body);
}
