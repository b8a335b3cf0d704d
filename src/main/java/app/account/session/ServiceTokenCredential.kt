package app.account.session

/**
 * Taken by PassportRepository; nothing in the app makes one yet.
 */
class ServiceTokenCredential
