package pool

/** Receives a pool's statistics; the pool keeps it but reports nothing yet. */
interface PoolStatsTracker
