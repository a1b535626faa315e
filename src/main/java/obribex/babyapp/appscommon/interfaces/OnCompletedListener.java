/*
 * Generic one-method callback that receives a single result when some work finishes.
 */
package obribex.babyapp.appscommon.interfaces;

public interface OnCompletedListener<T> {
    void onComplete(T result);
}
