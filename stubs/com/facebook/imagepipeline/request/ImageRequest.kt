// Stand-in for Fresco's ImageRequest: only the members this app reads.
package com.facebook.imagepipeline.request

class ImageRequest(val rotationOptions: Any?, val resizeOptions: Any?)
