package app.account.session

/**
 * The user's answer to an image captcha and the captcha's ick.
 */
class CaptchaCode(val code: String, val ick: String?)
