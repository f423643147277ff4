package app.auth

/** The result of asking for a user's ID token. */
interface TokenResult {
    val token: String?
}
