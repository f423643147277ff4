package app.translate

/** One ModelLoader per model key, shared by every translator; [loaders] is also the lock. */
class ModelLoaderRegistry(@JvmField val factory: ModelFactory, @JvmField val config: LoaderConfig) {
    @JvmField
    val loaders = HashMap<String, ModelLoader>()
}
