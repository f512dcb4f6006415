package app.exception

import app.util.suppression.ThrowableSuppressor

open class AddSuppressedStrategy : ThrowableSuppressor() {

    /**
     * Android SDK level read through reflection; null when it cannot be read or is not positive
     */
    private object BuildSdkVersion {
        val sdkInt: Int? = runCatching {
            // Read through reflection so this also runs where android.os.Build is absent.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        }.getOrNull()
            ?.takeIf { it > 0 }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // addSuppressed needs SDK 19. An unknown SDK (null) takes the addSuppressed path.
        if (BuildSdkVersion.sdkInt != null && BuildSdkVersion.sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            @Suppress("NewApi")
            cause.addSuppressed(exception)
        }
    }
}
