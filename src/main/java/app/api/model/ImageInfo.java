/*
 * Parcelable model of one image: its URL and its pixel size. Gson fills it from url, width and
 * height, leaving 0 for a missing dimension and "" for a missing URL. The Parcel form is width,
 * height, then url, and the Parcel constructor reads the values back in exactly that order.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ImageInfo implements Parcelable {

    @com.google.gson.annotations.SerializedName("url")
    public String url = "";
    @com.google.gson.annotations.SerializedName("width")
    public int width;
    @com.google.gson.annotations.SerializedName("height")
    public int height;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }
        // For a 1080 by 1350 image, this writes the ints 1080 and 1350, then the URL string.
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(url);
    }

    public ImageInfo() {
    }

    public ImageInfo(Parcel parcel) {
        this();
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }
        width = parcel.readInt();
        height = parcel.readInt();
        String u = parcel.readString();
        // A null URL in the parcel throws a NullPointerException instead of leaving url null.
        if (u == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        url = u;
    }

    public static final ImageInfoCreator CREATOR = new ImageInfoCreator(null);

    public static final class ImageInfoCreator implements Creator {
        public ImageInfoCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new ImageInfo(parcel);
            }
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }

        @Override
        public Object[] newArray(int size) {
            return new ImageInfo[size];
        }
    }
}
