package app.authimpl

import app.auth.TokenResult

/** An ID token together with its claims (null when not decoded). */
class TokenResultImpl(val claims: Map<String, Any?>?, override val token: String?) : TokenResult
