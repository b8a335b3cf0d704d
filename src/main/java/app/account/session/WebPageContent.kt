package app.account.session

/**
 * A page the account service asks to show, such as a captcha page.
 */
class WebPageContent(val url: String)
