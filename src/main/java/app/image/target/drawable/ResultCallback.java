/*
 * A single-method callback through which the targets deliver one result of type T.
 */
package app.image.target.drawable;

/**
 * Description 结果返回
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
