// Stand-in for Google Play services' RemoteCall.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface RemoteCall<A, ResultT> {
    void accept(A client, TaskCompletionSource<ResultT> source) throws RemoteException;
}
