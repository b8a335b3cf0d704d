/*
 * Wraps captcha web page content in a PassportUIException subtype.
 */
package com.xiaomi.passport.ui.internal

import app.account.session.WebPageContent

class CaptchaException(val captcha: WebPageContent) : PassportUIException()
