/*
 * Rebuilds many unrelated parcelable types from a Parcel, with kind picking which one, so one
 * class can act as the CREATOR for each of them. createFromParcel and newArray switch on the same
 * kind values and must stay matched: 0 to 28 each have a case, and every other value falls to
 * ChapterFrame in both. Most cases delegate to a constructor that takes the Parcel. The rest read
 * fields inline and must read them in exactly the order and widths the matching writer used, or
 * every later value shifts.
 */
package app.core;

import android.app.PendingIntent;
import android.media.MediaDescription;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;

import androidx.appcompat.widget.V_2;
import androidx.fragment.app.T_2;
import androidx.fragment.app.Y_2;
import androidx.fragment.app.c0_2;
import androidx.recyclerview.widget.e0_2;
import androidx.recyclerview.widget.f0_2;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.metadata.id3.ApicFrame;
import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.ChapterFrame;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import intents.PendingIntentInfo;
import intents.PendingIntentInfoImpl;
import tracks.VariantEntry;
import tracks.VariantEntryList;
import ui.IntSavedState;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // The loop runs while the data position is before end, reading one header per
                // field.
                int end = SafeParcelReader.t(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps its low 16 bits, which hold the field id;
                    // id 2 is read as the Bundle and any other id is skipped through s, so unknown
                    // fields are tolerated and the bundle stays null if id 2 is absent.
                    switch ((char) header) {
                        case 2:
                            bundle = SafeParcelReader.b(header, parcel);
                            break;
                        default:
                            SafeParcelReader.s(header, parcel);
                            break;
                    }
                }
                SafeParcelReader.k(end, parcel);
                return new MessageBundle(bundle);
            case 1:
                // The constructor consumes the parent's saved state before value is read, so this
                // int must come right after it.
                IntSavedState state = new IntSavedState(parcel);
                state.value = parcel.readInt();
                return state;
            case 2:
                return new ParcelImpl(parcel);
            case 3:
                // The PendingIntent is read first with PendingIntentInfo's class loader, then an
                // int where any nonzero value means true.
                return new PendingIntentInfoImpl((PendingIntent) parcel.readParcelable(PendingIntentInfo.class.getClassLoader()), parcel.readInt() != 0);
            case 4:
                return new Metadata(parcel);
            case 5:
                // The url is read before the control code even though the constructor takes the
                // code first; a null url fails checkNotNull instead of producing a table.
                String url = Assertions.checkNotNull(parcel.readString());
                int controlCode = parcel.readInt();
                return new AppInfoTable(controlCode, url);
            case 6:
                // Two ints come first, then three optional strings, each preceded by an int flag:
                // 0 means a string follows, and any other value means null with nothing more read.
                // Example: 1, 2, 0, "a", 1, 0, "b" gives (1, 2, "a", null, "b"); left-to-right
                // argument evaluation keeps that order.
                return new VariantEntry(parcel.readInt(), parcel.readInt(), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null);
            case 7:
                return new VariantEntryList(parcel.readArrayList(VariantEntryList.class.getClassLoader()));
            case 8:
                return new EventMessage(parcel);
            case 9:
                return new PictureFrame(parcel);
            case 10:
                return new VorbisComment(parcel);
            case 11:
                return new IcyHeaders(parcel);
            case 12:
                return new IcyInfo(parcel);
            case 13:
                return new MediaBrowserCompat.MediaItem(parcel);
            case 14:
                return MediaDescriptionCompat.a(MediaDescription.CREATOR.createFromParcel(parcel));
            case 15:
                return new MediaMetadataCompat(parcel);
            case 16:
                // The int is read before the float.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 17:
                V_2 viewState = new V_2(parcel);
                // A single byte follows the parent state, and any nonzero byte is true.
                viewState.c = parcel.readByte() != 0;
                return viewState;
            case 18:
                return new androidx.fragment.app.b_2(parcel);
            case 19:
                return new androidx.fragment.app.c_2(parcel);
            case 20:
                T_2 fragmentInfo = new T_2();
                fragmentInfo.c = parcel.readString();
                fragmentInfo.d = parcel.readInt();
                return fragmentInfo;
            case 21:
                Y_2 managerState = new Y_2();
                // g, h and i get defaults first, but each is overwritten below; the reads follow
                // writer order: two string lists, the typed b_2 array, an int, a string, another
                // string list, then the c_2 and T_2 lists.
                managerState.g = null;
                managerState.h = new ArrayList<>();
                managerState.i = new ArrayList<>();
                managerState.c = parcel.createStringArrayList();
                managerState.d = parcel.createStringArrayList();
                managerState.e = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                managerState.f = parcel.readInt();
                managerState.g = parcel.readString();
                managerState.h = parcel.createStringArrayList();
                managerState.i = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR);
                managerState.j = parcel.createTypedArrayList(T_2.CREATOR);
                return managerState;
            case 22:
                return new c0_2(parcel);
            case 23:
                androidx.recyclerview.widget.x_2 linearState = new androidx.recyclerview.widget.x_2();
                linearState.c = parcel.readInt();
                linearState.d = parcel.readInt();
                // Booleans here are stored as ints, and only the value 1 counts as true, so 2
                // would read as false.
                linearState.e = parcel.readInt() == 1;
                return linearState;
            case 24:
                e0_2 fullSpanItem = new e0_2();
                fullSpanItem.c = parcel.readInt();
                fullSpanItem.d = parcel.readInt();
                fullSpanItem.f = parcel.readInt() == 1;
                // The int array is read only for a positive count; for 0 or a negative count
                // nothing more is consumed and e is not assigned, which keeps the next read
                // aligned.
                int spanCount = parcel.readInt();
                if (spanCount > 0) {
                    fullSpanItem.e = new int[spanCount];
                    parcel.readIntArray(fullSpanItem.e);
                }
                return fullSpanItem;
            case 25:
                f0_2 gridState = new f0_2();
                gridState.c = parcel.readInt();
                gridState.d = parcel.readInt();
                // Each of the two arrays is prefixed by its size, stored in e or g even when it is
                // zero; the array itself is allocated and read only for a positive size. Example:
                // sizes 2 then 0 read two ints into f, assign nothing to h, and go straight to the
                // three flags.
                int firstSize = parcel.readInt();
                gridState.e = firstSize;
                if (firstSize > 0) {
                    gridState.f = new int[firstSize];
                    parcel.readIntArray(gridState.f);
                }
                int secondSize = parcel.readInt();
                gridState.g = secondSize;
                if (secondSize > 0) {
                    gridState.h = new int[secondSize];
                    parcel.readIntArray(gridState.h);
                }
                gridState.j = parcel.readInt() == 1;
                gridState.k = parcel.readInt() == 1;
                gridState.l = parcel.readInt() == 1;
                // The list comes last and is read with the class loader of e0_2.
                gridState.i = parcel.readArrayList(e0_2.class.getClassLoader());
                return gridState;
            case 26:
                return new androidx.swiperefreshlayout.widget.l_2(parcel);
            case 27:
                return new ApicFrame(parcel);
            case 28:
                return new BinaryFrame(parcel);
            default:
                // Any kind not listed, 29 or above or negative, is treated as a ChapterFrame.
                return new ChapterFrame(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new MessageBundle[size];
            case 1:
                return new IntSavedState[size];
            case 2:
                return new ParcelImpl[size];
            case 3:
                return new PendingIntentInfo[size];
            case 4:
                return new Metadata[size];
            case 5:
                return new AppInfoTable[size];
            case 6:
                return new VariantEntry[size];
            case 7:
                return new VariantEntryList[size];
            case 8:
                return new EventMessage[size];
            case 9:
                return new PictureFrame[size];
            case 10:
                return new VorbisComment[size];
            case 11:
                return new IcyHeaders[size];
            case 12:
                return new IcyInfo[size];
            case 13:
                return new MediaBrowserCompat.MediaItem[size];
            case 14:
                return new MediaDescriptionCompat[size];
            case 15:
                return new MediaMetadataCompat[size];
            case 16:
                return new RatingCompat[size];
            case 17:
                return new V_2[size];
            case 18:
                return new androidx.fragment.app.b_2[size];
            case 19:
                return new androidx.fragment.app.c_2[size];
            case 20:
                return new T_2[size];
            case 21:
                return new Y_2[size];
            case 22:
                return new c0_2[size];
            case 23:
                return new androidx.recyclerview.widget.x_2[size];
            case 24:
                return new e0_2[size];
            case 25:
                return new f0_2[size];
            case 26:
                return new androidx.swiperefreshlayout.widget.l_2[size];
            case 27:
                return new ApicFrame[size];
            case 28:
                return new BinaryFrame[size];
            default:
                return new ChapterFrame[size];
        }
    }
}
