/*
 * Parcelable model for the timeline, TV channel and media-by-key answers. It holds a "data" page
 * of items plus an integer "error" code, which stays 0 when the JSON omits it. It is parcelled as
 * the nested ItemsPage followed by the int, and the Parcel constructor reads them back in that
 * order.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaResponse implements Parcelable {

    @com.google.gson.annotations.SerializedName("data")
    public ItemsPage data = new ItemsPage();
    @com.google.gson.annotations.SerializedName("error")
    public int error;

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
        // ItemsPage is written with its class name first, so reading it needs ItemsPage's class
        // loader.
        parcel.writeParcelable(data, flags);
        parcel.writeInt(error);
    }

    public MediaResponse() {
    }

    public MediaResponse(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }
        Parcelable u = parcel.readParcelable(ItemsPage.class.getClassLoader());
        // Throws if the page came back null, so data is never null after a read.
        Intrinsics.checkExpressionValueIsNotNull(u, "parcel.readParcelable(Da…::class.java.classLoader)");
        this.data = (ItemsPage) u;
        this.error = parcel.readInt();
    }

    public static final MediaResponseCreator CREATOR = new MediaResponseCreator(null);

    public static final class MediaResponseCreator implements Creator {
        public MediaResponseCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new MediaResponse(parcel);
            }
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }

        @Override
        public Object[] newArray(int size) {
            return new MediaResponse[size];
        }
    }
}
