package app.translate

import app.language.LanguageModel
import java.io.File

/** Makes the TranslateModel of a language, with its files in [directory]. */
class ModelFactory(private val directory: File) {
    fun create(model: LanguageModel): TranslateModel =
        TranslateModel(directory, TranslateModels.modelNameFor(model.language))
}
