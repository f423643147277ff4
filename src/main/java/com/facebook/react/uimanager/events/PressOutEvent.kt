/*
 * Reports the end of a press on one view of a surface under the event name "topPressOut", and
 * every instance carries a new, empty data map.
 */
package com.facebook.react.uimanager.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/**
 * Event emitted by touchable elements when a press ends.
 */
public class PressOutEvent(surfaceId: Int, viewId: Int) :
    Event<PressOutEvent>(surfaceId, viewId) {

  override fun getEventName(): String {
    return EVENT_NAME
  }

  override fun getEventData(): WritableMap {
    return Arguments.createMap()
  }

  private companion object {
    private const val EVENT_NAME = "topPressOut"
  }
}
