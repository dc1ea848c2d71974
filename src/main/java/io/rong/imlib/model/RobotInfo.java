/*
 * Describes one robot and carries it through a Parcel: its ID, name, portrait URI, type, a
 * string-to-string metadata map, and creation and update times. writeToParcel sends every field
 * through ParcelUtils. The Parcel constructor reads the strings and the two times with Parcel's
 * own readString and readLong, and only the map through ParcelUtils.readMapFromParcel. The two
 * sides must agree field by field in the same seven-step order. Instances are plain mutable
 * holders filled by setters.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import io.rong.common.ParcelUtils;

import java.util.Map;

/**
 * 机器人
 */
public class RobotInfo implements Parcelable {
    /**
     * 机器人 ID
     */
    private String robotId;
    /**
     * 机器人昵称
     */
    private String name;
    /**
     * 头像 Url 地址
     */
    private String portraitUri;
    /**
     * 机器人类型
     */
    private String robotType;
    /**
     * 自定义机器人属性
     */
    private Map<String, String> metadata;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * The strings and the map start null and both times start at 0.
     */
    public RobotInfo() {}

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public Map<String, String> getMetadata() {
        return metadata;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public String getRobotId() {
        return robotId;
    }

    public String getRobotType() {
        return robotType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the given map reference, so later changes to that map show through getMetadata.
     */
    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public void setRobotType(String robotType) {
        this.robotType = robotType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "RobotInfo{"
                + "robotId='"
                + robotId
                + '\''
                + ", name='"
                + name
                + '\''
                + ", portraitUri='"
                + portraitUri
                + '\''
                + ", robotType='"
                + robotType
                + '\''
                + ", metadata="
                + metadata
                + ", createTime="
                + createTime
                + ", updateTime="
                + updateTime
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Field order here is ID, name, portrait URI, type, metadata, create time, update time;
        // the Parcel constructor reads in the same order.
        ParcelUtils.writeToParcel(dest, robotId);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, portraitUri);
        ParcelUtils.writeToParcel(dest, robotType);
        // The map is written with ParcelUtils and read back with ParcelUtils.readMapFromParcel.
        ParcelUtils.writeToParcel(dest, metadata);
        // Both times are written through ParcelUtils and read back as plain longs.
        ParcelUtils.writeToParcel(dest, createTime);
        ParcelUtils.writeToParcel(dest, updateTime);
    }

    public static final Creator<RobotInfo> CREATOR =
            new Creator<RobotInfo>() {
                @Override
                public RobotInfo createFromParcel(Parcel in) {
                    return new RobotInfo(in);
                }

                @Override
                public RobotInfo[] newArray(int size) {
                    return new RobotInfo[size];
                }
            };

    public RobotInfo(Parcel in) {
        // Reads the four strings, then the map, then the two times, mirroring writeToParcel.
        robotId = in.readString();
        name = in.readString();
        portraitUri = in.readString();
        robotType = in.readString();
        metadata = ParcelUtils.readMapFromParcel(in);
        createTime = in.readLong();
        updateTime = in.readLong();
    }
}
