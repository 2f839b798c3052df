/*
 * Uses the same recursive scheme as DiffSyncPager for PagedResponse results. fetchAllPages
 * requests page 1, and each response is followed by the concatenated fetch of
 * PageMeta.nextPageNumber until hasNextPage is false.
 */
package com.evnevik.data.network.paging;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.evnevik.data.network.model.CommandResponse;

public class PagedFetcher {
    public static <T extends CommandResponse> Observable<? extends PagedResponse<T>>
    fetchAllPages(final PageRequest<PagedResponse<T>> request) {
        return fetchPage(request, 1);
    }

    private static <T extends CommandResponse> Observable<? extends PagedResponse<T>>
    fetchPage(final PageRequest<PagedResponse<T>> request, final int pageNumber) {
        return request.call(pageNumber)
                .flatMap(response -> concatWithNextPages(request, response));
    }

    @SuppressWarnings("WeakerAccess")
    private static ObservableSource concatWithNextPages( PageRequest request, PagedResponse response) throws Exception {
        Observable currentPageObservable =
                Observable.just(response);
        // With total_count 45 and page size 20, page 2 still has more (45 > 40), so page 3 is
        // fetched; page 3 ends the chain because 45 > 60 is false.
        if (response.metaData.hasNextPage()) {
            Observable nextPageObservable =
                    fetchPage(
                            request,
                            response.metaData.nextPageNumber());
            return Observable.concat(currentPageObservable, nextPageObservable);
        } else {
            return currentPageObservable;
        }
    }

    public interface PageRequest<K> {
        Observable<? extends K>  call(int page);
    }
}
