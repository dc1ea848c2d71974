// Stand-in for the IM SDK's error codes (the IM SDK is not used here; see README).
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        /**
         * Only three codes here, so valueOf maps any other number to UNKNOWN; the IM SDK has many
         * more codes.
         */
        UNKNOWN(-1), PARAMETER_ERROR(33003), ROBOT_NOT_EXIST(34400);

        private final int code;

        CoreErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        /** The code with this value, else UNKNOWN. */
        public static CoreErrorCode valueOf(int code) {
            for (CoreErrorCode value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }
}
