package app.translate

import java.io.File

/**
 * The files of one translation model in [directory]: the model in use is named [name], a newly
 * downloaded one waits beside it as "name.download" until it is loaded.
 */
class TranslateModel(private val directory: File, @JvmField val name: String) {
    private val modelFile get() = File(directory, name)
    private val downloadedFile get() = File(directory, "$name.download")

    fun hasNewFile(): Boolean = downloadedFile.isFile

    fun hasExistingFile(): Boolean = modelFile.isFile

    /** Puts the newly downloaded file in place of the model file; null when there is none. */
    fun load(): File? {
        val downloaded = downloadedFile
        if (!downloaded.isFile) {
            return null
        }
        val target = modelFile
        target.delete()
        return if (downloaded.renameTo(target)) target else null
    }
}
