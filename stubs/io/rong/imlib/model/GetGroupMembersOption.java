// Stand-in for the IM SDK's paging option (the IM SDK is not used here; see README): how many
// members a page holds, and the page token that the previous page answered.
package io.rong.imlib.model;

public class GetGroupMembersOption {
    private final int count;
    private final String pageToken;

    public GetGroupMembersOption(int count, String pageToken) {
        this.count = count;
        this.pageToken = pageToken;
    }

    public int getCount() {
        return count;
    }

    public String getPageToken() {
        return pageToken;
    }
}
