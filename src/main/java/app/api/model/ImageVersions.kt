/*
 * Wraps the list of image candidates that Gson reads from image_versions2, so the list can travel
 * inside other parcelled models. The list is its only parcelled state: it is written with
 * writeList and read back with ImageInfo's class loader.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ImageVersions() : Parcelable
{
	@SerializedName("candidates")
	@JvmField
	var candidates: ArrayList<ImageInfo> = ArrayList()

	constructor(parcel: Parcel) : this() {
		candidates = parcel.readArrayList(ImageInfo::class.java.classLoader) as ArrayList<ImageInfo>
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeList(candidates)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ImageVersions> {
		override fun createFromParcel(parcel: Parcel): ImageVersions {
			return ImageVersions(parcel)
		}

		override fun newArray(size: Int): Array<ImageVersions?> {
			return arrayOfNulls(size)
		}
	}
}
