/*
 * Slides a player container vertically between an open position, top offset 0, and a closed
 * position at maxDragOffset, the height left after the bottom bar and content view. Movement comes
 * either from ViewDragHelper drags and settles, handled by DragCallback and computeScroll, or from
 * the expand and collapse ValueAnimators, handled by SlideUpdateListener. Both send each new
 * offset through DragCallback.onDragOffsetChanged, which slides the bottom bar, fades the content
 * view and reports a fraction to the SlidingPanelControl. Both end by assigning closed, whose
 * setter tells that controller the panel collapsed or expanded. Views are looked up in
 * onFinishInflate and the animators are built in onSizeChanged, so animateOpen and animateClose do
 * nothing before the first size change.
 */
package no.rensavo.presentation.player

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import ro.echo.R
import kotlin.math.abs
import logging.logError
import player.ui.PlayerOverlay
import player.ui.SlidingPanelControl
import player.ui.readPlayerState
import view.clicks.hide
import view.clicks.setVisibleIf

class SlidingPlayerLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * The child found by slidingViewId; every move shifts it with offsetTopAndBottom instead of
     * changing its layout.
     */
    private var playerContainer: View? = null
    private var contentView: View? = null // optional
    private var bottomBar: View? = null
    private var dragHelper: ViewDragHelper? = null
    /**
     * Last ViewDragHelper state seen by onViewDragStateChanged; STATE_DRAGGING or STATE_SETTLING
     * here counts as motion.
     */
    private var dragState = 0
    /**
     * Last top passed to onDragOffsetChanged, from 0 (open) to maxDragOffset (closed); onLayout
     * reapplies it while in motion.
     */
    private var dragOffset = 0
    /**
     * The closed position, set in onSizeChanged; it stays 0 until the first size change.
     */
    private var maxDragOffset = 0
    /**
     * 60% of maxDragOffset; at or above it the bottom bar slides in proportion, below it the bar
     * stays pushed down by its full height.
     */
    private var snapOffset = 0
    private var dragCallback: DragCallback? = null
    /**
     * -1 until onDragOffsetChanged first reads the bar's height, which is then kept even if the
     * bar later changes size.
     */
    private var bottomBarHeight = -1
    private val slidingViewId: Int
    val bottomBarViewId: Int
    private val contentViewId: Int
    /**
     * Set by PlayerControlListener.setVisible; tryCaptureView refuses every drag while it is
     * false.
     */
    private var dragEnabled = true
    /**
     * True from an expand or collapse animator's start callback until its end callback.
     */
    private var isAnimating = false
    private var expandAnimator: ValueAnimator? = null
    private var collapseAnimator: ValueAnimator? = null
    /**
     * Receives slide fractions, collapse and expand callbacks and hidePanel; while its isHidden is
     * true, no touch is intercepted.
     */
    var playerController: SlidingPanelControl? = null
    /**
     * Assigning true calls the controller's onCollapsed and false calls onExpanded, before the
     * value is stored; drag ends, animation ends, snapClosed and state restore all assign it.
     */
    private var closed = false
        set(value) {
            if (value) {
                playerController?.onCollapsed()
            } else {
                playerController?.onExpanded()
            }
            field = value
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPlayerLayout, 0, 0)
        // styleable indices of the sliding view, bottom bar and content view ids
        slidingViewId = a.getResourceIdOrThrow(2)
        bottomBarViewId = a.getResourceIdOrThrow(1)
        contentViewId = a.getResourceIdOrThrow(0)
        a.recycle()
    }

    /**
     * The bar is only stored here; onSizeChanged reads its measured height, so a bar set after the
     * last size change is not subtracted from maxDragOffset until the next one.
     */
    fun setBottomBar(view: View?) {
        bottomBar = view
    }

    /**
     * Tells the player controller again whether the panel is closed, for a controller that was
     * attached after the panel last changed (the closed setter notifies on every assignment).
     */
    fun notifyOnBackStackChanged() {
        closed = closed
    }

    private fun setupPlayerContainer() {
        // Each call registers another PlayerControlListener, through which the controller reaches
        // setVisible, isVisible and close.
        playerController?.addPanelSlideListener(PlayerControlListener())
    }

    private fun setup() {
        // Ids come from the styleable attributes read in init; a missing content view stays null,
        // and every use of it handles null.
        playerContainer = findViewById(slidingViewId)
        contentView = findViewById(contentViewId)
        // A tap on the content registers the control listener and then starts the expand;
        // animateOpen ignores it while moving or already open.
        contentView?.setOnClickListener {
            setupPlayerContainer()
            animateOpen()
        }
        dragCallback = DragCallback()
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback!!)
        // Starts closed; the setter reaches onCollapsed only if a controller is already attached.
        closed = true
    }

    override fun onFinishInflate() {
        setup()
        super.onFinishInflate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Example: h = 2000, a 150-tall bottom bar and 200-tall content give maxDragOffset 1650
        // and snapOffset 990.
        val availableHeight = h - if (bottomBar == null) 0 else bottomBar!!.measuredHeight
        val contentHeight = if (contentView == null) 0 else contentView!!.measuredHeight
        maxDragOffset = availableHeight - contentHeight
        snapOffset = (maxDragOffset * 60f * 0.01).toInt()

        // Rebuilt on every size change so the ranges match the new maxDragOffset; expand counts
        // down to 0 and collapse up to the maximum, each over 300 ms.
        expandAnimator = ValueAnimator.ofInt(maxDragOffset, 0).setDuration(300)
        collapseAnimator = ValueAnimator.ofInt(0, maxDragOffset).setDuration(300)
        expandAnimator?.addListener(ExpandAnimationListener())
        collapseAnimator?.addListener(CollapseAnimationListener())
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun snapClosed() {
        // hide() runs before the closed check, so it is called even when the panel is already
        // closed.
        hide()
        if (closed) {
            return
        }
        if (isInMotion) {
            // fully hide with no animation
            // Stops any settle, so computeScroll() does not keep moving the container.
            dragHelper?.abort()
            // Cancelling a running animator also fires its onAnimationEnd, which clears
            // isAnimating and, for expand, sets closed false and hides the content; the steps
            // below then restore the closed state and content visibility.
            expandAnimator?.cancel()
            collapseAnimator?.cancel()
            translationY = 0f
            // Pushes the closed offset through the drag path, so the bottom bar, content alpha and
            // controller fraction all show the closed position.
            dragCallback?.onDragOffsetChanged(maxDragOffset)
            closed = true
            // offsetTopAndBottom is relative, so shifting by maxDragOffset minus the current top
            // puts the container's top exactly at maxDragOffset.
            playerContainer?.let { it.offsetTopAndBottom(maxDragOffset - it.top) }
        } else {
            animateClose()
        }
    }

    /** Slides the player up over the content: the expand animator, run as animateClose runs the collapse one. */
    fun animateOpen() {
        if (isInMotion || !closed) {
            return
        }
        // Null before the first onSizeChanged, so nothing runs until the layout has a size.
        val animator = expandAnimator ?: return
        // Update listeners are replaced on each run so a listener from an earlier run does not
        // move the container a second time.
        animator.removeAllUpdateListeners()
        // Starts at maxDragOffset with multiplier -1: a frame value of 1500 after 1650 gives dt
        // 150 and moves the container up by 150.
        animator.addUpdateListener(SlideUpdateListener(maxDragOffset, -1))
        animator.start()
    }

    fun animateClose() {
        if (isInMotion || closed) {
            return
        }
        val animator = collapseAnimator ?: return
        animator.removeAllUpdateListeners()
        // Collapse counts up from 0 with multiplier 1, moving the container down by each frame's
        // change.
        animator.addUpdateListener(SlideUpdateListener(0, 1))
        animator.start()
    }

    override fun computeScroll() {
        // Keeps requesting frames until ViewDragHelper reports the settle has reached its target.
        if (dragHelper != null && dragHelper!!.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Checked by animateOpen, animateClose, snapClosed, onTouchEvent and onLayout so that drags
     * and animations never overlap.
     */
    private val isInMotion: Boolean
        get() = listOf(
            dragState == ViewDragHelper.STATE_DRAGGING,
            dragState == ViewDragHelper.STATE_SETTLING,
            isAnimating
        ).any{ it }

    private inner class ExpandAnimationListener : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {
            isAnimating = true
        }

        override fun onAnimationEnd(p0: Animator) {
            isAnimating = false
            // The expand's last frame is offset 0, which left the content's alpha at 0 before it
            // is made invisible here.
            closed = false
            contentView?.visibility = INVISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private inner class CollapseAnimationListener : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {
            isAnimating = true
        }

        override fun onAnimationEnd(p0: Animator) {
            isAnimating = false
            // No content change is needed; onDragOffsetChanged made the content visible once the
            // offset passed 0.
            closed = true
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private inner class SlideUpdateListener(
        private var lastValue: Int,
        private val multiplier: Int
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val top = animation.animatedValue as Int
            dragCallback?.onDragOffsetChanged(top)
            // Animated values are absolute tops but offsetTopAndBottom moves by a delta, so only
            // the change since the last frame is applied, with the multiplier's sign.
            val dt = abs(lastValue - top)
            lastValue = top
            playerContainer?.offsetTopAndBottom(multiplier * dt)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // While the controller reports itself hidden, touches go to the children and no drag can
        // start.
        return if (playerController != null && playerController!!.isHidden) {
            false
        } else dragHelper != null && dragHelper!!.shouldInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The drag helper gets touch events here only while a drag, settle or animation runs;
        // otherwise default view handling applies.
        return if (isInMotion) {
            try {
                dragHelper?.processTouchEvent(event)
            } catch (ex: Exception) {
                // A failure inside the drag helper is logged and the event is reported as
                // unhandled instead of being thrown.
                logError(ex) { "Unable to process touch event" }
                return false
            }
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // super.onLayout puts children back at their laid-out positions, so the offset is applied
        // again: the live drag offset while moving, otherwise the closed or open position.
        if (isInMotion) {
            playerContainer?.offsetTopAndBottom(dragOffset)
        } else {
            playerContainer?.offsetTopAndBottom(if (closed) maxDragOffset else 0)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Layout state is saved only while the controller reports expanded; otherwise the default
        // state is returned and restore takes its else branch.
        return if (playerController?.isExpanded == true) {
            // Bundle.EMPTY is passed when the superclass returns null, because this constructor
            // needs a non-null Parcelable.
            val savedState = SavedState(super.onSaveInstanceState() ?: Bundle.EMPTY)
            savedState.layoutState = LayoutState(closed, contentView?.visibility, bottomBar?.translationY)
            savedState
        } else {
            super.onSaveInstanceState()
        }
    }

    override fun onRestoreInstanceState(savedState: Parcelable?) {
        if (savedState is SavedState) {
            super.onRestoreInstanceState(savedState.superState)
            savedState.layoutState?.run {
                // Assigning closed notifies the controller; the container's offset follows when
                // onLayout next runs, since it reads closed.
                this@SlidingPlayerLayout.closed = closed
                contentVisibility?.let { contentView?.visibility = it }
                bottomBarTranslation?.let { bottomBar?.translationY = it }
            }
        } else {
            super.onRestoreInstanceState(savedState)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playerController?.hidePanel()
    }

    private inner class DragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Any child may be captured; capture also needs drags enabled, this layout visible,
            // and the panel either closed or not hidden by the controller.
            return dragEnabled && visibility != GONE && visibility != INVISIBLE
                    && (closed || playerController?.isHidden != true)
        }

        override fun getViewVerticalDragRange(child: View): Int {
            // ViewDragHelper starts a vertical drag past touch slop only when this range is above
            // 0, so no drag starts while maxDragOffset is 0.
            return maxDragOffset
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // Top is capped at maxDragOffset, the closed position, and kept at or below 0, the top.
            return top.coerceAtMost(maxDragOffset).coerceAtLeast(0)
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            onDragOffsetChanged(top)
        }

        fun onDragOffsetChanged(top: Int) {
            dragOffset = top
            val bottomBar = bottomBar
            if (bottomBar != null) {
                if (bottomBarHeight == -1) {
                    bottomBarHeight = bottomBar.height
                }
                if (dragOffset >= snapOffset) {
                    // Example with maxDragOffset 1650, snapOffset 990 and a 150-tall bar: offset
                    // 1320 gives percentage 330 * 100 / 660 = 50 and translation 75; offset 1650
                    // gives 0, and 990 gives the full 150.
                    val percentage = (maxDragOffset - dragOffset) * 100 / (maxDragOffset - snapOffset)
                    val translation = (bottomBarHeight * percentage * 0.01).toInt()
                    this@SlidingPlayerLayout.bottomBar?.translationY = translation.toFloat()
                } else {
                    this@SlidingPlayerLayout.bottomBar?.translationY = bottomBarHeight.toFloat()
                }
            }
            // The fraction runs from 0 when open to 1 when closed; the top == 0 case keeps a zero
            // maxDragOffset from giving 0 / 0.
            val fraction = if (top == 0) 0f else top / maxDragOffset.toFloat()
            contentView?.let {
                // Content is opaque when closed and transparent when open; setVisibleIf(true) runs
                // for any offset above 0, undoing the INVISIBLE set when an open finished.
                if (fraction > 0f) it.setVisibleIf(true)
                it.alpha = fraction
            }

            playerController?.slideTo(fraction)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val target = maxDragOffset
            val targetF = target.toFloat()
            when (dragOffset.toFloat()) {
                // A release exactly at either end starts no settle; only the closed flag is
                // updated.
                0f -> closed = false
                targetF -> closed = true
                else -> {
                    // A fling faster than 200 px/s in either direction wins over position,
                    // otherwise the halfway point decides; e.g. maxDragOffset 1650, release at
                    // 1000 with no fling settles to 1650, and a fling up settles to 0.
                    val flingDown = yvel > 200
                    val flingUp = yvel < -200
                    var top = 0
                    if (flingDown || (!flingUp && dragOffset > targetF / 2)) {
                        top = target
                    }
                    // settling continues frame by frame in computeScroll()
                    if (dragHelper?.settleCapturedViewAt(0, top) == true) {
                        ViewCompat.postInvalidateOnAnimation(this@SlidingPlayerLayout)
                    }
                }
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            // Repeated states are ignored so the end-of-drag work below runs once per transition.
            if (state == dragState) {
                return
            }
            // Only a move from dragging or settling to idle finishes the panel; stopping between
            // the ends leaves closed unchanged.
            if (dragState in ACTIVE_DRAG_STATES && state == ViewDragHelper.STATE_IDLE) {
                when (dragOffset) {
                    maxDragOffset -> {
                        closed = true
                        contentView?.setVisibleIf(true)
                        // bottomBarHeight is known only after onDragOffsetChanged has seen the
                        // bar; before that the bar is left as it is.
                        if (bottomBar != null && bottomBarHeight != -1) {
                            bottomBar!!.translationY = 0f
                        }
                    }
                    0 -> {
                        closed = false
                        contentView?.visibility = INVISIBLE
                        if (bottomBar != null && bottomBarHeight != -1) {
                            bottomBar!!.translationY = bottomBarHeight.toFloat()
                        }
                    }
                }
            }
            dragState = state
        }
    }

    /**
     * Parcel layout: an int for closed, then for each nullable field a presence int (1 or 0)
     * followed by the value when present; createFromParcel reads in this order, as Kotlin
     * evaluates constructor arguments left to right.
     */
    internal class LayoutState(
        val closed: Boolean,
        val contentVisibility: Int?,
        val bottomBarTranslation: Float?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (closed) 1 else 0)
            contentVisibility?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)
            bottomBarTranslation?.let {
                dest.writeInt(1)
                dest.writeFloat(it)
            } ?: dest.writeInt(0)
        }

        class LayoutStateCreator : Parcelable.Creator<LayoutState> {
            override fun createFromParcel(dest: Parcel): LayoutState {
                return LayoutState(
                    dest.readInt() != 0,
                    if (dest.readInt() == 0) null else dest.readInt(),
                    if (dest.readInt() == 0) null else dest.readFloat()
                )
            }

            override fun newArray(size: Int): Array<LayoutState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LayoutState> = LayoutStateCreator()
        }
    }

    /**
     * isVisible returns the closed flag, and close runs animateClose, which does nothing while
     * moving or already closed.
     */
    inner class PlayerControlListener : PlayerOverlay {

        override fun setVisible(visible: Boolean) {
            dragEnabled = visible
        }

        override fun isVisible(): Boolean {
            return closed
        }

        override fun close() {
            animateClose()
        }
    }

    /**
     * Appends LayoutState after the base view state; both CREATOR paths read it with LayoutState's
     * own class loader, while the base part of the two-argument path gets the loader passed in.
     */
    internal class SavedState : BaseSavedState {
        var layoutState: LayoutState? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader)

        private constructor(`in`: Parcel) : super(`in`)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(layoutState, 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    val savedState = SavedState(source)
                    val loader = LayoutState::class.java.classLoader
                    // From API 33 the read goes through readPlayerState; older versions use
                    // readParcelable with the same loader.
                    savedState.layoutState = if (Build.VERSION.SDK_INT >= 33) {
                        source.readPlayerState<LayoutState>(loader)
                    } else {
                        source.readParcelable(loader)
                    }
                    return savedState
                }

                override fun createFromParcel(source: Parcel, loader: ClassLoader) =
                    SavedState(source, loader).apply {
                        val savedLoader = LayoutState::class.java.classLoader
                        layoutState = if (Build.VERSION.SDK_INT >= 33) {
                            source.readPlayerState<LayoutState>(savedLoader)
                        } else {
                            source.readParcelable(savedLoader)
                        }
                    }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * States from which a change to idle counts as the end of a drag in
         * onViewDragStateChanged.
         */
        private val ACTIVE_DRAG_STATES: Array<Int> = arrayOf(ViewDragHelper.STATE_DRAGGING, ViewDragHelper.STATE_SETTLING)
    }
}
