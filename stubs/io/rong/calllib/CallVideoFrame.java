// Stand-in for the call SDK's CallVideoFrame (the call SDK and the camera are not used here; see
// README): a captured frame, as NV21 bytes or as an OES texture with its transform matrix.
package io.rong.calllib;

public class CallVideoFrame {
    private boolean currentCaptureDataType;
    private int width;
    private int height;
    private int rotation;
    private long timestamp;
    private byte[] data;
    private int oesTextureId;
    private float[] transformMatrix;

    /** True for a texture frame, false for a byte buffer. */
    public boolean getCurrentCaptureDataType() {
        return currentCaptureDataType;
    }

    public void setCurrentCaptureDataType(boolean texture) {
        this.currentCaptureDataType = texture;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getOesTextureId() {
        return oesTextureId;
    }

    public void setOesTextureId(int oesTextureId) {
        this.oesTextureId = oesTextureId;
    }

    public float[] getTransformMatrix() {
        return transformMatrix;
    }

    public void setTransformMatrix(float[] transformMatrix) {
        this.transformMatrix = transformMatrix;
    }
}
