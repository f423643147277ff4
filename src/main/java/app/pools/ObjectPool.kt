package app.pools

/** A pool that finished objects are returned to for reuse. */
interface ObjectPool
