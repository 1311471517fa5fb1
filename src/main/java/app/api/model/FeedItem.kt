/*
 * Models one feed post as Gson maps it from JSON, with media held both in the image and video
 * version fields and in the carouselMedia list, alongside caption, title and code. Other
 * components receive it as a Parcel. Nested models are parcelled through their own writeToParcel
 * and CREATOR, so their field orders must stay consistent too.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FeedItem() : Parcelable
{
    // Gson builds the object through the no-argument constructor, so these defaults remain when a
    // key is absent from the JSON.
    @SerializedName("carousel_media")
    @JvmField
	var carouselMedia = ArrayList<CarouselMedia>()

    @SerializedName("caption")
    @JvmField
	var caption = Caption()

    @SerializedName("title")
    @JvmField
	var title: String = ""

    @SerializedName("code")
    @JvmField
	var code: String = ""

	@SerializedName("image_versions2")
	@JvmField
	var imageVersions = ImageVersions()

	@SerializedName("video_versions")
	@JvmField
	var videoVersions = ArrayList<ImageInfo>()

	@SerializedName("media_type")
	@JvmField
	var mediaType: Int = 0

	@SerializedName("video_duration")
	@JvmField
	var videoDuration: Double = 0.0

	// The poster; not parcelled, so it is null after unparcelling.
	@SerializedName("user")
	@JvmField
	var user: User? = null

	// The read order must stay equal to writeToParcel: carousel, caption, title, type, code, image
	// versions, video versions, duration.
	constructor(parcel: Parcel) : this() {
		carouselMedia = parcel.readArrayList(CarouselMedia::class.java.classLoader) as ArrayList<CarouselMedia>
		caption = parcel.readParcelable(Caption::class.java.classLoader)
		title = parcel.readString()
		// mediaType is read before code to match writeToParcel, not the order in which the fields
		// are declared.
		mediaType = parcel.readInt()
		code = parcel.readString()
		imageVersions = parcel.readParcelable(ImageVersions::class.java.classLoader)
		videoVersions = parcel.readArrayList(ImageInfo::class.java.classLoader) as ArrayList<ImageInfo>
		videoDuration = parcel.readDouble()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeList stores each element as a Parcelable tagged with its class name; on read, the
		// class loader given to readArrayList resolves that name to rebuild the entry.
		parcel.writeList(carouselMedia)
		parcel.writeParcelable(caption, flags)
		parcel.writeString(title)
		parcel.writeInt(mediaType)
		parcel.writeString(code)
		parcel.writeParcelable(imageVersions, flags)
		parcel.writeList(videoVersions)
		parcel.writeDouble(videoDuration)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FeedItem> {
		override fun createFromParcel(parcel: Parcel): FeedItem {
			return FeedItem(parcel)
		}

		override fun newArray(size: Int): Array<FeedItem?> {
			return arrayOfNulls(size)
		}
	}
}
