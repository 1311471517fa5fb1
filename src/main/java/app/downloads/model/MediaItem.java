/*
 * Holds one media record as the DAO reads it from and writes it to MEDIA, and moves it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle the eleven
 * fields in the same order, id through hidden, because a parcel carries no field names. The four
 * string fields start empty. Their setters and the parcel reader reject null, so values set
 * through them are never null.
 */
package app.downloads.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItem implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel; it hands the parcel
     * to the Parcel constructor.
     */
    public static final MediaItemCreator CREATOR = new MediaItemCreator(null);
    public long id;
    public String shortCode = "";
    public long date;
    /**
     * Holds a MediaType code such as 7 for TV; nothing here checks that the value is one of those
     * codes.
     */
    public int type;
    public String path = "";
    public String caption = "";
    public String url = "";
    public int width;
    public int height;
    public int duration;
    /**
     * Travels through parcels as 1 or 0, but the DAO does not read it from the database, so items
     * loaded there come back false.
     */
    public boolean hidden;

    public MediaItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null parcel, or any
     * string read back as null, fails with an exception instead of leaving a null field.
     */
    public MediaItem(Parcel parcel) {
        this();
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }
        this.id = parcel.readLong();
        String readShortCode = parcel.readString();
        if (readShortCode == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.shortCode = readShortCode;
        this.date = parcel.readLong();
        this.type = parcel.readInt();
        String readPath = parcel.readString();
        if (readPath == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.path = readPath;
        String readCaption = parcel.readString();
        if (readCaption == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.caption = readCaption;
        String readUrl = parcel.readString();
        if (readUrl == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.url = readUrl;
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.duration = parcel.readInt();
        // Any int other than 1 reads as false; writeToParcel writes only 1 or 0.
        this.hidden = parcel.readInt() == 1;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * Each string setter throws on null rather than storing it, which is why a NULL text column
     * aborts a DAO read.
     */
    public final void setCaption(String str) {
        if (str != null) {
            this.caption = str;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setPath(String str) {
        if (str != null) {
            this.path = str;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setShortCode(String str) {
        if (str != null) {
            this.shortCode = str;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    public final void setUrl(String str) {
        if (str != null) {
            this.url = str;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "<set-?>");
            throw null;
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel == null) {
            Intrinsics.checkParameterIsNotNull(null, "parcel");
            throw null;
        }
        parcel.writeLong(this.id);
        parcel.writeString(this.shortCode);
        parcel.writeLong(this.date);
        parcel.writeInt(this.type);
        parcel.writeString(this.path);
        parcel.writeString(this.caption);
        parcel.writeString(this.url);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.duration);
        // Stored as an int, with true as 1 and false as 0, and matched by the == 1 test when read
        // back.
        parcel.writeInt(this.hidden ? 1 : 0);
    }

    public static final class MediaItemCreator implements Parcelable.Creator {
        public MediaItemCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkParameterIsNotNull(null, "parcel");
                throw null;
            }
            return new MediaItem(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            // Returns a MediaItem array of the requested size with every element null, so callers
            // can cast it to MediaItem[].
            return new MediaItem[size];
        }
    }
}
