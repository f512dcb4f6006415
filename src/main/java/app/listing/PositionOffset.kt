/*
 * Parcelable holding a position and an offset, written as two ints.
 */
package app.listing

import android.os.Parcel
import android.os.Parcelable

data class PositionOffset(val position: Int, val offset: Int) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order matters: position first, then offset, and createFromParcel reads them back the
     * same way. For example, (5, -120) is written as 5 followed by -120.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(position)
        writeInt(offset)
    }

    class PositionOffsetCreator : Parcelable.Creator<PositionOffset> {

        override fun createFromParcel(parcel: Parcel) = PositionOffset(
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<out PositionOffset?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PositionOffset> =
            PositionOffsetCreator()
    }
}
