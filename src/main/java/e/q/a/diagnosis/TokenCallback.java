/*
 * Receives the outcome of PassportTokenManager.checkTokenAsync on the main thread.
 */
package e.q.a.diagnosis;

public interface TokenCallback {
    void onSuccess();

    void onError();
}
