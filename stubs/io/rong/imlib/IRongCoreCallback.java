// Stand-in for the IM SDK's callbacks (the IM SDK is not used here; see README).
package io.rong.imlib;

import io.rong.imlib.model.PagingQueryResult;

public interface IRongCoreCallback {
    /** What every callback has: the error a call ends with. */
    abstract class ErrorCallback {
        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    abstract class ResultCallback<T> extends ErrorCallback {
        public abstract void onSuccess(T t);
    }

    abstract class PageResultCallback<T> extends ErrorCallback {
        public abstract void onSuccess(PagingQueryResult<T> result);
    }

    /** The IM service's side of a page query: it passes the page on. */
    class DefaultPageResultCallback<T> {
        private final PageResultCallback<T> callback;

        public DefaultPageResultCallback(PageResultCallback<T> callback) {
            this.callback = callback;
        }

        public void onSuccess(PagingQueryResult<T> result) {
            callback.onSuccess(result);
        }
    }
}
