// Stand-in for the ML Kit translate copy of Guava's ImmutableList.Builder.
package com.google.android.gms.internal.mlkit_translate;

import app.collect.ListBuilder;

public final class zzx extends ListBuilder {
    public zzx() {
        super(4);
    }
}
