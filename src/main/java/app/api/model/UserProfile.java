/*
 * Parcelable model of a user's profile: privacy and verification flags, HD picture info, full
 * name, biography and external URL. Gson fills these, leaving false or "" for absent keys.
 * writeToParcel and the Parcel constructor share one fixed order: the picture, then the two flags,
 * then the three strings. Adding or moving a field means changing both methods together, or every
 * later value is read from the wrong slot.
 */
package app.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfile implements Parcelable {
    @com.google.gson.annotations.SerializedName("is_private")
    public boolean isPrivate;
    @com.google.gson.annotations.SerializedName("is_verified")
    public boolean isVerified;
    @com.google.gson.annotations.SerializedName("hd_profile_pic_url_info")
    public ImageInfo hdProfilePicUrlInfo = new ImageInfo();
    @com.google.gson.annotations.SerializedName("full_name")
    public String fullName = "";
    @com.google.gson.annotations.SerializedName("biography")
    public String biography = "";
    @com.google.gson.annotations.SerializedName("external_url")
    public String externalUrl = "";

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }
        parcel.writeParcelable(hdProfilePicUrlInfo, flags);
        // Each flag is written as one byte, so a private, unverified profile writes 1 and then 0.
        parcel.writeByte(isPrivate ? (byte) 1 : (byte) 0);
        parcel.writeByte(isVerified ? (byte) 1 : (byte) 0);
        parcel.writeString(fullName);
        parcel.writeString(biography);
        parcel.writeString(externalUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserProfile() {
    }

    public UserProfile(Parcel parcel) {
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }
        // The picture is read first with ImageInfo's class loader, matching the first write.
        Parcelable u = parcel.readParcelable(ImageInfo.class.getClassLoader());
        Intrinsics.checkExpressionValueIsNotNull(u, "parcel.readParcelable(Ca…::class.java.classLoader)");
        hdProfilePicUrlInfo = (ImageInfo) u;
        // Any nonzero byte reads as true, so the 1 and 0 written above come back as true and
        // false.
        isPrivate = parcel.readByte() != (byte) 0;
        isVerified = parcel.readByte() != (byte) 0;
        String uu = parcel.readString();
        // Each string read is checked, so a null name, biography or URL in the parcel throws here.
        Intrinsics.checkExpressionValueIsNotNull(uu, "parcel.readString()");
        fullName = uu;
        uu = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(uu, "parcel.readString()");
        biography = uu;
        uu = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(uu, "parcel.readString()");
        externalUrl = uu;
    }

    public static final UserProfileCreator CREATOR = new UserProfileCreator(null);

    public static final class UserProfileCreator implements Creator {
        public UserProfileCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel != null) {
                return new UserProfile(parcel);
            }
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }

        @Override
        public Object[] newArray(int size) {
            return new UserProfile[size];
        }
    }
}
