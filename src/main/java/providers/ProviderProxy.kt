package providers

/** Stands for the component behind [marker]. */
class ProviderProxy(@JvmField val marker: ProviderMarker)
