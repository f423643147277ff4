// Stand-in for the Google UMP consent SDK: only the members this app calls.
package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayList;
import java.util.List;

/** Parsed consent server response: f status, g options requirement, c message, d stored info. */
public class zzcl {
    public String a;
    public String b;
    public String c;
    public List<String> d = new ArrayList<>();
    public List<zzck> e = new ArrayList<>();
    public int f;
    public int g;
}
