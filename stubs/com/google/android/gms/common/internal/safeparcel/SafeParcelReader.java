// Stand-in for Google Play services' SafeParcelReader: reads the safe-parcel layout (object
// header 0x4F45 with a size, then fields whose header's high 16 bits give the size, or 0xFFFF
// followed by an int size).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;

public final class SafeParcelReader {
    private static int size(int header, Parcel parcel) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    /** validateObjectHeader: returns the end position of the object. */
    public static int t(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(header, parcel);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != 0x4F45) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** createBundle: null for a zero-size field. */
    public static Bundle b(int header, Parcel parcel) {
        int size = size(header, parcel);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(position + size);
        return bundle;
    }

    /** skipUnknownField. */
    public static void s(int header, Parcel parcel) {
        parcel.setDataPosition(parcel.dataPosition() + size(header, parcel));
    }

    /** ensureAtEnd. */
    public static void k(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
