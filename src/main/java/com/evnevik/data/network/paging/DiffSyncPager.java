/*
 * Fetches every page of a diff-sync response as one Observable, starting at page 1 and passing the
 * same since and first values to every page request. Each response is emitted and, when its
 * metaData reports another page, the next request is built recursively and concatenated after it.
 * As a result, pages arrive in order and a page is requested only after the previous one has been
 * received.
 */
package com.evnevik.data.network.paging;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.evnevik.data.diffsync.model.ProfileSyncResponse;
import com.evnevik.data.network.model.CommandResponse;

/**
 * DiffSync differs a little from the standard paging format
 */
public class DiffSyncPager {
    public static <T extends CommandResponse> Observable<ProfileSyncResponse> fetchAllPages(PageCall<ProfileSyncResponse> fetchAction, long since, boolean first) {
        return fetchPage(fetchAction, 1, since, first);
    }

    private static <T extends CommandResponse> Observable<ProfileSyncResponse> fetchPage(final PageCall<ProfileSyncResponse> fetchAction,
                                                                                final int pageNumber,
                                                                                final long since, boolean first) {
        return fetchAction.call(pageNumber, since, first)
                .flatMap(response -> concatWithNextPages(fetchAction, since, first, response));
    }

    private static ObservableSource concatWithNextPages(PageCall fetchAction, long since, boolean first, ProfileSyncResponse synced) throws Exception {
        Observable<ProfileSyncResponse> currentPageObservable = Observable.just(synced);
        if (synced.metaData.hasNextPage()) {
            Observable<ProfileSyncResponse> nextPagesObservable =
                    fetchPage(fetchAction, synced.metaData.nextPageNumber(), since, first);
            // Observable.concat subscribes to the next-page request only after the current page
            // has been emitted and completed, which keeps requests sequential.
            return Observable.concat(currentPageObservable, nextPagesObservable);
        } else {
            return currentPageObservable;
        }
    }

    public interface PageCall<K> {
        Observable<? extends K>  call(int page, long since, boolean first);
    }
}
