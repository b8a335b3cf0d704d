package app.device

object CloudLogger {
    fun log(message: String) {
        // On every call, q receives the fixed "CLOUD_GAME" string before e receives the message.
        r.a.b.q("CLOUD_GAME")
        r.a.b.e(message)
    }
}
