/*
 * Retrofit interface that GETs one page of contact requests from /contact_requests. The page to
 * read is passed as the page[number] query parameter.
 */
package com.evnevik.data.contacts.request;

import io.reactivex.Observable;

import com.evnevik.data.contacts.request.entity.ContactRequestResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContactRequestApi {

    @GET("/contact_requests")
    Observable<ContactRequestResponse> getContactRequests(@Query("page[number]") int pageNumber);
}
