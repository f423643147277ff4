package app.transcode

import app.engine.Resource
import app.load.Options

/** Turns one kind of resource into another. */
interface ResourceTranscoder {
    fun transcode(resource: Resource?, options: Options?): Resource?
}
