// Stand-in for the IM SDK's IOSConfig (the IM SDK is not used here; see README).
package io.rong.imlib.model;

public class IOSConfig {
    private String threadId;
    private String apnsCollapseId;
    private String category;
    private String richMediaUri;

    public String getThread_id() {
        return threadId;
    }

    public void setThread_id(String threadId) {
        this.threadId = threadId;
    }

    public String getApns_collapse_id() {
        return apnsCollapseId;
    }

    public void setApns_collapse_id(String apnsCollapseId) {
        this.apnsCollapseId = apnsCollapseId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRichMediaUri() {
        return richMediaUri;
    }

    public void setRichMediaUri(String richMediaUri) {
        this.richMediaUri = richMediaUri;
    }
}
