// Stand-in for Fresco's pooled byte buffer factory: holds the pool (d) the app writes through.
package com.facebook.imagepipeline.memory

class MemoryPooledByteBufferFactory(@JvmField val d: Any?)
