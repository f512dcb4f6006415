/*
 * Context extension helpers for reading resources, measuring the screen, granting URI read
 * permission and building a context with the app's configured locale. Screen width and height are
 * computed fresh on every access through getScreenSize, which picks a window-metrics or
 * display-metrics path by API level.
 */
package app.resources2

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import android.util.Size
import android.util.TypedValue
import android.view.WindowManager
import androidx.annotation.BoolRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.Px
import java.util.Locale
import ro.echo.R

/**
 * Per-thread TypedValue cache, used only by getFloatDimension below Q; because it is thread-local,
 * concurrent callers never share one instance.
 */
private val tempTypedValue = ThreadLocal<TypedValue>()

fun Context.getResBoolean(@BoolRes id: Int) = resources.getBoolean(id)

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int = getColor(id)

@Px
fun Context.getDimensionSize(@DimenRes id: Int) = resources.getDimensionPixelSize(id)

/**
 * On Q and later the ratio comes from Resources.getFloat; older versions read the raw value and accept only
 * a float-typed resource.
 */
fun Context.getFloatDimension(): Float {
    val resources = resources
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        resources.getFloat(R.dimen.my_books_item_release_size_ratio)
    } else {
        // Reuses the thread-local TypedValue instead of allocating one per call
        val value = tempTypedValue.get() ?: TypedValue().also {
            tempTypedValue.set(it)
        }
        // Fills the cached TypedValue in place, resolving references so that a dimen aliasing
        // another resource yields the final value's type.
        resources.getValue(R.dimen.my_books_item_release_size_ratio, value, true)

        if (value.type == TypedValue.TYPE_FLOAT) {
            value.float
        } else {
            val valIndStr = Integer.toHexString(R.dimen.my_books_item_release_size_ratio)
            val typeIndStr = Integer.toHexString(value.type)
            // Any non-float type, such as a dimension with units, is rejected, and the message
            // shows the resource ID and the type in hex.
            throw Resources.NotFoundException("Resource ID #0x$valIndStr type #0x$typeIndStr is not valid")
        }
    }
}

fun Context.getIntegerRes(@IntegerRes id: Int): Int {
    return resources.getInteger(id)
}

/**
 * A null receiver or a missing configuration makes the comparison false.
 */
fun Context?.isLandscape(): Boolean {
    return this?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
}

val Context.screenHeight: Int
    get() = getScreenSize().height

fun Context.getScreenSize(): Size {
    // Throws if the WindowManager service isn't available from this context.
    val windowManager = getSystemService(WindowManager::class.java)!!
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // From R on, the size is the current window's bounds, so in multi-window mode it can be
        // smaller than the display.
        val bounds = windowManager.currentWindowMetrics.bounds
        Size(bounds.width(), bounds.height())
    } else {
        @Suppress("DEPRECATION")
        val displayMetrics = windowManager.defaultDisplay?.run {
            val displayMetrics = DisplayMetrics()
            getRealMetrics(displayMetrics)
            displayMetrics
        } ?: Resources.getSystem().displayMetrics
        Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}

val Context.screenWidth: Int
    get() = getScreenSize().width

@Suppress("WeakerAccess")
fun grantReadPermission(context: Context, packageName: String?, uri: Uri) {
    context.grantUriPermission(
        packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
    )
}

fun <C> C.createLocalizedContext(): ContextWrapper where C : Context {
    val desiredLocale = Locale(getString(R.string.locale_language))
    val configuration = resources.configuration
    configuration.setLocale(desiredLocale)
    // Sets both the primary locale and the locale list so that the two agree.
    configuration.setLocales(LocaleList(desiredLocale))

    val localizedContext = createConfigurationContext(configuration)
    return ContextWrapper(localizedContext)
}

/**
 * The JvmName avoids a JVM signature clash with the screenWidth getter, which also compiles to
 * getScreenWidth(Context).
 */
@JvmName("screenWidthOf")
fun Context.getScreenWidth(): Int = screenWidth

@JvmName("screenHeightOf")
fun Context.getScreenHeight(): Int = screenHeight
