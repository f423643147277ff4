package adapters

/** Serves [targetType] through a provider obtained from a component container. */
class ProviderAdapter(@JvmField val targetType: Class<*>, @JvmField val provider: Any?)
