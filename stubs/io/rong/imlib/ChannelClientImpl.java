// Stand-in for the IM SDK's ChannelClientImpl (the IM SDK is not used here; see README): the
// callbacks that carry the IM service's answer back to the caller's callback.
package io.rong.imlib;

import java.util.List;

public class ChannelClientImpl {
    public static class ResultCallback<T> {
        private final IRongCoreCallback.ResultCallback<T> callback;

        public ResultCallback(IRongCoreCallback.ResultCallback<T> callback) {
            this.callback = callback;
        }

        public void onComplete(T result) {
            callback.onSuccess(result);
        }

        public void onFailure(int errorCode) {
            callback.onError(IRongCoreEnum.CoreErrorCode.valueOf(errorCode));
        }
    }

    /** For answers that are lists. */
    public static class ProgressResultCallback<T> extends ResultCallback<List<T>> {
        public ProgressResultCallback(IRongCoreCallback.ResultCallback<List<T>> callback) {
            super(callback);
        }
    }
}
