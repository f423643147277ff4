package app.auth

/** A signed-in user. */
interface AuthUser
