package app.bitmap

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.engine.Resource

/** Wraps a bitmap resource; a new BitmapDrawable is made from it each time get() is called. */
class LazyDrawableResource(private val resources: Resources, private val bitmapResource: Resource) : Resource {
    override fun get(): BitmapDrawable = BitmapDrawable(resources, bitmapResource.get() as Bitmap)
}
