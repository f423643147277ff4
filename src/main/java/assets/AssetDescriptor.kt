package assets

/** Describes an ad asset to show in an image view. */
open class AssetDescriptor
