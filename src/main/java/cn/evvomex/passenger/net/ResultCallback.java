/*
 * ApiClient.request calls exactly one of these methods for each request, posted to the main
 * thread.
 */
package cn.evvomex.passenger.net;

/**
 * 网络请求结果回调，两个方法都在主线程调用
 */
public interface ResultCallback<T> {

    void onSuccess(T response);

    void onFailure(String msg);
}
