package app.account.session

/**
 * Container class for a verification token and the action it belongs to
 * @param token verification token string
 */
class VerificationToken(
    /**
     * Content of verification token
     */
    val token: String,

    /**
     * Action id of the token
     */
    val action: String
)
