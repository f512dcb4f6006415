/*
 * Parcelable value pairing a section's adapter position with a nested PositionOffset, so both can
 * be written to and read from a Parcel together.
 */
package app.listing

import android.os.Parcel
import android.os.Parcelable

data class OffsetInfo(val sectionAdapterPosition: Int, val positionOffset: PositionOffset) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The int is written first and then the nested PositionOffset. createFromParcel reads in that
     * same order, because a Parcel holds values without names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(sectionAdapterPosition)
        positionOffset.writeToParcel(this, flags)
    }

    class OffsetInfoCreator : Parcelable.Creator<OffsetInfo> {

        override fun createFromParcel(parcel: Parcel) = OffsetInfo(
            parcel.readInt(),
            PositionOffset.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<out OffsetInfo?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OffsetInfo> =
            OffsetInfoCreator()
    }
}
