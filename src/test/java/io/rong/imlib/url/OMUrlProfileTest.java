/*
 * Builds one OMUrlProfile and checks what its getters return: the two navigation entries with
 * their addresses, their priorities and the second entry's type; the log, stats and cloud-config
 * addresses; and that the navigation list is built anew on each call.
 */
package io.rong.imlib.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import io.rong.imlib.navigation.ServerAddressData;

import org.junit.Test;

import java.util.List;

/** The profile's entries; the host names stay encoded (README). */
public class OMUrlProfileTest {
    @Test
    public void entriesCarryTheirTypesAndPriorities() {
        OMUrlProfile profile = new OMUrlProfile();
        List<ServerAddressData> navigation = profile.getHumanNaviUrlList();
        assertEquals(2, navigation.size());
        assertEquals("ZHVhbHN0YWNrLW5hdi5vbS1saWdodC1lZGdlLmNvbQ==", navigation.get(0).getAddress());
        assertEquals(-1, navigation.get(0).getPriority());
        assertEquals("bmF2LWIub20tbGlnaHQtZWRnZS5jb20=", navigation.get(1).getAddress());
        assertEquals(-2, navigation.get(1).getPriority());
        assertEquals(11, navigation.get(1).getType());

        assertEquals("ZHVhbHN0YWNrLWNvbGxlY3Rpb24ub20tbGlnaHQtZWRnZS5jb20=", profile.getHumanLogUrl().getAddress());
        assertEquals("ZHVhbHN0YWNrLXN0YXRzLm9tLWxpZ2h0LWVkZ2UuY29t", profile.getHumanStatsUrl().getAddress());
        assertEquals(-1, profile.getHumanStatsUrl().getPriority());
        // List equality compares size and elements in order, so this also requires exactly one
        // cloud-config entry.
        assertEquals(List.of("ZHVhbHN0YWNrLWNsb3VkY29udHJvbC5vbS1saWdodC1lZGdlLmNvbQ=="), profile.getHumanCloudConfigUrlList());
        // Two calls must give two distinct list objects, so the profile hands out a new list each
        // time rather than one shared instance.
        assertNotSame(profile.getHumanNaviUrlList(), profile.getHumanNaviUrlList());
    }
}
