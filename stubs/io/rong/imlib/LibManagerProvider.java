// Stand-in for the IM SDK's LibManagerProvider (the IM SDK is not used here; see README): it runs
// the parameter checks, reports the first that fails, else hands the action the IM service and
// reports what the action throws.
package io.rong.imlib;

import io.rong.common.rlog.RLog;

public class LibManagerProvider {
    private static final String TAG = "LibManagerProvider";
    private static final IHandler handler = new IHandler();

    public interface ParamsCheck {
        boolean isValid();
    }

    public abstract static class DefaultInfoManagerAction {
        private final IRongCoreCallback.ErrorCallback callback;

        public DefaultInfoManagerAction(IRongCoreCallback.ErrorCallback callback) {
            this.callback = callback;
        }

        public abstract void onInfoManagerEnabled(IHandler iHandler) throws Exception;

        void onError(IRongCoreEnum.CoreErrorCode code) {
            callback.onError(code);
        }
    }

    /** The IM service in this process. */
    public static IHandler getHandler() {
        return handler;
    }

    public static void execute(DefaultInfoManagerAction action, ParamsCheck... checks) {
        for (ParamsCheck check : checks) {
            if (!check.isValid()) {
                action.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
                return;
            }
        }
        try {
            action.onInfoManagerEnabled(handler);
        } catch (Exception e) {
            RLog.e(TAG, "execute", e);
            action.onError(IRongCoreEnum.CoreErrorCode.UNKNOWN);
        }
    }
}
