/*
 * Shows a bottom sheet of members asking for a seat, or in dispatchMode for an order, and forwards
 * each agree or refuse to WheatApplyListener. Two paths fill the shared applyList. setApplyData
 * copies a member map given by the caller, and in dispatchMode R() also requests the first page of
 * pending dispatch applications and replaces the list with the users returned. Both paths, and the
 * agree and refuse callbacks, recompute whether the empty-state view is shown. Loaded users are
 * also cached in the static VoiceChatRoomUserData.requestWheatUser map.
 */
package com.drarerix.voice.popuwindow.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.voiceroom.VoiceApplyWheatAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.voiceroom.VoiceApplyOrderData;
import com.drarerix.voice.data.voiceroom.VoiceApplyOrderInfo;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.data.voiceroom.VoiceMemberData;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

public class VoiceApplyWheatPopup extends BottomPopupView {

    @BindView(R.id.rv_apply)
    RecyclerView rvApply;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.label)
    TextView tvLabel;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * dispatchMode picks the title text and is passed to the adapter. It is also the only case in
     * which requestApplys makes a network call. targetId is used only in that request.
     */
    private boolean dispatchMode;
    private int targetId;
    private WheatApplyListener listener;

    private VoiceApplyWheatAdapter wheatAdapter;

    /**
     * The caller's map, copied into applyList when u() runs. Later changes to it are not seen
     * unless setApplyData is called again.
     */
    private HashMap<Integer, VoiceMemberData> memberMap;

    List<VoiceMemberData> applyList = new ArrayList<>();

    public VoiceApplyWheatPopup(Context context, boolean dispatchMode, int targetId, HashMap<Integer, VoiceMemberData> memberMap, WheatApplyListener listener) {
        super(context);
        this.dispatchMode = dispatchMode;
        this.targetId = targetId;
        this.memberMap = memberMap;
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.apply_wheat_popup;
    }

    @Override
    protected void u() {
        super.u();

        ButterKnife.bind(this);
        if (dispatchMode) {
            // The label reads 点单申请 in dispatchMode and 上麦申请 otherwise.
            tvLabel.setText("点单申请");
        } else {
            tvLabel.setText("上麦申请");
        }

        rvApply.setLayoutManager(new LinearLayoutManager(getContext()));
        //申请上麦列表直接点同意邀请上麦
        wheatAdapter = new VoiceApplyWheatAdapter(getContext(), applyList, dispatchMode);
        wheatAdapter.setListener(new VoiceApplyWheatAdapter.ApplyWheatListener() {
            @Override
            public void onAgree(VoiceMemberData data) {
                if (listener != null) {
                    listener.onAgree(data);
                }
                // After the outer listener acts, the empty view is shown or hidden based on the
                // adapter's current data. If the listener removed the last row, the placeholder
                // appears.
                if (mLlEmpty != null && wheatAdapter != null) {
                    if (wheatAdapter.getData() != null && wheatAdapter.getData().size() > 0) {
                        mLlEmpty.setVisibility(View.GONE);
                    } else {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onRefuse(VoiceMemberData data) {
                if (listener != null) {
                    listener.onRefuse(data);
                }
                // Same recheck as after agree, so a refusal that empties the adapter shows the
                // placeholder.
                if (mLlEmpty != null && wheatAdapter != null) {
                    if (wheatAdapter.getData() != null && wheatAdapter.getData().size() > 0) {
                        mLlEmpty.setVisibility(View.GONE);
                    } else {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        rvApply.setAdapter(wheatAdapter);
        setApplyData(memberMap);

        ivClose.setOnClickListener(view -> onCloseClick(view));
    }

    private void onCloseClick(View view) {
        I();
    }

    @Override
    protected void R() {
        super.R();

        // Runs after the superclass step. In dispatchMode, the response replaces whatever
        // setApplyData put in from memberMap.
        requestApplys();
    }

    private void requestApplys() {
        try {
            if (dispatchMode) {
                List<Integer> states = new ArrayList<>();
                // Only state 0 is requested, with page 1 and type 1, so later pages are never
                // fetched here.
                states.add(0);

                Map params = new HashMap();
                params.put("pageNum", 1);
                params.put("type", 1);
                params.put("states", states);
                params.put("targetId", targetId);
                // The params map is serialized to JSON with AppServices.gson2, and the result is
                // handled in onApplysLoaded. Any exception thrown while building or sending the
                // request is printed and otherwise ignored.
                AppServices.httpApi.getDispatchApplyList(AppServices.gson2.toJson(params), (DataResponseListener<VoiceApplyOrderInfo>) data -> {
                    onApplysLoaded(data);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onApplysLoaded(ResponseData data) {
        // If the check fails, the server's message is shown as a short toast and the list is left
        // untouched.
        if (data.check()) {
            List<VoiceApplyOrderData> applys = ((VoiceApplyOrderInfo) data.data).getDispatchApplys();
            // An empty or missing list returns early, so the previous rows and empty-state view
            // stay as they were.
            if (CollectionUtils.isEmpty(applys)) {
                return;
            }
            // Each user is first cached by member id in the static requestWheatUser map. A
            // repeated member id overwrites the earlier cache entry, while applyList below keeps
            // every occurrence.
            for (VoiceApplyOrderData orderData : applys) {
                if (orderData.getUser() != null) {
                    VoiceChatRoomUserData.requestWheatUser.put(orderData.getUser().getMemberId(), orderData.getUser());
                }
            }

            applyList.clear();
            // Entries with a null user are skipped in both loops, so applyList can be shorter than
            // applys.
            for (VoiceApplyOrderData orderData : applys) {
                if (orderData.getUser() != null) {
                    applyList.add(orderData.getUser());
                }
            }
            if (wheatAdapter != null) {
                wheatAdapter.setData(applyList);
            }
            if (mLlEmpty != null) {
                if (applyList != null && applyList.size() > 0) {
                    mLlEmpty.setVisibility(View.GONE);
                } else {
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    public void setApplyData(HashMap<Integer, VoiceMemberData> map) {
        // When the map is non-null, applyList is rebuilt from its values in HashMap iteration
        // order. A null map keeps the old list.
        if (map != null) {
            applyList.clear();
            for (Map.Entry<Integer, VoiceMemberData> entry : map.entrySet()) {
                applyList.add(entry.getValue());
            }
            // Before u() the adapter is null, so only applyList is filled here.
            if (wheatAdapter != null) {
                wheatAdapter.setData(applyList);
            }
        }
        if (mLlEmpty != null) {
            if (applyList != null && applyList.size() > 0) {
                mLlEmpty.setVisibility(View.GONE);
            } else {
                mLlEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void O() {
        // Only writes a debug log line with the tag "tag".
        LogUtil.d("tag", "申请上麦列表 onDismiss");
    }

    @Override
    protected int F() {
        // Uses the same 58% of XPopupUtils.c(...) height rule as the match popup.
        return (int) (XPopupUtils.c(getContext()) * 0.58f);
    }

    public interface WheatApplyListener {
        void onAgree(VoiceMemberData data);

        void onRefuse(VoiceMemberData data);
    }

}
