// Stand-in for the call SDK's RongCallCommon (the call SDK is not used here; see README).
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallUserType {
        NORMAL(1), OBSERVER(2);

        private final int value;

        CallUserType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CallDisconnectedReason {
        CANCEL, REJECT, HANGUP, BUSY_LINE, NO_RESPONSE, ENGINE_UNSUPPORTED, NETWORK_ERROR,
        RESOURCE_GET_ERROR, RESOURCE_PUBLISH_ERROR, RESOURCE_SUBSCRIBE_ERROR, REMOTE_CANCEL,
        REMOTE_REJECT, REMOTE_HANGUP, REMOTE_BUSY_LINE, REMOTE_NO_RESPONSE, REMOTE_ENGINE_UNSUPPORTED,
        REMOTE_NETWORK_ERROR, REMOTE_RESOURCE_GET_ERROR, REMOTE_RESOURCE_PUBLISH_ERROR,
        REMOTE_RESOURCE_SUBSCRIBE_ERROR, KICKED_BY_OTHER_CALL, IN_OTHER_CALL, KICKED_BY_SERVER,
        REMOTE_KICKED_BY_OTHER_CALL, REMOTE_IN_OTHER_CALL, REMOTE_KICKED_BY_SERVER,
        ACCEPT_BY_OTHER_CLIENT, HANGUP_BY_OTHER_CLIENT, REJECTED_BY_BLACKLIST, SERVICE_NOT_OPENED,
        DROP_TO_OBSERVER, INIT_VIDEO_ERROR, OTHER_DEVICE_HAD_ACCEPTED, SERVICE_DISCONNECTED
    }

    public enum CallErrorCode {
        ENGINE_NOT_FOUND(1), NETWORK_UNAVAILABLE(2), SIGNAL_ERROR(3);

        private final int value;

        CallErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
