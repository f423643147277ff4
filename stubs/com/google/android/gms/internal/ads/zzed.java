// Stand-in for the Google Mobile Ads SDK: only the members this app calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzed {
    public Executor a;
}
