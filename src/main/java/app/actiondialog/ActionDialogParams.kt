/*
 * Carries a dialog's configuration through fragment arguments with a hand-written Parcelable; text
 * fields go through TextUtils so styled CharSequences survive. writeToParcel and createFromParcel
 * must keep the same field order, or every later field is read from the wrong bytes.
 */
package app.actiondialog

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class ActionDialogParams(
    val tag: String,
    val title: CharSequence?,
    val message: CharSequence?,
    val positiveButtonText: CharSequence?,
    val negativeButtonText: CharSequence?,
    val neutralButtonText: CharSequence?,
    val isCancelable: Boolean,
    val args: Bundle?
) : Parcelable {

    class ActionDialogParamsCreator : Parcelable.Creator<ActionDialogParams> {
        override fun createFromParcel(parcel: Parcel) = ActionDialogParams(
            tag = parcel.readString()!!,
            title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            positiveButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            negativeButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            neutralButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            isCancelable = parcel.readInt() != 0,
            args = parcel.readBundle(ActionDialogParams::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<ActionDialogParams>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        TextUtils.writeToParcel(title, parcel, flags)
        TextUtils.writeToParcel(message, parcel, flags)
        TextUtils.writeToParcel(positiveButtonText, parcel, flags)
        TextUtils.writeToParcel(negativeButtonText, parcel, flags)
        TextUtils.writeToParcel(neutralButtonText, parcel, flags)
        parcel.writeInt(if (isCancelable) 1 else 0)
        parcel.writeBundle(args)
    }

    companion object {
        @JvmField
        val CREATOR = ActionDialogParamsCreator()
    }

}
