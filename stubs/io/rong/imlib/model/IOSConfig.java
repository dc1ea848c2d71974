// Stand-in for the IM SDK's IOSConfig (the IM SDK is not used here; see README).
package io.rong.imlib.model;

public class IOSConfig {
    private String threadId;
    private String apnsCollapseId;
    private String category;
    private String richMediaUri;

    public void setThread_id(String threadId) {
        this.threadId = threadId;
    }

    public void setApns_collapse_id(String apnsCollapseId) {
        this.apnsCollapseId = apnsCollapseId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRichMediaUri(String richMediaUri) {
        this.richMediaUri = richMediaUri;
    }
}
