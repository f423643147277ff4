package app.view;

/** A view whose window focus changes are routed to it by a WindowFocusListener. */
public interface WindowFocusTarget {
}
