/*
 * Checks that press-in and press-out events report their top-level names and carry an empty
 * payload.
 */
package com.facebook.react.uimanager.events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PressEventsTest {
    @Test
    public void pressInAndOutHaveTheirNamesAndAnEmptyPayload() {
        PressInEvent in = new PressInEvent(1, 7);
        PressOutEvent out = new PressOutEvent(1, 7);
        assertEquals("topPressIn", in.getEventName());
        assertEquals("topPressOut", out.getEventName());
        // The event data serializes to an empty JSON object for both kinds.
        assertEquals("{}", in.getEventData().toString());
        assertEquals("{}", out.getEventData().toString());
    }
}
