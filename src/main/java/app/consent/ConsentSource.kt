package app.consent

/** Holds the consent form that was loaded. */
class ConsentSource(@JvmField val form: Any?)
