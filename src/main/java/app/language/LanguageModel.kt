package app.language

/** The translation model for one language (a BCP-47 code such as "de"). */
class LanguageModel(@JvmField val language: String)
