/*
 * Callback pair that reports either completion or cancellation of an operation.
 */
package cn.evvomex.passenger.callback;

public interface CompletionListener {
    abstract void onComplete();
    abstract void onCancel();
}
