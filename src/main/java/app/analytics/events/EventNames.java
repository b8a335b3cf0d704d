/*
 * Holds fixed string names for login, account-setting, social sign-in and page-lifecycle analytics
 * events, with no methods or state beyond these constants. Every field is a public static final
 * String set from a literal, so the compiler inlines each value into code that reads it, and a
 * changed value reaches other classes only once they are recompiled. Most values are lowercase
 * words joined by underscores, while a few keep capitals or look like class names.
 */
package app.analytics.events;

public class EventNames {

    /**
     * The three phoneaccount_ values differ only in their last word: mainlogin, secondlogin and
     * otherlogin.
     */
    public final static String phoneAccountMainLogin = "phoneaccount_mainlogin";
    public final static String phoneAccountSecondLogin = "phoneaccount_secondlogin";
    public final static String phoneAccountOtherLogin = "phoneaccount_otherlogin";


    public final static String registerLink = "register_link";
    public final static String fbLogin = "fb_login";
    public final static String googleLogin = "google_login";
    public final static String wechatLogin = "wechat_login";
    public final static String alipayLogin = "alipay_login";
    public final static String weiboLogin = "weibo_login";
    public final static String qqLogin = "qq_login";
    public final static String infoChangePhone = "info_change_phone";
    public final static String changePhoneSendCode = "change_phone_send_code";
    public final static String changePhoneSubmitCode = "change_phone_submit_code";
    public final static String changePhoneResendCode = "change_phone_resend_code";
    public final static String infoChangeEmail = "info_change_email";
    public final static String changeEmailSendCode = "change_email_send_code";
    public final static String changeEmailResendCode = "change_email_resend_code";
    public final static String privacy = "privacy";
    public final static String profileImage = "profile_image";
    public final static String logout = "logout";

    // sns 统计
    public final static String snsFbCreateSuccess = "sns_fb_create_success";
    public final static String snsGoogleCreateSuccess = "sns_google_create_success";
    public final static String snsWechatBindPhone = "sns_wechat_bind_bindphone";

    public final static String snsNeedNotification = "sns_need_notification";
    public final static String snsBindLimitException = "sns_bind_limit_exception";
    public final static String snsException = "sns_exception";
    /**
     * Unlike the full names around it, this value ends in an underscore and is only a leading
     * part; clickPrefix, resumePrefix, pausePrefix, settingPrefix and activatorPrefix share that
     * shape.
     */
    public final static String viewPrefix = "view_";

    public final static String snsGoogleLoginSuccess = "sns_google_login_success";
    //click name
    public final static String clickPrefix = "click_";

    public final static String snsFbLoginSuccess = "sns_fb_login_success";
    //resume name
    public final static String resumePrefix = "resume_";
    public final static String snsGoogleBindSuccess = "sns_google_bind_success";
    //pause name
    public final static String pausePrefix = "pause_";

    /**
     * Starts with the same text as clickPrefix but is a complete literal of its own, not built
     * from that constant.
     */
    public final static String clickChangePwdFail = "click_change_pwd_fail";

    public final static String settingPrefix = "setting_";

    public final static String clickChangePwdSuccess = "click_change_pwd_success";

    public final static String activatorPrefix = "activator_";

    public final static String clickChangePhoneSuccess = "click_change_phone_success";

    public static final String phoneLoginPage = "phone_login_page";

    public final static String clickChangePhoneSubmitCodeFail = "click_change_phone_submit_code_fail";

    public static final String pwdLoginPage = "pwd_login_page";

    public final static String clickChangeEmailSuccess = "click_change_email_success";

    public static final String phoneLoginAuthCode = "phone_login_authcode";

    public final static String smsLoginShowCaptcha = "sms_login_show_captcha";

    /**
     * Shares the phoneaccount_ start with the login names at the top, as does
     * phoneAccountDoubleCard, but is declared apart from them.
     */
    public static final String phoneAccountSingleCard = "phoneaccount_singlecard";

    public final static String smsLoginShowVerification = "sms_login_show_verification";

    public static final String phoneAccountDoubleCard = "phoneaccount_doublecard";

    public final static String smsLoginVerifySuccess = "sms_login_verify_sucess";

    /**
     * Its value begins with the settingPrefix text yet is written out in full.
     */
    public final static String settingPage = "setting_page";

    public final static String smsLoginVerifyFail = "sms_login_verify_fail";

    public final static String snsBindFbEmail = "sns_bind_fb_email";

    /**
     * Keeps capitals in its value, so a case-sensitive comparison against an all-lowercase form
     * would not match.
     */
    public final static String fbBindEmailH5 = "FB_bind_email_H5";

    public final static String googleBindEmailH5 = "Google_bind_email_H5";

    public final static String phoneLoginLink = "phone_login_link";

    public final static String pwdLoginLink = "pwd_login_link";

    public final static String phoneGetSms = "phone_get_sms";

    public final static String phoneLoginOrReg = "phone_login_or_reg";

    public final static String forgetPwdLink = "forgetpwd_link";

    public final static String phoneNext = "phone_next";

    public final static String pwdLogin = "pwd_login";

    /**
     * Holds a CamelCase word shaped like an activity class name; the compiler does not tie the
     * string to any class, so renaming a class leaves it unchanged.
     */
    public final static String accountLoginActivityName = "AccountLoginActivity";

    public final static String addAccountActivityName = "AddAccountActivity";


    /**
     * Holds exactly the same string as phoneAccountOtherLogin, so an event sent through either
     * constant carries an identical name and cannot be told apart by value.
     */
    public static final String phoneAccountOtherLoginAlt = "phoneaccount_otherlogin";
    /**
     * Another phoneaccount_ value, with singlelogin as its last word.
     */
    public static final String phoneAccountSingleLogin = "phoneaccount_singlelogin";
}
