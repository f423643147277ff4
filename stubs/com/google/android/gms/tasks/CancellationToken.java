// Stand-in for Google Play services tasks: a token nothing here cancels.
package com.google.android.gms.tasks;

public class CancellationToken {}
