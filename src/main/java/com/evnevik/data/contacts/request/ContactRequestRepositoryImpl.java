/*
 * Keeps the local contact request store in step with the server. Reads, lookups and deletes go to
 * the local source only. syncContactRequests loads the local list and every remote page together,
 * saves each remote request locally, and then deletes local requests whose handle is missing from
 * the remote list. Requests are matched by handle alone.
 */
package com.evnevik.data.contacts.request;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import com.evnevik.data.contacts.request.mapper.ContactRequestMapper;
import com.evnevik.data.contacts.request.entity.ContactUserJson;
import com.evnevik.data.contacts.request.entity.ContactRequestResponse;
import com.evnevik.data.network.paging.PagedFetcher;
import com.evnevik.data.network.paging.PagedResponse;
import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contactrequest.ContactRequest;

import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import timber.log.Timber;

/**
 * Fetches contact requests from both local and remote sources.
 */

public class ContactRequestRepositoryImpl implements ContactDataSource {

    private final ContactRequestApi api;

    private final ContactRequestLocalSource localSource;

    public ContactRequestRepositoryImpl(ContactRequestApi api,
                                        ContactRequestLocalSource localSource) {
        this.api = api;
        this.localSource = localSource;
    }

    @Override
    public Completable deleteContactRequest(ContactRequest contactRequest) {
        return localSource.deleteContactRequest(contactRequest);
    }

    @Override
    public Single<List<ContactRequest>> getContactRequests() {
        return localSource.getAllContactRequests();
    }

    public Single<List<ContactRequest>> fetchRemoteContactRequests() {
        // PagedFetcher.fetchAllPages drives api.getContactRequests page by page. Each page is
        // flattened into its items, unwrapped to the ContactUserJson, and mapped to a domain
        // request. The result is one list covering all pages.
        return PagedFetcher.fetchAllPages(api::getContactRequests)
                .flatMap(ContactRequestRepositoryImpl::toItems)
                .map(ContactRequestRepositoryImpl::extractContactRequest)
                .map(ContactRequestRepositoryImpl::toContactRequest)
                .toList();
    }

    private static ObservableSource<ContactRequestResponse.ParamsWrapper> toItems(PagedResponse<ContactRequestResponse.ParamsWrapper> page) throws Exception {
        return Observable.fromIterable(page.data);
    }

    private static ContactUserJson extractContactRequest(ContactRequestResponse.ParamsWrapper item) throws Exception {
        // Reads through two nested fields; if either level is null, the exception fails the whole
        // fetch.
        return item.contactRequestListItemJson.contactRequestJson;
    }

    private static ContactRequest toContactRequest(ContactUserJson wrapperJson) throws Exception {
        return ContactRequestMapper.toDomainBuilder(wrapperJson).build();
    }

    public Completable storeLocally(ContactRequest contactRequest) {
        Timber.d("storeContactRequestLocally %s", contactRequest);
        // The saved value is discarded; only completion or error is passed on.
        return localSource.saveContactRequest(contactRequest).ignoreElement();
    }

    @Override
    public Maybe<ContactRequest> findContactRequest(String profileHandle) {
        Timber.d("getContactRequestForProfileHandle %s", profileHandle);
        return localSource.findByProfileHandle(profileHandle);
    }

    @Override
    public Completable syncContactRequests() {
        Timber.d("syncContactRequests");
        // zip waits for both lists. An error from either the local read or the remote fetch fails
        // the sync before anything is saved or deleted.
        return Single.zip(getContactRequests(), fetchRemoteContactRequests(), ImmutablePair::new)
                .flatMapCompletable(this::buildSyncCompletable);
    }

    private CompletableSource buildSyncCompletable(ImmutablePair<List<ContactRequest>, List<ContactRequest>> pair) throws Exception {
        return buildSyncCompletable(pair.getLeft(), pair.getRight());
    }

    private Completable buildSyncCompletable(List<ContactRequest> local, List<ContactRequest> remote) {
        // Saving runs first, and deletion compares against the remote list fetched up front. For
        // local {a, b} and remote {b, c}, b and c are saved, then a is deleted.
        return storeAllLocally(remote)
                .andThen(buildDeleteCompletable(local, remote));
    }

    private Completable buildDeleteCompletable(List<ContactRequest> local, List<ContactRequest> remote) {
        // Uses a raw List of handle strings; contains compares with equals and scans the list once
        // for each local request.
        List remoteHandles = Stream.of(remote)
                .map((Function<ContactRequest, String>) ContactRequest::getHandle)
                .toList();
        return Observable.fromIterable(local)
                .filter(contact -> isLocalOnly(remoteHandles, contact))
                .doOnNext(ContactRequestRepositoryImpl::logLocalOnly)
                .flatMapCompletable(this::deleteContactRequest);
    }

    private static boolean isLocalOnly(List remoteHandles, ContactRequest contact) throws Exception {
        // True when no remote request shares this handle, which marks the local entry for
        // deletion.
        return !remoteHandles.contains(contact.getHandle());
    }

    private static void logLocalOnly(ContactRequest contact) throws Exception {
        Timber.d("Local-only contact request %s will be deleted", contact);
    }

    private Completable storeAllLocally(List<ContactRequest> remote) {
        // Saves each remote request through storeLocally. An empty remote list completes at once,
        // and every local request then counts as local-only and is deleted.
        return Observable.fromIterable(remote)
                .flatMapCompletable(this::storeLocally);
    }
}
