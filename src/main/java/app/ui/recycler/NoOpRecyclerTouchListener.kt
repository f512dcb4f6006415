package app.ui.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

// Intercepts every touch so the list itself cannot be interacted with
class NoOpRecyclerTouchListener : RecyclerView.OnItemTouchListener {
    /**
     * Returning true sends every gesture to onTouchEvent, which ignores it, so children never
     * receive touches.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
