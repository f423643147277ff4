package data

import android.net.Uri

/** A request for the data at a uri (here an ad tag). */
class DataRequest(@JvmField val uri: Uri)
