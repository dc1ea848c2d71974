/*
 * Supplies this profile's fixed server addresses, each held as a Base64 string and decoded through
 * the inherited getUrlFromBase64. Each getter decodes on every call and returns a new
 * ServerAddressData or a new ArrayList. Callers can therefore change a returned list without
 * affecting later calls. Nothing is cached or shared between the getters apart from the constant
 * encoded fields.
 */
package io.rong.imlib.url;

import androidx.annotation.NonNull;

import io.rong.imlib.navigation.ServerAddressData;

import java.util.ArrayList;
import java.util.List;

class OMUrlProfile extends AbstructUrlProfile {
    /**
     * These fields are only ever read through getUrlFromBase64, so replacing an address means
     * storing its Base64 encoding here rather than the plain host.
     */
    private final String nav1UrlBase64 = "ZHVhbHN0YWNrLW5hdi5vbS1saWdodC1lZGdlLmNvbQ==";
    private final String nav2UrlBase64 = "bmF2LWIub20tbGlnaHQtZWRnZS5jb20=";
    private final String logUrlBase64 = "ZHVhbHN0YWNrLWNvbGxlY3Rpb24ub20tbGlnaHQtZWRnZS5jb20=";
    private final String statsUrlBase64 = "ZHVhbHN0YWNrLXN0YXRzLm9tLWxpZ2h0LWVkZ2UuY29t";
    private final String cloudConfigUrl1Base64 =
            "ZHVhbHN0YWNrLWNsb3VkY29udHJvbC5vbS1saWdodC1lZGdlLmNvbQ==";

    @NonNull
    @Override
    public List<String> getHumanCloudConfigUrlList() {
        String cloudUrl1 = getUrlFromBase64(cloudConfigUrl1Base64);
        List<String> cloudConfigUrlList = new ArrayList<>();
        // The list holds exactly one entry, the decoded cloudConfigUrl1Base64 value.
        cloudConfigUrlList.add(cloudUrl1);
        return cloudConfigUrlList;
    }

    @NonNull
    @Override
    public ServerAddressData getHumanLogUrl() {

        String logUrl = getUrlFromBase64(logUrlBase64);
        return new ServerAddressData(logUrl, 11, -1);
    }

    @NonNull
    @Override
    public List<ServerAddressData> getHumanNaviUrlList() {
        List<ServerAddressData> naviAddressDataList = new ArrayList<>();

        String naviUrl1 = getUrlFromBase64(nav1UrlBase64);
        String naviUrl2 = getUrlFromBase64(nav2UrlBase64);

        ServerAddressData naviData1 = new ServerAddressData(naviUrl1, 11, -1);
        // The second entry differs from the first only in its last constructor argument, -2
        // instead of -1, and the list keeps naviData1 ahead of naviData2.
        ServerAddressData naviData2 = new ServerAddressData(naviUrl2, 11, -2);

        naviAddressDataList.add(naviData1);
        naviAddressDataList.add(naviData2);

        return naviAddressDataList;
    }

    @NonNull
    @Override
    public ServerAddressData getHumanStatsUrl() {

        String statsUrl = getUrlFromBase64(statsUrlBase64);
        return new ServerAddressData(statsUrl, 11, -1);
    }
}
