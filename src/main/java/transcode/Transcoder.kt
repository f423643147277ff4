package transcode

import options.Options
import resource.Resource

/** Turns a resource of one kind into another, e.g. a bitmap into encoded bytes. */
interface Transcoder {
    fun transcode(resource: Resource, options: Options): Resource
}
