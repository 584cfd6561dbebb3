/*
 * Paints a pie of equal wedges that fills its square bounds, starting at -120 degrees plus a
 * rotation pushed in on each spin frame. setSliceCount fixes the wedge count and sweep, and
 * setTrayRotation shifts the start angle. Both schedule a redraw, and onDraw recomputes every
 * wedge from these fields and the padding-based bounds set in onLayout.
 */
package com.drarerix.voice.view.wheellucky

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class DiskTray : View {

    private var contentWidth = 0
    private var contentHeight = 0

    private val startAngle = -120.0f
    private var sliceSweep = 0.0f
    private var sliceCount = 0
    private val fullSweep = 360.0f

    private var trayLeft = 0.0f
    private var trayTop = 0.0f
    private var diameter = 0.0f
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var trayRotation = 0.0f
    private val primaryColor = Color.parseColor("#652CC9")
    /**
     * Six entries alternating two values. Wedges past the sixth fall back to the first color, so
     * with seven slices the last wedge and the first share a color.
     */
    private val sliceColors =
        arrayOf(
            "#652D99",
            "#4E0172",
            "#652D99",
            "#4E0172",
            "#652D99",
            "#4E0172",
        ).map { Color.parseColor(it) }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i)

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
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
        trayLeft = paddingLeft.toFloat()
        trayTop = paddingTop.toFloat()
        // Only the width sets the diameter, which relies on onMeasure forcing a square.
        diameter = contentWidth.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSlices(canvas)
    }

    private fun drawSlices(canvas: Canvas?) {
        try {
            val rectF =
                RectF(
                    trayLeft,
                    trayTop,
                    trayLeft + diameter,
                    trayTop + diameter,
                )

            if (sliceCount == 0) {
                paint.color = primaryColor
                canvas?.drawArc(rectF, startAngle, fullSweep, true, paint)
            } else {
                // This local shadows the field, so the rotated start can advance per wedge without
                // changing the base angle.
                var startAngle = startAngle + trayRotation

                repeat(sliceCount) { index ->
                    paint.color = sliceColors.getOrElse(index) { sliceColors[0] }
                    // useCenter true closes each arc through the centre, so the arcs form wedges,
                    // each starting where the previous one ended.
                    canvas?.drawArc(rectF, startAngle, sliceSweep, true, paint)
                    startAngle += sliceSweep
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setSliceCount(value: Int) {
        sliceCount = value
        // Zero slices keep a full 360 sweep so the division is skipped; for example, 8 slices give
        // 45 degrees each.
        sliceSweep =
            if (sliceCount == 0) {
                fullSweep
            } else {
                fullSweep / sliceCount
            }
        // postInvalidate schedules onDraw and may be called off the UI thread.
        postInvalidate()
    }

    fun setTrayRotation(value: Float) {
        trayRotation = value
        postInvalidate()
    }
}
