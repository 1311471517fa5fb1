/*
 * Models a titled collection of carousel media with a cropped cover, filled by Gson and passed
 * through a Parcel. Fields are written as id, cover, title, count and items, and the Parcel
 * constructor reads them back in exactly that order.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CarouselPost() : Parcelable
{
	@SerializedName("id")
	@JvmField
	var id: String = ""

	@SerializedName("cover_media")
	@JvmField
	var coverMedia = CroppedMedia()

	@SerializedName("title")
	@JvmField
	var title: String = ""

	@SerializedName("items")
	@JvmField
	var items: ArrayList<CarouselMedia> = ArrayList()

	@SerializedName("media_count")
	@JvmField
	var mediaCount: Int = 0

	constructor(parcel: Parcel) : this() {
		id = parcel.readString()!!
		coverMedia = parcel.readParcelable<CroppedMedia>(CroppedMedia::class.java.classLoader)!!
		title = parcel.readString()!!
		// mediaCount is restored as stored, not recomputed from items.size, so the two values are
		// independent and can differ.
		mediaCount = parcel.readInt()
		// The class loader lets each list entry be rebuilt through CarouselMedia's CREATOR.
		items = parcel.readArrayList(CarouselMedia::class.java.classLoader) as ArrayList<CarouselMedia>
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeParcelable(coverMedia, flags)
		parcel.writeString(title)
		parcel.writeInt(mediaCount)
		parcel.writeList(items)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CarouselPost> {
		override fun createFromParcel(parcel: Parcel): CarouselPost {
			return CarouselPost(parcel)
		}

		override fun newArray(size: Int): Array<CarouselPost?> {
			return arrayOfNulls(size)
		}
	}
}
