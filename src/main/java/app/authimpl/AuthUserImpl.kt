package app.authimpl

import app.auth.AuthUser

/** A user signed in to the app registered under [appName]. */
class AuthUserImpl(@JvmField val appName: String) : AuthUser
