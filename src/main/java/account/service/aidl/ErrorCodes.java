/*
 * Holds numeric result codes as int constants whose names repeat their values, so callers can
 * compare a returned code against a named constant instead of a bare literal.
 */
package account.service.aidl;

public class ErrorCodes {
    public static final int CODE_20023 = 20023;
    public static final int CODE_21317 = 21317;
    private static final int CODE_10031 = 10031;
    /**
     * Shares the value 21317 with CODE_21317, so a comparison against either constant matches the
     * same code and the two cannot be told apart at runtime.
     */
    public static final int CODE_21317_ALT = 21317;
    public static final int CODE_10016 = 10016;
    public static final int CODE_10017 = 10017;
    public static final int CODE_20031 = 20031;
    public static final int CODE_60018 = 60018;
    public static final int CODE_66108 = 66108;
    public static final int CODE_87001 = 87001;
    public static final int CODE_70002 = 70002;
    public static final int CODE_70008 = 70008;
    public static final int CODE_70009 = 70009;
    public static final int CODE_70003 = 70003;
    public static final int CODE_70016 = 70016;
    public static final int CODE_70017 = 70017;
    public static final int CODE_70022 = 70022;
    public static final int CODE_70055 = 70055;
    public static final int CODE_70056 = 70056;
    public static final int CODE_85110 = 85110;
    /**
     * Equals the default of an int field that was never assigned, such as the result code in
     * AuthInfo.
     */
    public static final int CODE_0 = 0;
}
