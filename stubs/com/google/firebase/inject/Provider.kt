// Stand-in for Firebase components: a lazy value provider.
package com.google.firebase.inject

fun interface Provider<T> {
    fun get(): T
}
