package app.functions;

import kotlin.jvm.functions.Function0;

/** A lazily evaluated value: each invoke() computes and returns it again (usable as a Kotlin () -> Any?). */
public interface ValueProvider extends Function0<Object> {
    @Override
    Object invoke();
}
