package tags

/** Component type a ProviderAdapter is fed from. */
interface ProviderTag
