/*
 * Jackson-mapped base for paginated responses: one page of items under data, plus meta with the
 * total count and the current page's number and size, from which PageMeta decides whether and
 * which page comes next.
 */
package com.evnevik.data.network.paging;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

import java.util.List;

abstract public class PagedResponse<T> implements Observer {
    @JsonProperty("data")
    public List<T> data;

    @JsonProperty("meta")
    public PageMeta metaData;

    public static class Pagination {
        @JsonProperty("number")
        public int number;
        @JsonProperty("size")
        public int size;
    }

    public static class PageMeta {
        @JsonProperty("generated_at")
        public Double generatedAt;

        @JsonProperty("total_count")
        public int totalCount;

        @JsonProperty("page")
        public Pagination page;

        public boolean hasNextPage() {
            return totalCount > page.number * page.size;
        }

        public int nextPageNumber() {
            return page.number + 1;
        }
    }


}
