// Stand-in for the Android support media library (MediaBrowserCompat.MediaItem): only the members this app calls.
package android.support.v4.media;

import android.media.MediaDescription;
import android.os.Parcel;

public class MediaBrowserCompat {

    /** A browsable or playable item: flags, then the description, as its parcel holds them. */
    public static class MediaItem {
        public final int flags;
        public final MediaDescriptionCompat description;

        public MediaItem(Parcel parcel) {
            this.flags = parcel.readInt();
            this.description = MediaDescriptionCompat.a(MediaDescription.CREATOR.createFromParcel(parcel));
        }
    }
}
