/*
 * Parcelable model for a cropped image and the id of the media it belongs to. Gson fills it from
 * cropped_image_version and media_id. writeToParcel and the Parcel constructor must keep the same
 * field order, image first and then id, or the read would mix up the values.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CroppedMedia implements Parcelable {

    @com.google.gson.annotations.SerializedName("cropped_image_version")
    public ImageInfo croppedImageVersion = new ImageInfo();
    @com.google.gson.annotations.SerializedName("media_id")
    public String mediaId = "";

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
        // writeParcelable stores the class name before the fields, which is why the reader passes
        // ImageInfo's class loader.
        parcel.writeParcelable(croppedImageVersion, flags);
        parcel.writeString(mediaId);
    }

    public CroppedMedia() {
    }

    public CroppedMedia(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }
        Parcelable u = parcel.readParcelable(ImageInfo.class.getClassLoader());
        // Throws if the image came back null, for instance when a null image was written.
        Intrinsics.checkExpressionValueIsNotNull(u, "parcel.readParcelable(Ca…::class.java.classLoader)");
        croppedImageVersion = (ImageInfo) u;
        String uu = parcel.readString();
        // A null mediaId in the parcel likewise makes this check throw.
        Intrinsics.checkExpressionValueIsNotNull(uu, "parcel.readString()");
        mediaId = uu;
    }

    public static final CroppedMediaCreator CREATOR = new CroppedMediaCreator(null);

    public static final class CroppedMediaCreator implements Creator {
        public CroppedMediaCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new CroppedMedia(parcel);
            }
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }

        @Override
        public Object[] newArray(int size) {
            return new CroppedMedia[size];
        }
    }
}
