/*
 * Wraps the spinning disk with a start button and a label that shows either the remaining free
 * draws or a diamond price. bindData feeds the items to the disk and picks which label is visible.
 * A click asks the listener to start a free or paid draw, and the caller answers by calling spin
 * with the won index. When the disk stops, the chosen item is forwarded to onItemSelected.
 */
package com.drarerix.voice.view.wheellucky

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.drarerix.voice.R
import com.drarerix.voice.data.activities.ActivitiesLuckDrawInfo
import com.drarerix.voice.util.ClickUtils

class WheelFortuneView : FrameLayout {

    interface WheelFortuneListener {
        fun onStartWithDiamond(diamond: String)
        fun onStart()
        fun onItemSelected(dataItem: LuckItem)
    }

    private var diskLayout: DiskLayout? = null
    private var listener: WheelFortuneListener? = null
    private var startButton: View? = null
    private var priceView: TextView? = null
    private var countView: TextView? = null
    /**
     * Price passed to onStartWithDiamond; it stays "0" until bindData runs.
     */
    private var diamondText: String = "0"

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        inflate(context, R.layout.layout_wheel_fortune, this)
        startButton = findViewById(R.id.cl_start)
        countView = findViewById(R.id.tv_wheel_count)
        priceView = findViewById(R.id.tv_wheel_price)
        startButton?.setOnClickListener { onStartClicked(this, it) }
        diskLayout = findViewById(R.id.discLayout)
        diskLayout?.setListener(
            object : DiskLayout.DiskLayoutListener {
                override fun onSpinStart() {
                }

                // type is not forwarded; only the item reaches the outer listener.
                override fun onSpinEnd(dataItem: LuckItem, type: Int) {
                    listener?.onItemSelected(dataItem)
                }
            },
        )
    }

    companion object {
        private fun onStartClicked(
            view: WheelFortuneView,
            button: View,
        ) {
            view.handleStartClick()
        }
    }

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

    private fun handleStartClick() {
        try {
            // The click is ignored when ClickUtils.isFastClick reports true or while the disk is
            // still turning.
            if (ClickUtils.isFastClick()) return
            if (diskLayout?.getSpinning() == true) return
            // The visible label decides the draw type: a shown count means free draws remain,
            // otherwise the diamond price is sent.
            if (countView?.visibility == View.VISIBLE) {
                listener?.onStart()
            } else {
                listener?.onStartWithDiamond(diamondText)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setListener(wheelFortuneListener: WheelFortuneListener) {
        listener = wheelFortuneListener
    }

    fun spin(drawIndex: Int) {
        diskLayout?.spin(drawIndex)
    }

    fun bindData(
        dataList: List<LuckItem>,
        infoBean: ActivitiesLuckDrawInfo,
    ) {
        try {
            // Items go to the disk first, which rebuilds its avatars and wedges.
            diskLayout?.setItems(dataList)
            diamondText = "${infoBean.luckDrawDiamond}"
            val num = infoBean.num
            // num above zero shows the count label and hides the price; for example, 3 gives a
            // label saying three draws remain. Zero or less shows the price instead.
            if (num > 0L) {
                countView?.visibility = View.VISIBLE
                priceView?.visibility = View.GONE
                countView?.text = "剩余" + num + "次"
            } else {
                countView?.visibility = View.GONE
                priceView?.visibility = View.VISIBLE
                priceView?.text = "${infoBean.luckDrawDiamond}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
