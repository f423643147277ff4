package pooled

/** Slot type of the pooled item arrays. */
class PooledItem
