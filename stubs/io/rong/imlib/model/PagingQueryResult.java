// Stand-in for the IM SDK's PagingQueryResult (the IM SDK is not used here; see README): a page of
// results and the token of the next page (empty at the end).
package io.rong.imlib.model;

import java.util.List;

public class PagingQueryResult<T> {
    private final List<T> data;
    private final String pageToken;

    public PagingQueryResult(List<T> data, String pageToken) {
        this.data = data;
        this.pageToken = pageToken;
    }

    public List<T> getData() {
        return data;
    }

    public String getPageToken() {
        return pageToken;
    }
}
