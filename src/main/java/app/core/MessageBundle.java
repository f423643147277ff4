package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A received message's data, parcelled in the safe-parcel layout with the bundle as field 2. */
public final class MessageBundle implements Parcelable {
    public static final Parcelable.Creator<MessageBundle> CREATOR = new ParcelCreator(0);
    private static final int OBJECT_HEADER = 20293;

    public final Bundle bundle;

    public MessageBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int objectStart = beginField(dest, OBJECT_HEADER);
        if (bundle != null) {
            int fieldStart = beginField(dest, 2);
            dest.writeBundle(bundle);
            endField(dest, fieldStart);
        }
        endField(dest, objectStart);
    }

    /** Writes a header with a long-form size placeholder; returns where the content starts. */
    private static int beginField(Parcel dest, int id) {
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    private static void endField(Parcel dest, int contentStart) {
        int end = dest.dataPosition();
        dest.setDataPosition(contentStart - 4);
        dest.writeInt(end - contentStart);
        dest.setDataPosition(end);
    }
}
