/*
 * Reads an audio source through Android's MediaExtractor and reports its first audio track as a
 * string map holding channel count, sample rate and a short format label. getAudioInfo walks the
 * tracks in index order and stops at the first whose MIME type starts with "audio/". It then
 * passes that MIME type to getFormatDescription to get the label. The extractor is released in the
 * finally block whenever it was created, and a thrown exception or a source with no audio track
 * yields null.
 */
package io.rong.common;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import androidx.annotation.NonNull;

import io.rong.push.common.RLog;

import java.util.HashMap;
import java.util.Map;

public class AudioInfoUtils {
    public static final String KEY_CHANNELS = "channels";
    public static final String KEY_FORMAT = "format";
    public static final String KEY_SAMPLE_RATE = "sampleRate";

    private static final String TAG = "AudioInfoUtils";

    public static Map<String, String> getAudioInfo(@NonNull Context context, @NonNull Uri uri) {
        MediaExtractor mediaExtractor = null;
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(context, uri, null);
            // Only the first matching track is used, so a file with several audio tracks reports
            // the lowest-indexed one.
            for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    Map<String, String> info = new HashMap<>();
                    if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                        // A missing key is stored as "0" rather than left out, so a non-null
                        // result always has all three keys.
                        info.put(KEY_CHANNELS, String.valueOf(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)));
                    } else {
                        info.put(KEY_CHANNELS, String.valueOf(0));
                    }
                    if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                        info.put(KEY_SAMPLE_RATE, String.valueOf(format.getInteger(MediaFormat.KEY_SAMPLE_RATE)));
                    } else {
                        info.put(KEY_SAMPLE_RATE, String.valueOf(0));
                    }
                    info.put(KEY_FORMAT, getFormatDescription(mime));
                    return info;
                }
            }
        } catch (Exception e) {
            RLog.e(TAG, "error reading audio file: " + e);
            // Returning null here makes a read failure look the same to callers as a source with
            // no audio track.
            return null;
        } finally {
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
        }
        return null;
    }

    // 将 MIME 类型转换为更易读的格式描述
    private static String getFormatDescription(String mime) {
        // getAudioInfo only calls this after its own null check, so this branch is a guard that
        // returns "Unknown".
        if (mime == null) return "Unknown";
        // The four AAC-family MIME types all collapse to the single label "aac".
        switch (mime) {
            case "audio/mp4":
            case "audio/aac":
            case "audio/mp4a-latm":
            case "audio/aac-adts":
                return "aac";
            default:
                // Any other type is returned with the substring "audio/unknown" removed, so
                // "audio/unknown" becomes an empty string while "audio/mpeg" comes back unchanged.
                return mime.replace("audio/unknown", "");
        }
    }
}
