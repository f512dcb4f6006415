/*
 * Shows a download action whose icon, progress bar, label and click behaviour follow a
 * DownloadStatus. Setting downloadStatus updates the widgets and then the label; setting
 * downloadProgress moves the bar and, during IN_PROGRESS, the label. Clicks are routed by the
 * current status to the download, remove or cancel callback. The callbacks and the click listener
 * are cleared on detach, and only the listener is set again on attach, so callers must register
 * callbacks again after a reattach.
 */
package no.rensavo.presentation.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import app.model.DownloadStatus
import no.rensavo.databinding.ViewDownloadBinding
import ro.echo.R
import app.viewbinding.viewBinding
import view.clicks.hide as hideView
import view.clicks.setOnDebouncedClick
import view.clicks.setVisibleIf

class DownloadView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding by viewBinding(DownloadBindingInflater)

    private var onDownloadClick: (() -> Unit)? = null
    private var onRemoveClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    /**
     * COMPLETED and NONE both hide and reset the bar and clear downloadProgress. PROCESSING only
     * turns off clicking and leaves the icon and bar as the previous status left them.
     */
    var downloadStatus = DownloadStatus.NONE
        set(value) {
            field = value
            binding.tvDownload.setVisibleIf(showControls)
            binding.apply {
                when (field) {
                    DownloadStatus.COMPLETED -> {
                        pbDownload.apply {
                            progress = 0
                            hideView()
                        }
                        image.setImageResource(R.drawable.ic_remove_download)
                        // Clearing through the setter with null changes neither the bar nor the
                        // label, because that setter ignores null.
                        downloadProgress = null
                        root.isClickable = true
                    }
                    DownloadStatus.NONE -> {
                        pbDownload.apply {
                            progress = 0
                            hideView()
                        }
                        image.setImageResource(R.drawable.ic_download)
                        downloadProgress = null
                        root.isClickable = true
                    }
                    DownloadStatus.IN_PROGRESS -> {
                        pbDownload.setVisibleIf(true)
                        image.setImageResource(R.drawable.ic_cancel_download)
                        root.isClickable = true
                    }
                    DownloadStatus.PROCESSING -> {
                        root.isClickable = false
                    }
                    else -> {}
                }
            }
            updateStatusText()
        }

    /**
     * With showControls false the label is never written. For IN_PROGRESS the label waits for a
     * non-null progress, so until the first progress value it keeps the previous status's text.
     */
    private fun updateStatusText() {
        if (showControls) {
            when (downloadStatus) {
                DownloadStatus.NONE -> binding.tvDownload.text = context.getString(R.string.bt_download)
                DownloadStatus.PROCESSING -> {
                    binding.tvDownload.text =
                        resources.getString(R.string.tv_download_status_processing)
                }
                DownloadStatus.IN_PROGRESS -> downloadProgress?.let { progress ->
                    binding.tvDownload.text =
                        context.getString(R.string.tv_download_status_downloading_template, progress)
                }
                DownloadStatus.COMPLETED -> binding.tvDownload.text =
                    context.getString(R.string.bt_remove_download)
                else -> {}
            }
        }
    }

    /**
     * A null value is stored but leaves the bar and label untouched. A value such as 42 sets the
     * bar to 42 and refreshes the label.
     */
    var downloadProgress: Int? = null
        set(value) {
            field = value
            field?.let { progress ->
                binding.pbDownload.progress = progress
                updateStatusText()
            }
        }

    /**
     * Assigned once in init from a boolean attribute that defaults to false. Both setters read it
     * to decide whether the label is shown and filled.
     */
    private val showControls: Boolean

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DownloadView, 0, 0)
        showControls = attributes.getBoolean(1, false)
        attributes.getColorStateList(0)?.let { color ->
            binding.image.imageTintList = color
        }
        attributes.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is installed on every attach because onDetachedFromWindow removes it.
        setOnDebouncedClick {
            when (downloadStatus) {
                DownloadStatus.COMPLETED -> {
                    onRemoveClick?.invoke()
                }
                DownloadStatus.NONE -> {
                    onDownloadClick?.invoke()
                }
                DownloadStatus.PROCESSING -> {
                    binding.root.isEnabled = false
                }
                DownloadStatus.IN_PROGRESS -> {
                    onCancelClick?.invoke()
                }
                else -> {}
            }
        }
        // Setting the click listener makes the view clickable, so a processing status stops clicks again.
        if (downloadStatus == DownloadStatus.PROCESSING) {
            binding.root.isClickable = false
        }
    }

    override fun onDetachedFromWindow() {
        // Dropping the callbacks releases whatever they capture once the view leaves the window.
        // They are not restored on reattach.
        onDownloadClick = null
        onRemoveClick = null
        onCancelClick = null
        setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Passes the enabled state on to the image so state-based tints apply to it too.
        binding.image.isEnabled = enabled
    }

    fun setImageTintList(tintList: ColorStateList) {
        binding.image.imageTintList = tintList
    }

    fun setOnDownloadClickListener(onDownloadClick: () -> Unit) {
        this.onDownloadClick = onDownloadClick
    }

    fun setOnRemoveClickListener(onRemoveClick: () -> Unit) {
        this.onRemoveClick = onRemoveClick
    }

    fun setOnCancelClickListener(onCancelClick: () -> Unit) {
        this.onCancelClick = onCancelClick
    }
}
