/*
 * Parcelable holder for a caption's text. Gson fills it from the "text" key, and it crosses
 * Android components by writing and reading that one string.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Caption implements Parcelable {
    @com.google.gson.annotations.SerializedName("text")
    public String text = "";

    public Caption(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }
        // This read is not null-checked, so a null written by writeToParcel comes back as null
        // rather than "".
        text = parcel.readString();
    }

    public Caption() {
    }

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
        parcel.writeString(text);
    }

    /**
     * Android finds the creator through this static field named CREATOR; the null marker argument
     * is ignored.
     */
    public static final CaptionCreator CREATOR = new CaptionCreator(null);

    public static final class CaptionCreator implements Creator {
        public CaptionCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new Caption(parcel);
            }
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new Caption[size];
        }
    }

}
