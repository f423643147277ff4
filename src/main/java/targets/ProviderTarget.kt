package targets

/** Component type a ProviderAdapter serves. */
interface ProviderTarget
