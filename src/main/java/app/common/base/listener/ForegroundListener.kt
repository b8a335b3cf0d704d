package app.common.base.listener

/**
 * Told whether the app has come to the foreground (true) or left it (false).
 */
typealias ForegroundListener = (Boolean) -> Unit
