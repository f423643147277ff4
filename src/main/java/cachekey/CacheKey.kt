/*
 * Exposes app.cache.CacheKey in this package through a type alias.
 */
package cachekey

typealias CacheKey = app.cache.CacheKey
