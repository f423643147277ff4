package providers

/** A component that arrives later; held by a ProviderProxy until then. */
interface ProviderMarker
