package player.ui

import android.os.Parcel

/** Kotlin form of [PlayerStateParcelReader.readPlayerState] for the API 33+ path of saved states. */
@Suppress("UNCHECKED_CAST")
fun <T> Parcel.readPlayerState(loader: ClassLoader?): T? =
    PlayerStateParcelReader.readPlayerState(this, loader) as T?
