package app.consent

/** The result of loading a consent form: the form itself. */
class ConsentFormResult(@JvmField val form: Any?)
