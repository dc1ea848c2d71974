// Stand-in for the IM SDK's AbstructUrlProfile (the IM SDK is not used here; see README). The
// host names stay encoded: getUrlFromBase64 decodes nothing and hands the text on as given.
package io.rong.imlib.url;

import io.rong.imlib.navigation.ServerAddressData;

import java.util.List;

abstract class AbstructUrlProfile {
    public abstract List<String> getHumanCloudConfigUrlList();

    public abstract ServerAddressData getHumanLogUrl();

    public abstract List<ServerAddressData> getHumanNaviUrlList();

    public abstract ServerAddressData getHumanStatsUrl();

    protected String getUrlFromBase64(String encoded) {
        return encoded;
    }
}
