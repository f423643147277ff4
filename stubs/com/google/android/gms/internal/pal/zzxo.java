// Stand-in for the Tink byte utilities copy in Google PAL: concatenation.
package com.google.android.gms.internal.pal;

import java.io.ByteArrayOutputStream;

public final class zzxo {
    public static byte[] c(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
