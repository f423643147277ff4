// Stand-in for React Native's UI event base class: only the members this app uses.
package com.facebook.react.uimanager.events

import com.facebook.react.bridge.WritableMap

abstract class Event<T : Event<T>>(val surfaceId: Int, val viewTag: Int) {
  abstract fun getEventName(): String
  protected open fun getEventData(): WritableMap? = null
}
