/*
 * Places one avatar per LuckItem on a ring above a DiskTray that paints matching pie wedges, and
 * spins both with a decelerating animation that stops the chosen item at the top. setItems stores
 * the list, derives the slice angle and rebuilds the children with the tray first. Each animation
 * frame stores the angle in rotation, passes it to the tray and requests layout, so onLayout moves
 * the avatars in step with the redrawn wedges. The spinning flag blocks overlapping spins and is
 * read by callers.
 */
package com.drarerix.voice.view.wheellucky

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.drarerix.voice.R
import com.drarerix.voice.util.ImageLoadUtils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class DiskLayout : FrameLayout {

    /**
     * Item order sets slice order: items[i] maps to tray slice i and to child view i + 1, because
     * rebuildAvatars adds the tray before the avatars.
     */
    private var items: MutableList<LuckItem> = mutableListOf()

    private var tray: DiskTray? = null

    private var contentWidth = 0

    private var contentHeight = 0

    private val startAngle = 90.0f
    /**
     * Matches the first-slice angle in DiskTray, so each avatar sits over the middle of its wedge;
     * startAngle is used only when there is a single item.
     */
    private val altStartAngle = -120.0f
    private var sliceAngle = 0.0f

    private val fullCircle = 360.0f

    private var rotation = 0.0f

    private var spinning = false

    private var listener: DiskLayoutListener? = null

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        // Created once and reused: each rebuild removes all children and re-adds this same
        // instance.
        tray = DiskTray(context)
        tray?.alpha = 0.9f
    }

    fun setSpinning(bl: Boolean) {
        spinning = bl
    }

    fun getSpinning(): Boolean {
        return spinning
    }

    companion object {
        /**
         * Runs on every animation frame: the tray redraws at the new angle and requestLayout
         * reruns onLayout, which moves the avatars by the same angle.
         */
        private fun updateRotation(
            view: DiskLayout,
            valueAnimator: ValueAnimator,
        ) {
            val value = valueAnimator.animatedValue as Float
            view.rotation = value
            view.tray?.setTrayRotation(value)
            view.requestLayout()
        }
    }

    interface DiskLayoutListener {
        fun onSpinStart()
        fun onSpinEnd(
            dataItem: LuckItem,
            type: Int,
        )
    }

    fun setListener(diskLayoutListener: DiskLayoutListener) {
        listener = diskLayoutListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addTray()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // Square layout based on the smaller side
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        // For example, 1080 wide by 800 high passes the height spec for both sides, which measures
        // an 800 by 800 square that onLayout and the tray rely on.
        val spec =
            if (sizeWidth >= sizeHeight) {
                heightMeasureSpec
            } else {
                widthMeasureSpec
            }
        super.onMeasure(spec, spec)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        contentWidth = measuredWidth - paddingLeft - paddingRight
        contentHeight = measuredHeight - paddingTop - paddingBottom

        val halfSlice = sliceAngle * 0.5f
        val radius = measuredWidth * 0.5f
        val ringRadius = radius * 0.56f
        val centerX = measuredWidth * 0.5f
        val centerY = measuredHeight * 0.5f

        val childCount = childCount
        // firstAngle is pulled back by one slice because the avatars start at child index 1, after
        // the tray.
        var firstAngle = if (items.size == 1) startAngle else altStartAngle
        items.size
        firstAngle -= sliceAngle

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is DiskTray) continue
            // With six items and no rotation, sliceAngle is 60 and firstAngle is -180, so the
            // first avatar (index 1) lands at 60 + 30 - 180 = -90, the top of the wedge that spans
            // -120 to -60.
            val angle = sliceAngle * index + halfSlice + rotation + firstAngle
            val point = getPointOnCircle(centerX, centerY, ringRadius, angle)
            val halfWidth = child.measuredWidth * 0.5f
            val halfHeight = child.measuredHeight * 0.5f
            child.layout(
                (point.x - halfWidth).toInt(),
                (point.y - halfHeight).toInt(),
                (point.x + halfWidth).toInt(),
                (point.y + halfHeight).toInt(),
            )
        }
    }

    private fun getPointOnCircle(
        centerX: Float,
        centerY: Float,
        radius: Float,
        degrees: Float,
    ): PointF {
        // View y grows downward, so positive angles run clockwise and -90 points straight up, the
        // same convention that Canvas.drawArc uses.
        val radians = Math.PI * degrees / 180
        return PointF(
            (centerX + cos(radians) * radius).toFloat(),
            (centerY + radius * sin(radians)).toFloat(),
        )
    }

    private fun rebuildAvatars() {
        try {
            removeAllViews()
            addTray()
            for (item in items) {
                addAvatar(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addAvatar(dataItem: LuckItem) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_disk_avatar, this, false)
        val findViewById = inflate.findViewById<ImageView>(R.id.iv_gift)
        ImageLoadUtils.loadImageIfContextAlive(context, findViewById, dataItem.imageUrl)
        addView(inflate)
    }

    private fun addTray() {
        val diskTray = tray
        diskTray?.setSliceCount(items.size)
        if (diskTray != null) {
            addView(
                diskTray,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                ),
            )
        }
    }

    fun setItems(dataList: List<LuckItem>) {
        items.clear()
        items.addAll(dataList)
        // With an empty list this float division gives Infinity instead of throwing; no avatars
        // exist to read it, and spin returns early.
        sliceAngle = fullCircle / items.size
        rebuildAvatars()
        requestLayout()
    }

    fun spin(index: Int) {
        try {
            // index must be a valid position in items, because it is read again when the animation
            // ends.
            if (items.isEmpty() || items.size == 1) return
            if (spinning) return
            spinning = true
            val distance = spinDistance()
            // Extra full turns, minus the target slice offset and the current misalignment
            val endAngle =
                (
                    distance + (fullCircle - index * sliceAngle) -
                        (sliceAngle + abs(rotation)) % sliceAngle
                )
            // Example with six items, rotation 0 and index 2: endAngle = 1080 + 240 - 0 = 1320,
            // which is 240 mod 360 and turns wedge 2 to span -120 to -60, so its avatar stops at
            // the top. Starting from rotation % 360 keeps the same position on screen.
            val animator = ValueAnimator.ofFloat(rotation % fullCircle, endAngle)
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 2500L
            animator.addUpdateListener { updateRotation(this, it) }
            animator.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animator: Animator) {
                        setSpinning(false)
                        // Reports the picked item, with the item count as the type argument.
                        listener?.onSpinEnd(items[index], items.size)
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                        setSpinning(true)
                        listener?.onSpinStart()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                        setSpinning(false)
                    }
                },
            )
            animator.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun spinDistance(): Float = 3 * fullCircle
}
