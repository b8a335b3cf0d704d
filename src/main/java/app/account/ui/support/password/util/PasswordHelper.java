package app.account.ui.support.password.util;

import android.text.InputType;

/**
 * The password field's input type and the rule a new password must meet.
 */
public class PasswordHelper {
    /**
     * Plain text when shown, masked otherwise.
     */
    public static int getInputType(boolean visible) {
        return InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * 8 to 16 characters with at least one letter and one digit, and no spaces (the rule
     * passport_password_req_notice tells the user).
     */
    public static boolean isLegal(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)\\S{8,16}");
    }
}
