// Stand-in for Google Play services stats: a marker interface.
package com.google.android.gms.stats;

public interface zzd {}
