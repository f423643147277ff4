// Stand-in for Chromium's WebView support-library boundary interfaces: only the members this app uses.
package org.chromium.support_lib_boundary

import java.lang.reflect.InvocationHandler

interface WebViewStartUpCallbackBoundaryInterface {
  fun onSuccess(result: InvocationHandler)
}

interface WebViewStartUpResultBoundaryInterface
