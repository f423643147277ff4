package app.content

import android.net.Uri
import android.os.Bundle

/** Builds a ContentInfoWrapper step by step. */
interface ContentBuilder {
    fun build(): ContentInfoWrapper

    fun setLinkUri(uri: Uri?)

    fun setFlags(flags: Int)

    fun setExtras(parcelData: Bundle?)
}
