/*
 * Carries one local frame either as a byte buffer or as a texture id, depending on which public
 * constructor is used; the private constructor sets the shared size, rotation and timestamp
 * fields. After construction, only the transform matrix can change.
 */
package cn.rongcloud.call.wrapper.model;

/**
 * A local video frame: NV21 bytes, or an OES texture with its transform matrix.
 */
public class RCCallIWVideoFrame {
    public enum Type {
        BUFFER_NV21,
        TEXTURE_OES
    }

    private final Type type;
    private final int width;
    private final int height;
    private final int rotation;
    private final long timestamp;
    private byte[] data;
    private int textureId;
    private float[] transformMatrix;

    private RCCallIWVideoFrame(Type type, int width, int height, int rotation, long timestamp) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }

    /**
     * Buffer form: textureId stays 0 and transformMatrix stays null; type is taken as given,
     * whichever constructor is used.
     */
    public RCCallIWVideoFrame(Type type, int width, int height, int rotation, long timestamp, byte[] data) {
        this(type, width, height, rotation, timestamp);
        this.data = data;
    }

    /**
     * Texture form: data stays null, and the matrix is set afterwards with setTransformMatrix.
     */
    public RCCallIWVideoFrame(Type type, int width, int height, int rotation, long timestamp, int textureId) {
        this(type, width, height, rotation, timestamp);
        this.textureId = textureId;
    }

    public Type getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the array itself, not a copy, so changes made through it change the frame's bytes.
     */
    public byte[] getData() {
        return data;
    }

    public int getTextureId() {
        return textureId;
    }

    public float[] getTransformMatrix() {
        return transformMatrix;
    }

    public void setTransformMatrix(float[] transformMatrix) {
        this.transformMatrix = transformMatrix;
    }
}
