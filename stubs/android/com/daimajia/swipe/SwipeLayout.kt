// Stand-in for daimajia AndroidSwipeLayout (com.daimajia.swipe:library, not served by any registry here).
package com.daimajia.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * A FrameLayout whose last child (the surface) can be dragged to the left to uncover the child
 * before it (the bottom view), which sits at the right edge. Released past half of the bottom
 * view's width it opens, else it closes. [SwipeListener]s hear every state change.
 */
open class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Status { Open, Close, Middle }

    interface SwipeListener {
        fun onStartOpen(layout: SwipeLayout)
        fun onOpen(layout: SwipeLayout)
        fun onStartClose(layout: SwipeLayout)
        fun onClose(layout: SwipeLayout)
        fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int)
        fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float)
    }

    private val listeners = ArrayList<SwipeListener>()
    private var lastStatus = Status.Close
    /** Current left of the surface relative to its resting place (0 closed, -dragDistance open). */
    private var surfaceOffset = 0

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            child === surfaceView && bottomView != null

        override fun getViewHorizontalDragRange(child: View): Int = dragDistance

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(paddingLeft - dragDistance, paddingLeft)

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            surfaceOffset = left - paddingLeft
            dispatchSwipeEvent(left, top, dx)
            invalidate()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            listeners.forEach { it.onHandRelease(this@SwipeLayout, xvel, yvel) }
            val open = when {
                xvel < -dragHelper.minVelocity -> true
                xvel > dragHelper.minVelocity -> false
                else -> -surfaceOffset > dragDistance / 2
            }
            if (open) open(true) else close(true)
        }
    })

    val surfaceView: View?
        get() = if (childCount > 0) getChildAt(childCount - 1) else null

    val bottomView: View?
        get() = if (childCount > 1) getChildAt(childCount - 2) else null

    /** How far the surface moves: the width of the bottom view. */
    private val dragDistance: Int
        get() = bottomView?.measuredWidth ?: 0

    val openStatus: Status
        get() = when (surfaceOffset) {
            0 -> Status.Close
            -dragDistance -> Status.Open
            else -> Status.Middle
        }

    fun addSwipeListener(l: SwipeListener) {
        listeners.add(l)
    }

    fun removeSwipeListener(l: SwipeListener) {
        listeners.remove(l)
    }

    fun removeAllSwipeListener() {
        listeners.clear()
    }

    @JvmOverloads
    fun open(smooth: Boolean = true) {
        moveSurfaceTo(-dragDistance, smooth)
    }

    @JvmOverloads
    fun close(smooth: Boolean = true) {
        moveSurfaceTo(0, smooth)
    }

    fun toggle() {
        if (openStatus == Status.Open) close() else open()
    }

    private fun moveSurfaceTo(offset: Int, smooth: Boolean) {
        val surface = surfaceView ?: return
        if (smooth && isLaidOut) {
            if (dragHelper.smoothSlideViewTo(surface, paddingLeft + offset, surface.top)) {
                ViewCompat.postOnAnimation(this, settleStep)
            }
        } else {
            val dx = offset - surfaceOffset
            surface.offsetLeftAndRight(dx)
            surfaceOffset = offset
            dispatchSwipeEvent(surface.left, surface.top, dx)
            invalidate()
        }
    }

    private fun dispatchSwipeEvent(left: Int, top: Int, dx: Int) {
        val status = openStatus
        if (listeners.isEmpty()) {
            lastStatus = status
            return
        }
        if (lastStatus == Status.Close && status != Status.Close) {
            listeners.forEach { it.onStartOpen(this) }
        } else if (lastStatus == Status.Open && status != Status.Open) {
            listeners.forEach { it.onStartClose(this) }
        }
        listeners.forEach { it.onUpdate(this, left - paddingLeft, top - paddingTop) }
        if (status == Status.Close && lastStatus != Status.Close) {
            listeners.forEach { it.onClose(this) }
        } else if (status == Status.Open && lastStatus != Status.Open) {
            listeners.forEach { it.onOpen(this) }
        }
        lastStatus = status
    }

    /**
     * In this stub the bottom view is always laid against the right edge and the surface only
     * slides left. The library's SwipeLayout also lets bottom views sit on the left, top or bottom
     * edge, with the right edge as its default.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bottom view sits at the right edge under the surface; the surface keeps its offset.
        bottomView?.let {
            val r = width - paddingRight
            it.layout(r - it.measuredWidth, it.top, r, it.bottom)
        }
        surfaceView?.offsetLeftAndRight(surfaceOffset)
    }

    /** Moves a settling surface on, one animation frame at a time. */
    private val settleStep = object : Runnable {
        override fun run() {
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(this@SwipeLayout, this)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercept = dragHelper.shouldInterceptTouchEvent(ev)
        if (intercept) parent?.requestDisallowInterceptTouchEvent(true)
        return intercept
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }
}
