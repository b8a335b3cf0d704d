/*
 * Named integer result codes: zero for success, -1 for general failure, and separate codes for
 * network errors and cancellation.
 */
package upgrade.model;

public class ErrorCodes {
    public final static int SUCCESS = 0;
    public final static int FAILURE = -1;
    public final static int ERROR_NETWORK = -2001;
    public final static int ERROR_CANCELLED = 6021;
}
