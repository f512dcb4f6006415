/*
 * Holds the four fragment transition animation resource IDs, with slide and fade defaults, and
 * makes them Parcelable so they can travel in a Bundle or Intent.
 */
package app.transition

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AnimRes
import ro.echo.R

data class TransitionInfo(
    @AnimRes val enter:Int = R.anim.slide_in_right,
    @AnimRes val exit:Int = R.anim.fade_out,
    @AnimRes val popEnter:Int = R.anim.fade_in,
    @AnimRes val popExit:Int = R.anim.slide_out_right,
):Parcelable {
    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order (enter, exit, popEnter, popExit) must match the read order in
     * createFromParcel, or the values are swapped.
     */
    override fun writeToParcel(out:Parcel, flags:Int) {
        out.writeInt(enter)
        out.writeInt(exit)
        out.writeInt(popEnter)
        out.writeInt(popExit)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable reflection looks
         * up by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransitionInfo> {
            override fun createFromParcel(parcel:Parcel) = TransitionInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size:Int) = arrayOfNulls<TransitionInfo>(size)
        }
    }
}
