package app.account.session

/**
 * A sign-in session; its callback is handed out by a ResultProvider.
 */
class LoginSession {
    interface Callback
}
