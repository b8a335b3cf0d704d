/*
 * Receives the outcome of one login attempt as a LoginResponse.Result.
 */
package app.account.login;

public interface LoginCallback {
    void onResult(LoginResponse.Result result);
}
