/*
 * Shows a bottom popup that lists fleets for the current chat room and forwards taps to a
 * FleetActionListener. The u override binds the views, sets up the adapter and fills it from the
 * shared VoiceChatRoomUserData.fleetDataList. The R override then queries the server, and
 * onFleetListLoaded writes the reply into both this popup's list and the shared list before
 * refreshing the adapter and the empty view. Taps do nothing until setListener has been called.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.voiceroom.VoiceFleetAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceFleetListData;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.ListResponseListener;
import aldevel.appbase.net.ResponseList;

public class VoiceFleetListBottomPopup extends BottomPopupView {

    @BindView(R.id.rv_fleet_list)
    RecyclerView mRvFleetList;
    /**
     * Replaced by the constructor argument, then by VoiceChatRoomUserData.fleetDataList once
     * loadFleetData runs.
     */
    private List<VoiceFleetListData> fleetList = new ArrayList<>();
    @BindView(R.id.cl_fleet_empty)
    ConstraintLayout clFleetEmpty;
    private VoiceFleetAdapter fleetAdapter;
    @BindView(R.id.tv_create_room)
    RoundTextView tvCreateRoom;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private FleetActionListener listener;

    public void setListener(FleetActionListener listener) {
        this.listener = listener;
    }

    public VoiceFleetListBottomPopup(Context context, List<VoiceFleetListData> fleetList) {
        super(context);
        this.fleetList = fleetList;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        // The adapter starts with null data; its rows come from loadFleetData just below and from
        // the server reply.
        mRvFleetList.setLayoutManager(new LinearLayoutManager(getContext()));
        fleetAdapter = new VoiceFleetAdapter(null);
        mRvFleetList.setAdapter(fleetAdapter);
        //点击子控件id
        fleetAdapter.addChildClickViewIds(new int[]{R.id.tv_fleet_status, R.id.tv_fleet_close});
        fleetAdapter.setOnItemChildClickListener((adapter, view, position) ->
                VoiceFleetListBottomPopup.this.onItemChildClick(adapter, view, position));
        // Runs after the adapter and clFleetEmpty are bound, so the null checks inside
        // loadFleetData pass here.
        loadFleetData();
        tvCreateRoom.setOnClickListener(this::onCreateRoomClick);
        btnSubmit.setOnClickListener(this::onSubmitClick);
        ivClose.setOnClickListener(this::onCloseClick);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        // Position indexes the list returned by fleetAdapter.getData(). A null entry is ignored.
        VoiceFleetListData itemData = fleetAdapter.getData().get(position);
        if (itemData == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.tv_fleet_status) {
            if (null != listener) {
                listener.onStatusClick(itemData);
            }
        } else if (id == R.id.tv_fleet_close) {
            if (null != listener) {
                listener.onCloseFleet(itemData);
            }
        }
    }


    /**
     * Creating a room and submitting both end in onActionDone, so the listener cannot tell them
     * apart.
     */
    private void onCreateRoomClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (null != listener) {
            listener.onActionDone();
        }
    }

    private void onSubmitClick(View view) {
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        if (null != listener) {
            listener.onActionDone();
        }
    }

    private void onCloseClick(View view) {
        I();
    }

    @Override
    protected void R() {
        super.R();
        // Any exception while building or sending the request is printed and swallowed, which
        // leaves the cached list on screen.
        try {
            //加载数据
            List<Integer> typeList = new ArrayList<>();
            typeList.add(1);
            typeList.add(2);
            Map<String, Object> params = new HashMap<>();
            params.put("chatRoomId", VoiceChatRoomUserData.roomId);
            params.put("gameTypes", typeList);
            // The map becomes one JSON string, chatRoomId plus gameTypes [1,2], which is handed to
            // queryFleetList.
            String jsonString = AppServices.gson2.toJson(params);
            AppServices.httpApi.queryFleetList(jsonString,
                    (ListResponseListener<VoiceFleetListData>) fleetListData -> onFleetListLoaded(fleetListData));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onFleetListLoaded(ResponseList<VoiceFleetListData> fleetListData) {
        // A failed check changes nothing, so the list shown from the shared cache stays visible.
        if (fleetListData.check()) {
            List<VoiceFleetListData> records = fleetListData.data;
            fleetList.clear();
            fleetList.addAll(records);

            // Mirrors the reply into the shared static list, which the next popup's loadFleetData
            // reads before its own request returns.
            VoiceChatRoomUserData.fleetDataList.clear();
            VoiceChatRoomUserData.fleetDataList.addAll(records);

            if (fleetAdapter != null) {
                fleetAdapter.setList((Collection) fleetList);
            }

            if (clFleetEmpty != null) {
                // The empty view shows for a null or empty list and hides otherwise; for example,
                // two records hide it.
                if (fleetList != null && fleetList.size() > 0) {
                    clFleetEmpty.setVisibility(View.GONE);
                } else {
                    clFleetEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Public so callers can redisplay the shared cache. It points fleetList at the static list
     * rather than copying it, so later changes to one show up in the other.
     */
    public void loadFleetData() {
        fleetList = VoiceChatRoomUserData.fleetDataList;
        if (fleetAdapter != null) {
            fleetAdapter.setList((Collection) fleetList);
        }

        if (clFleetEmpty != null) {
            if (fleetList != null && fleetList.size() > 0) {
                clFleetEmpty.setVisibility(View.GONE);
            } else {
                clFleetEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int F() {
        // Returns 58 percent of XPopupUtils.c for this context, truncated toward zero; for
        // example, 2000 gives 1160.
        float percent = 0.58f;
        return (int) (XPopupUtils.c(getContext()) * percent);
    }

    @Override
    protected int t() {
        return R.layout.popup_voice_fleet;
    }

    /**
     * Callbacks to the popup's host. onActionDone serves the create-room and submit buttons; the
     * other two serve a fleet row's status and close controls, and each receives that row's data.
     */
    public interface FleetActionListener {
        void onActionDone();

        void onStatusClick(VoiceFleetListData itemData);

        void onCloseFleet(VoiceFleetListData itemData);
    }
}
