package com.facebook.react.uimanager.events

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

/**
 * Event emitted by touchable elements when they are first pressed.
 */
public class PressInEvent(surfaceId: Int, viewId: Int) :
    Event<PressInEvent>(surfaceId, viewId) {

  override fun getEventName(): String {
    return EVENT_NAME
  }

  /**
   * The event has no payload, so an empty map is sent and the event name alone identifies the
   * press.
   */
  override fun getEventData(): WritableMap {
    return Arguments.createMap()
  }

  private companion object {
    private const val EVENT_NAME = "topPressIn"
  }
}
