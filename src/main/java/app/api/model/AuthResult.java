/*
 * Immutable snapshot of an authentication result with a code and user, nonce, token and location
 * strings.
 */
package app.api.model;

public class AuthResult {
    public final int code;
    public final String location;
    public final String nonce;
    public final String token;
    public final String userId;

    /**
     * Argument order is code, userId, nonce, token, location, which differs from the field
     * declaration order.
     */
    public AuthResult(int code, String userId, String nonce, String token, String location) {
        this.code = code;
        this.userId = userId;
        this.nonce = nonce;
        this.token = token;
        this.location = location;
    }
}
