/*
 * Holds one item of a carousel, filled by Gson from JSON and moved between Android components as a
 * Parcel. The Parcel constructor must read fields in the same order writeToParcel writes them: id,
 * type, image versions, video versions, then duration. A Parcel carries no field names, so any
 * mismatch shifts every later read.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CarouselMedia() : Parcelable
{
	@SerializedName("id")
	@JvmField
	var id: String = ""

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

	constructor(parcel: Parcel) : this() {
		// The non-null assertions throw if the parcel holds a null string or a null parcelable at
		// that spot.
		id = parcel.readString()!!
		// mediaType comes second here, not in declaration order, because writeToParcel writes it
		// second.
		mediaType = parcel.readInt()
		imageVersions = parcel.readParcelable<ImageVersions>(ImageVersions::class.java.classLoader)!!
		videoVersions = parcel.readArrayList(ImageInfo::class.java.classLoader) as ArrayList<ImageInfo>
		videoDuration = parcel.readDouble()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeInt(mediaType)
		parcel.writeParcelable(imageVersions, flags)
		parcel.writeList(videoVersions)
		parcel.writeDouble(videoDuration)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CarouselMedia> {
		override fun createFromParcel(parcel: Parcel): CarouselMedia {
			return CarouselMedia(parcel)
		}

		override fun newArray(size: Int): Array<CarouselMedia?> {
			return arrayOfNulls(size)
		}
	}
}
