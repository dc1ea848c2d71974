/*
 * compareVersions splits both strings on dots, reads each part through partAt (which treats
 * missing parts as zero), and returns the first Integer.compare result that is not zero.
 */
package cn.rongcloud.call.wrapper.utils;

/**
 * Compares dotted version strings part by part as numbers, e.g. "5.10.0" is above "5.4.4".
 */
public class VersionUtils {

    /**
     * Returns a negative number, 0 or a positive number as v1 is below, equal to or above v2. A
     * missing part counts as 0 and the digits that lead a part are its number ("4-beta" is 4), so
     * "5.4" equals "5.4.0". A null version is below any other.
     */
    public static int compareVersions(String v1, String v2) {
        if (v1 == null || v2 == null) {
            // Two nulls compare equal; otherwise the null side is the lower one.
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int diff = Integer.compare(partAt(parts1, i), partAt(parts2, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int partAt(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        // The regex keeps only the leading digits, so "rc1" keeps nothing and counts as 0; a run
        // of digits too large for an int makes parseInt throw.
        String digits = parts[index].replaceAll("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
