/*
 * Holds one page of feed items with its paging fields, filled by Gson and passed through a Parcel.
 * The Parcel constructor reads the items, the flag, nextMaxId and then maxId, the same order in
 * which writeToParcel writes them.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One page of feed results; nextMaxId is the cursor (max_id) of the next page while moreAvailable.
 */
class ItemsPage() : Parcelable
{
	@SerializedName("items")
	@JvmField
	var items = ArrayList<FeedItem>()

	@SerializedName("next_max_id")
	@JvmField
	var nextMaxId = ""

	@SerializedName("max_id")
	@JvmField
	var maxId = ""

	@SerializedName("more_available")
	@JvmField
	var moreAvailable = false

	constructor(parcel: Parcel) : this() {
		items = parcel.readArrayList(FeedItem::class.java.classLoader) as ArrayList<FeedItem>
		moreAvailable = parcel.readByte() != 0.toByte()
		nextMaxId = parcel.readString()
		maxId = parcel.readString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeList(items)
		// The flag is stored as one byte, 1 for true and 0 for false; the constructor treats any
		// nonzero byte as true.
		parcel.writeByte(if (moreAvailable) 1 else 0)
		parcel.writeString(nextMaxId)
		parcel.writeString(maxId)
	}

	// Returns false when more_available is missing from the JSON, since that is the field's
	// default.
	fun isMoreAvailable(): Boolean
	{
		return moreAvailable
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ItemsPage>
	{
		override fun createFromParcel(parcel: Parcel): ItemsPage {
			return ItemsPage(parcel)
		}

		override fun newArray(size: Int): Array<ItemsPage?> {
			return arrayOfNulls(size)
		}
	}
}
