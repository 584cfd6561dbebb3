/*
 * Home tab with a horizontally scrolling, auto-polling list of anchors above three buttons whose
 * images, labels and targets come from the server. initViews sizes the list, wires the buttons,
 * requests the anchor list and loads the buttons; updateAnchors fills the adapter. Polling is
 * stopped on pause and when hidden, and restarted when shown again or resumed after a pause, but
 * only if more than five anchors are held. The first button chains enterRoom, joinRoom and
 * joinVoiceRoom to open a voice room; the other two post a CurrentItemEvent when their type is 2.
 */
package com.drarerix.voice.ui.fragment.main

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.drarerix.voice.R
import com.drarerix.voice.adapter.HomeNewAdapter
import com.drarerix.voice.data.HomeAanchorsData
import com.drarerix.voice.data.chatroom.EnterRoomData
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData
import com.drarerix.voice.data.voiceroom.VoiceTokenData
import com.drarerix.voice.event.CurrentItemEvent
import com.drarerix.voice.manage.UserManager
import com.drarerix.voice.ui.base.BaseFragment
import com.drarerix.voice.ui.base.callback.LazyLoadable
import com.drarerix.voice.util.ClickUtils
import com.drarerix.voice.util.DensityUtil2
import com.drarerix.voice.util.ImageLoadUtils
import com.drarerix.voice.view.AutoPollNewRecyclerView
import aldevel.appbase.layout.Layout2
import aldevel.appbase.net.DataResponseListener
import aldevel.appbase.net.ResponseData
import aldevel.appbase.util.ScreenUtils

@Layout2(layoutId = R.layout.fragment_new_home)
class FragmentNewHome : BaseFragment(), View.OnClickListener, LazyLoadable {

    private var adapter: HomeNewAdapter? = null

    @JvmField
    @BindView(R.id.tv_name)
    var tvName: TextView? = null

    @JvmField
    @BindView(R.id.tv_dating_party)
    var tvDatingParty: TextView? = null

    @JvmField
    @BindView(R.id.tv_game_team)
    var tvGameTeam: TextView? = null

    @JvmField
    @BindView(R.id.rlayout)
    var mRlayout: RelativeLayout? = null

    /**
     * Set by onPause so that onResume restarts polling only when a pause came before it.
     */
    private var wasPaused = false

    @JvmField
    @BindView(R.id.iv_speech_matching)
    var ivSpeechMatching: ImageView? = null

    @JvmField
    @BindView(R.id.iv_dating_party)
    var ivDatingParty: ImageView? = null

    @JvmField
    @BindView(R.id.iv_game_team)
    var ivGameTeam: ImageView? = null

    @JvmField
    @BindView(R.id.speech_matching)
    var speechMatching: RelativeLayout? = null

    @JvmField
    @BindView(R.id.dating_party)
    var mDatingParty: RelativeLayout? = null

    @JvmField
    @BindView(R.id.game_team)
    var mGameTeam: RelativeLayout? = null

    @JvmField
    @BindView(R.id.recyclerView)
    var recyclerView: AutoPollNewRecyclerView? = null

    private var layoutManager: LinearLayoutManager? = null

    private var speechMatchingTargetId: Long? = 0L

    /**
     * Type defaults to 2, so a click before loadButtons answers still posts an event, with target
     * id 0.
     */
    private var datingPartyType: Int? = 2

    private var datingPartyTargetId: Long? = 0L

    private var gameTeamType: Int? = 2

    private var gameTeamTargetId: Long? = 0L

    override fun getPageName(): String {
        return TAG
    }

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            // Elvis binds tighter than the comparison, so a null adapter or list counts as 0 and
            // polling stays off.
            if (adapter?.anchors?.size ?: 0 > 5) {
                recyclerView?.startPolling()
            }
            wasPaused = false
        }
    }

    override fun onPause() {
        super.onPause()
        recyclerView?.stopPolling()
        wasPaused = true
    }

    override fun initViews() {
        // The list is pushed down by the status bar height plus 22dp, which assumes its parent is
        // a RelativeLayout.
        var layoutParams = recyclerView?.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(0, DensityUtil2.getStatusBarHeight(activity).toInt() + DensityUtil2.dp2px(context, 22f).toInt(), 0, 0)
        recyclerView?.layoutParams = layoutParams

        //条目高度=(屏幕尺寸-状态栏高度+12dp-顶部布局高度-60dp-30dp)/3
        val newHeight = ((resources.displayMetrics.heightPixels - DensityUtil2.getStatusBarHeight(activity).toInt() + DensityUtil2.dp2px(context, 12f).toInt()
                - mRlayout!!.height - DensityUtil2.dp2px(context, 60f).toInt() - DensityUtil2.dp2px(context, 30f).toInt()) / 3)

        // The item height depends on mRlayout already being measured, since its height is 0 before
        // layout. For example, with screen 2000, status bar 80, density 3 (12dp=36, 60dp=180,
        // 30dp=90) and mRlayout 400: (2000-80+36-400-180-90)/3 = 1286/3 = 428 with integer
        // division.
        adapter = HomeNewAdapter(newHeight)
        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL,false)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = adapter

        speechMatching?.setOnClickListener { view ->
            if (ClickUtils.isViewFastClick(view)) {
                return@setOnClickListener
            }
            requestEnterRoom()

        }

        mDatingParty?.setOnClickListener { view ->
            if (ClickUtils.isViewFastClick(view)) {
                return@setOnClickListener
            }
            // Type 2 posts CurrentItemEvent(2, targetId narrowed by toInt); type 4 and any other
            // value do nothing.
            when(datingPartyType){
                2 ->{
                    eventBus.post(datingPartyTargetId?.let { CurrentItemEvent(2,it.toInt()) })
                }
                4 ->{}
            }
        }

        mGameTeam?.setOnClickListener { view ->
            if (ClickUtils.isViewFastClick(view)) {
                return@setOnClickListener
            }
            when(gameTeamType){
                2 ->{
                    eventBus.post(gameTeamTargetId?.let { CurrentItemEvent(2,it.toInt()) })
                }
                4 ->{}
            }
        }
        val params = HashMap<String, Any>()
        // An empty map is sent as the request body; the callback switches to the UI thread, and is
        // dropped if the fragment has no activity.
        httpApi.getHomeAnchorList(gson.toJson(params)
        ) { response ->
            if(response.success()){
                activity?.runOnUiThread { updateAnchors(response, this@FragmentNewHome) }
            }
        }
        // Buttons are loaded here and again on each onSelected.
        loadButtons()

    }

    override fun initData() {}

    /**
     * Only filters fast clicks; no view action follows.
     */
    override fun onClick(v: View) {
        if (ClickUtils.isViewFastClick(v)) {
            return
        }
    }

    override fun onSelected() {
        loadButtons()
    }

    /**
     * Hiding stops polling; showing again applies the same more-than-five rule as onResume,
     * without needing a prior pause.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden){
            recyclerView?.stopPolling()
        }else{
            if (adapter?.anchors?.size ?: 0 > 5) {
                recyclerView?.startPolling()
            }
        }
    }

    /**
     * home is the fragment whose adapter and list are updated; a null data object or anchor list
     * leaves everything unchanged.
     */
    private fun updateAnchors(response: ResponseData<*>, home: FragmentNewHome) {
        val anchorsData = response.data as HomeAanchorsData?
        anchorsData?.anchors?.let {

            home.adapter?.addAnchors(it)
            // Counts only the anchors in this response, using the same more-than-five rule as
            // onResume.
            if(it.size > 5){
                home.recyclerView?.startPolling()
            }

        }
    }

    /**
     * Buttons map by position: index 0 to speech matching, 1 to dating party, 2 to game team.
     * Index 0 uses iconImgLeft, the others iconImgRight. With a two-item list, only the first two
     * are updated and the game team keeps its previous image, text, type and target; items past
     * index 2 are ignored.
     */
    fun loadButtons() {
        val params = HashMap<String, Any>()
        httpApi.getHomeButtonList(gson.toJson(params)
        ) { response ->
            if(response.success()){
                val homeButtonsData = response.data
                if(homeButtonsData!= null){
                    homeButtonsData.buttons?.let {
                        try {
                            if(it.size >= 1){
                                ImageLoadUtils.loadBackgroundImageWithSize(ivSpeechMatching, it.get(0).iconImgLeft, R.mipmap.speech_matching_bg)
                                tvName?.text = it.get(0).name
                                speechMatchingTargetId = it.get(0).targetId
                            }
                            if(it.size >= 2){
                                ImageLoadUtils.loadBackgroundImageWithSize(ivDatingParty, it.get(1).iconImgRight, R.mipmap.dating_party_bg)
                                tvDatingParty?.text = it.get(1).name
                                // A null type keeps the previous type instead of clearing it.
                                datingPartyType = it.get(1).type ?: datingPartyType
                                datingPartyTargetId = it.get(1).targetId
                            }
                            if(it.size >= 3){
                                ImageLoadUtils.loadBackgroundImageWithSize(ivGameTeam, it.get(2)?.iconImgRight, R.mipmap.game_team_bg)
                                tvGameTeam?.text = it.get(2).name
                                gameTeamType = it.get(2).type ?: gameTeamType
                                gameTeamTargetId = it.get(2).targetId
                            }
                        }catch (e:Exception){
                            // Any exception is only printed, and buttons updated before it keep
                            // their new values.
                            e.printStackTrace()
                        }

                    }
                }
            }

        }
    }
    companion object {

        private const val TAG = "FragmentNewHome"
    }

    /**
     * Two chained requests: enterRoom with an empty body yields a room id, then joinRoom sends
     * that id with the current user's id. If either check fails, nothing further happens.
     */
    fun requestEnterRoom() {
        val jsonRoot = HashMap<String, Any>()

        httpApi.enterRoom(gson.toJson(jsonRoot),
                DataResponseListener<EnterRoomData> { response ->
                    if (response.check()) {
                        val enterRoomData = response.data as EnterRoomData
                        val roomId = enterRoomData.roomId

                        val jsonObject = HashMap<String, Any>()
                        jsonObject["chatRoomId"] = roomId
                        jsonObject["toUserId"] = UserManager.getUserInfo().userId

                        httpApi.joinRoom(gson.toJson(jsonObject),
                                DataResponseListener<VoiceTokenData> { response ->
                                    joinVoiceRoom(roomId, this@FragmentNewHome, response)
                                })
                    }
                })
    }

    private fun joinVoiceRoom(roomId: Int?, home: FragmentNewHome, response: ResponseData<*>) {
        // Navigation happens only when the joinRoom response passes check, using the fragment's
        // context.
        if (response.check()) {
            // 0 when already serving in this room, otherwise 1
            activityRouter.openVoiceChatRoom(TAG, roomId!!, if (VoiceChatRoomUserData.roomId == roomId && VoiceChatRoomUserData.isService) 0 else 1)
                    .navigate(home.context)
        }
    }
}
