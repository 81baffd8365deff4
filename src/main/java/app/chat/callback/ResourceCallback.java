package app.chat.callback;

/**
 * Receives a Resource as BaseActivity.handleResource dispatches it: onFinish then onSuccess or
 * onError, or onLoading. silentError keeps the error toast from showing.
 */
public abstract class ResourceCallback<T> {
    public boolean silentError;

    public void onFinish() {
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }

    public void onLoading(T data) {
    }
}
