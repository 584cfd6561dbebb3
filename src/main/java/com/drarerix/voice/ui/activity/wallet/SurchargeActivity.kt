/*
 * Submits a pay order for an entered amount on behalf of a user picked from a list, and shows two
 * balances. On start it reads the balance passed in the intent and sets up the list. fetchBalance
 * then loads both balances and the user list and preselects the first user. Tapping a row moves
 * the single selection flag. The recharge button checks the amount, asks for confirmation, sends
 * the order with the selected user's id, and on success refreshes the balances and posts
 * RefreshBalanceEvent.
 */
package com.drarerix.voice.ui.activity.wallet

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.drarerix.voice.GlobalApplication
import com.drarerix.voice.R
import com.drarerix.voice.adapter.mine.SurchargeAdapter
import com.drarerix.voice.api.AppServices
import com.drarerix.voice.data.PayOrderChargingData
import com.drarerix.voice.data.mine.GuardianData
import com.drarerix.voice.dialog.DialogHelper
import com.drarerix.voice.event.RefreshBalanceEvent
import com.drarerix.voice.ui.base.BaseActivity
import com.drarerix.voice.util.ClickUtils
import com.drarerix.voice.util.CollectionUtils
import com.drarerix.voice.view.roundview.RoundTextView
import aldevel.appbase.AppConstants
import aldevel.appbase.layout.Layout2
import aldevel.appbase.util.ToastUtils

@Layout2(layoutId = R.layout.activity_surcharge)
class SurchargeActivity : BaseActivity() {

    @JvmField
    @BindView(R.id.iv_back)
    var mIvBack: ImageView? = null

    @JvmField
    @BindView(R.id.tv_balance)
    var mTvBalace: TextView? = null

    @JvmField
    @BindView(R.id.tv_surcharge_balance)
    var mTvSurchargeBalace: TextView? = null

    @JvmField
    @BindView(R.id.tv_recharge)
    var mTvRecharge: RoundTextView? = null

    @JvmField
    @BindView(R.id.input_edittext)
    var mInputEdittext: EditText? = null

    @JvmField
    @BindView(R.id.recyclerView)
    var mRecyclerView: RecyclerView? = null

    /**
     * Row index currently flagged as selected. It starts at 0 to match the first user that
     * fetchBalance preselects, and -1 is treated as no selection.
     */
    private var selectedIndex = 0

    private var adapter: SurchargeAdapter? = null

    /**
     * User whose userId goes into the pay order and whose nickName fills the confirmation text. It
     * is set both by fetchBalance and by row taps.
     */
    private var selectedGuardian: GuardianData? = null

    private var accountBalance: String? = null


    override fun initViews() {
        if (intent != null) {
            accountBalance = intent.getStringExtra("accountBalance")
        }

        mIvBack?.setOnClickListener {
            finish()
        }

        mRecyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        adapter = SurchargeAdapter(null).apply {
            mRecyclerView?.adapter = this
        }

        fetchBalance()

        // Tapping the already selected row does nothing. Otherwise the old row is cleared and
        // redrawn, then the new one is flagged and redrawn, so only one row shows as selected. For
        // example, moving from row 0 to row 2 calls notifyItemChanged(0) and then
        // notifyItemChanged(2).
        adapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->
            if (selectedIndex == position) {
                return@OnItemClickListener
            }
            selectedGuardian = adapter?.data?.get(position)
            if (selectedIndex != -1) {
                adapter?.data?.get(selectedIndex)?.isSelected = false
                adapter?.notifyItemChanged(selectedIndex)
            }
            selectedGuardian?.isSelected = true
            adapter?.notifyItemChanged(position)

            selectedIndex = position
        })

        mTvRecharge?.setOnClickListener {view ->
            if (ClickUtils.isViewFastClick(view)) {
                return@setOnClickListener
            }

            // The button is disabled before validation. The empty-amount branch, the server
            // response and the cancel button each re-enable it.
            mTvRecharge?.isEnabled = false

            // Only an empty field or exactly "0" is rejected here. Other input, such as "00", is
            // passed on to the server.
            if (mInputEdittext?.text.toString() == "" || mInputEdittext?.text.toString() == "0") {
                ToastUtils.showShort("充值金额不能小于1")
                mTvRecharge?.isEnabled = true
                return@setOnClickListener
            }

            if (CollectionUtils.isEmpty(adapter?.data)) {
                return@setOnClickListener
            }
            val tips = GlobalApplication.getGlobalContext().resources.getString(R.string.surcharge_tips)
            val formatTips = String.format(tips, selectedGuardian?.nickName)
            // The first callback runs on confirm and sends the order. The second runs on cancel
            // and only re-enables the button.
            DialogHelper.showCommonDialog("", formatTips, "", "",
                {
                    val params: MutableMap<String, String> = HashMap()
                    if (adapter?.data != null) {
                        params[""] = selectedGuardian?.userId.toString()
                    }
                    // The amount is sent as the raw text of the field, and the map is serialized
                    // to JSON with the selected user's id.
                    params["dcPrice"] = mInputEdittext?.text.toString()

                    // On success, balances are reloaded with requestMine false so the list and
                    // current selection stay as they are, other screens are notified through the
                    // event bus, and the field is cleared. On failure the server message is shown.
                    // In both cases the button is re-enabled.
                    AppServices.fileApi.payPayOrder(AppServices.gson2.toJson(params)) { response ->
                        if (response.success()) {
                            fetchBalance(false)
                            val refreshEvent = RefreshBalanceEvent()
                            AppConstants.eventBus.post(refreshEvent)
                            mInputEdittext?.setText("")
                            ToastUtils.showShort("")

                        } else {
                            ToastUtils.showShort(response.msg)
                        }

                        mTvRecharge?.isEnabled = true
                    }
                },
                {
                    mTvRecharge?.isEnabled = true
                })
        }
    }

    /**
     * Loads both balances and the user list. With the default requestMine true, it flags the first
     * user, makes that user the selection and replaces the adapter data. With false, it only
     * updates the two balance texts. Null data stops before any text is set, and an empty user
     * list stops after the balances are shown.
     */
    fun fetchBalance(requestMine:Boolean = true) {
        val params: MutableMap<String, String> = HashMap()
        AppServices.fileApi.getPayOrderCharging(AppServices.gson2.toJson(params)) { response ->
            if (response.success()) {
                if (response.data == null) {
                    return@getPayOrderCharging
                }
                mTvBalace?.text = response.data.blance
                mTvSurchargeBalace?.text = response.data.dcBlance.toString()

                if (CollectionUtils.isEmpty(response.data.users)) {
                    return@getPayOrderCharging
                }
                if (requestMine) {
                    response.data.users[0].isSelected = true
                    selectedGuardian = response.data.users[0]
                    adapter?.setList(response.data.users)
                }
            }
        }
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getPageName(): String {
        // The page name reported to the base class is the fixed TAG from the companion object.
        val tag = TAG
        return tag
    }

    override fun releaseData() {

    }

    companion object {

        private const val TAG = "SurchargeActivity"
    }
}
