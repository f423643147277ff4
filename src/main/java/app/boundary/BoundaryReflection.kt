package app.boundary

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/** Turns an invocation handler from the WebView side into an object of a boundary interface. */
object BoundaryReflection {
    @JvmStatic
    fun <T> castTo(type: Class<T>, handler: InvocationHandler?): T? {
        if (handler == null) {
            return null
        }
        return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler))
    }
}
