package app.account.session

/**
 * This class defines a general credential. It can help reuse some common code such as captcha input.
 */
open class LoginCredential(
    provider: String,
    val sid: String
) {
    var provider: String

    // image captcha
    var captchaCode: String? = null
    var captchaIck: String? = null

    init {
        this.provider = provider
    }

    /**
     * Sets both captcha fields together and returns this, so the call can be chained onto
     * construction.
     */
    fun setCaptcha(captchaCode: String, captchaIck: String): LoginCredential {
        this.captchaCode = captchaCode
        this.captchaIck = captchaIck
        return this
    }
}
