package app.translate

/** The languages that have translation models, and the model name of each. */
object TranslateModels {
    /** Language codes that can be translated to and from English. */
    @JvmField
    val languageSet: Set<String> = setOf(
        "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
        "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
        "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
        "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"
    )

    /** The model for a language is named by its code; a language without a model is refused. */
    @JvmStatic
    fun modelNameFor(language: String): String {
        require(language in languageSet) { "Unsupported language: $language" }
        return language
    }
}
