/*
 * Parcelable wrapper for the profile answer, whose "data" object becomes a UserProfile. Parcelling
 * is left entirely to the nested profile. writeToParcel writes it with writeParcelable, and the
 * Parcel constructor reads it back with UserProfile's class loader.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileResponse implements Parcelable {
    @com.google.gson.annotations.SerializedName("data")
    public UserProfile data = new UserProfile();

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
        // The flags are passed on so that the nested profile is written with the same flags.
        parcel.writeParcelable(data, flags);
    }

    public ProfileResponse() {
    }

    public ProfileResponse(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }
        Parcelable u = parcel.readParcelable(UserProfile.class.getClassLoader());
        // Throws when the profile read back is null, keeping data non-null.
        Intrinsics.checkExpressionValueIsNotNull(u, "parcel.readParcelable(Pr…::class.java.classLoader)");
        this.data = (UserProfile) u;
    }

    /**
     * Android's Parcelable lookup uses this static field; the marker argument is unused.
     */
    public static final ProfileResponseCreator CREATOR = new ProfileResponseCreator(null);

    public static final class ProfileResponseCreator implements Creator {
        public ProfileResponseCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new ProfileResponse(parcel);
            }
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }

        @Override
        public Object[] newArray(int size) {
            return new ProfileResponse[size];
        }
    }
}
