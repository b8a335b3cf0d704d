/*
 * One-method callback receiving an integer code and a result string.
 */
package app.identity;

/**
 * 结果回调接口
 */
public interface ResultCallback {

    void onResult(int code, String result);

}
