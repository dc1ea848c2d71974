/*
 * A one-method hook that gets each local RCCallIWVideoFrame and hands back the frame to use in its
 * place.
 */
package cn.rongcloud.call.wrapper.listener;

import cn.rongcloud.call.wrapper.model.RCCallIWVideoFrame;

/**
 * 本地视频帧处理回调; 返回的帧替换采集到的帧
 */
public interface RCCallIWOnWritableVideoFrameListener {
    RCCallIWVideoFrame onVideoFrame(RCCallIWVideoFrame frame);
}
