// Stand-in for the IM SDK's ParcelUtils (the IM SDK is not used here; see README). Strings and
// longs are written plainly, so a reader may take them back with readString and readLong; a
// Parcelable goes with a presence flag.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public final class ParcelUtils {
    private ParcelUtils() {}

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static void writeToParcel(Parcel out, long value) {
        out.writeLong(value);
    }

    public static void writeToParcel(Parcel out, Map<?, ?> map) {
        out.writeMap(map);
    }

    public static <T extends Parcelable> void writeToParcel(Parcel out, T model) {
        out.writeInt(model == null ? 0 : 1);
        if (model != null) {
            out.writeParcelable(model, 0);
        }
    }

    public static HashMap readMapFromParcel(Parcel in) {
        return in.readHashMap(ParcelUtils.class.getClassLoader());
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        return in.readInt() == 1 ? in.readParcelable(cls.getClassLoader(), cls) : null;
    }
}
