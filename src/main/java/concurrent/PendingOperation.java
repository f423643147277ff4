package concurrent;

import java.util.concurrent.Future;

/** The future of a player operation still in progress; the player drops it once it completes. */
public interface PendingOperation extends Future<Object> {
}
