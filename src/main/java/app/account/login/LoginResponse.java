/*
 * Carries a login outcome as a code plus optional message, extra text, sub-code and retryable and
 * need-verify flags.
 */
package app.account.login;

public class LoginResponse {

    /**
     * Every constructor assigns all six fields, so the field initializers below never decide a
     * value. Unset strings become "", the sub-code becomes -1 and both flags become false.
     */
    public static class Result {
        private int code;
        private String message;
        private String extra;
        private int subCode = -1;
        private boolean retryable = false;
        private boolean needVerify = false;

        /**
         * Code only. LoginTask sends CODE_SUCCESS this way, and also CODE_ERROR for a failed
         * retCode other than 6031.
         */
        public Result(int code) {
            this(code, "", "", -1, false, false);
        }

        public int getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }

        public String getExtra() {
            return this.extra;
        }

        public int getSubCode() {
            return this.subCode;
        }

        public boolean isNeedVerify() {
            return this.needVerify;
        }

        public boolean isRetryable() {
            return this.retryable;
        }

        /**
         * LoginTask uses this for retCode 6031, giving CODE_ERROR with retryable true.
         */
        public Result(int code, boolean retryable) {
            this(code, "", "", -1, retryable, false);
        }

        public Result(int code, String message, String extra, int subCode, boolean retryable, boolean needVerify) {
            this.code = code;
            this.message = message;
            this.extra = extra;
            this.subCode = subCode;
            this.retryable = retryable;
            this.needVerify = needVerify;
        }

        public Result(int code, String message, String extra, int subCode) {
            this(code, message, extra, subCode, false, false);
        }

        /**
         * Assigns directly, with the same result as delegating with extra "". LoginTask builds its
         * network failure this way: code -102, message "", sub-code -105.
         */
        public Result(int code, String message, int subCode) {
            this.code = code;
            this.message = message;
            this.extra = "";
            this.subCode = subCode;
            this.retryable = false;
            this.needVerify = false;
        }

        public Result(int code, String message, int subCode, boolean needVerify) {
            this(code, message, "", subCode, false, needVerify);
        }
    }
}
