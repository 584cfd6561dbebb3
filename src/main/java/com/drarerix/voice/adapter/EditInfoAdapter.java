/*
 * Shows a user's editable profile fields as rows, each with a name and either a value or a dimmed,
 * smaller hint when the value is empty, and opens an editor matching the row's EnumInfo kind when
 * the row is tapped. The base adapter routes full binds to bindData and clicks to onItemClick,
 * while bindPayload lets an Integer payload refresh only the value text. Nickname, sign, age and
 * label editors are popups given the row position and kind. Labels are fetched from the server and
 * stored in userLabels before their popup opens. A sex choice is written into the row data and
 * posted on the event bus as an EditInfoCallBackEvent.
 */
package com.drarerix.voice.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.EditInfoData;
import com.drarerix.voice.data.mine.UserLabelData;
import com.drarerix.voice.enums.EnumInfo;
import com.drarerix.voice.event.EditInfoCallBackEvent;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.EditInfoAgePopup;
import com.drarerix.voice.popuwindow.EditInfoInterestPopup;
import com.drarerix.voice.popuwindow.EditInfoPopup;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.share.TencentHelper;
import com.drarerix.voice.util.share.WeChatHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.ListResponseListener;

public class EditInfoAdapter extends BaseRCAdapter implements AppServices {
    private final EditInfoPopup editPopup;
    /**
     * A single age popup is reused across taps, unlike the nickname and sign editors, which are
     * built anew each time.
     */
    private final EditInfoAgePopup agePopup;


    @Override
    protected Class getViewHolderClass() {
        return RCViewHolder.class;
    }

    @Override
    protected void bindItem(BaseRCViewHolder holder_, int pos_) {
        bindData((RCViewHolder) holder_, pos_);
    }

    @Override
    protected void bindItemExtra(BaseRCViewHolder holder_, int pos_, View view_) {
        onItemClick((RCViewHolder) holder_, pos_, view_);
    }

    /**
     * Every bind with the payload list, including one with an empty list, goes through
     * bindPayload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayload((RCViewHolder) holder, position, payloads);
    }

    /**
     * Empty payloads mean a full rebind, through the base class so that the row's click view is
     * registered. Only the first payload is inspected, and if it is not an Integer the row keeps
     * its old content.
     */
    public void bindPayload(RCViewHolder holder_, int pos_, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder_, pos_);
        } else if (payloads.size() > 0) {
            // An Integer payload only refreshes the value text
            if (payloads.get(0) instanceof Integer) {
                EditInfoData editInfoData = (EditInfoData) getItem(pos_);
                // If getItem yields null the row is left untouched.
                if (editInfoData != null) {
                    // Same styling rule as bindData: the hint is shown at alpha 0.5 and size 12, a
                    // value at full alpha and size 14; both places must change together.
                    if (TextUtils.isEmpty(editInfoData.value)) {
                        holder_.ValueText.setText(editInfoData.hint);
                        holder_.ValueText.setAlpha(0.5f);
                        holder_.ValueText.setTextSize(12);
                    } else {
                        holder_.ValueText.setText(editInfoData.value);
                        holder_.ValueText.setAlpha(1);
                        holder_.ValueText.setTextSize(14);
                    }
                }
            }
        }
    }

    public EditInfoAdapter(Context context) {
        super(context);
        // mContext is only available after the super call, so both popups are built after it.
        editPopup = new EditInfoPopup(mContext);
        agePopup = new EditInfoAgePopup(mContext);
    }

    @Override
    public long getItemId(int pos_) {
        // Ids equal positions, so a row's id follows its place in the list rather than its data.
        return pos_;
    }


    protected void bindData(RCViewHolder holder_, int position_) {
        // RootView is registered with the base adapter on every bind; onItemClick acts only on
        // taps on that view.
        addClickView(holder_.RootView);
        EditInfoData editInfoData = (EditInfoData) getItem(position_);
        holder_.NameText.setText(editInfoData.desName);
        if (TextUtils.isEmpty(editInfoData.value)) {
            holder_.ValueText.setText(editInfoData.hint);
            holder_.ValueText.setAlpha(0.5f);
            holder_.ValueText.setTextSize(12);
        } else {
            holder_.ValueText.setText(editInfoData.value);
            holder_.ValueText.setAlpha(1);
            holder_.ValueText.setTextSize(14);
        }
    }

    /**
     * A tap that ClickUtils.isFastClick() reports as a repeat is dropped.
     */
    protected void onItemClick(RCViewHolder holder_, int position_, View view_) {
        EditInfoData editInfoData = (EditInfoData) getItem(position_);
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Taps on any other registered view do nothing.
        if (view_ == holder_.RootView) {
            switch (editInfoData.enumInfo) {
                case NICKNAME:
                    // Users whose userRole is 2 cannot edit their nickname; the tap is ignored.
                    if (UserManager.getUserInfo().userRole == 2) {
                        return;
                    }

                    // A new text editor is built for each tap and given the row position, kind and
                    // current value; the SIGN case differs only in its texts and in the numeric
                    // argument, 8 here and 50 there.
                    new XPopup
                            .Builder(mContext)
                            .f(Boolean.valueOf(true))
                            .e(Boolean.valueOf(true))
                            .a(true)
                            .f(true)
                            .e(true)
                            .d(Boolean.valueOf(true))
                            .a(new EditInfoPopup(mContext, "编辑你的昵称", 8, "一个独特的昵称更容易让对方记住你哦～", true, "请输入昵称", position_, editInfoData.enumInfo, editInfoData.value))
                            .i();
                    break;
                case SIGN:
                    new XPopup
                            .Builder(mContext)
                            .f(Boolean.valueOf(true))
                            .e(Boolean.valueOf(true))
                            .a(true)
                            .f(true)
                            .e(true)
                            .d(Boolean.valueOf(true))
                            .a(new EditInfoPopup(mContext, "编辑你的个性签名", 50, "一个独特的签名更容易让对方记住你哦～", true, "请输入签名", position_, editInfoData.enumInfo, editInfoData.value))
                            .i();
                    break;
                case AGE:
                    // updateValue must run before the popup is shown, so it carries this row's
                    // position and kind rather than those of the previously tapped row.
                    agePopup.updateValue("你的年龄是？", position_, editInfoData.enumInfo);
                    new XPopup
                            .Builder(mContext)
                            .f(Boolean.valueOf(false))
                            .a(true)
                            .f(true)
                            .e(true)
                            .d(Boolean.valueOf(true))
                            .a(agePopup)
                            .i();
                    break;
                case LABEL:
                    // The label popup opens only after the server reply passes its check; on a
                    // failed check nothing is shown.
                    requestLabels(position_, editInfoData.lable, editInfoData.enumInfo);
                    break;
                case SEX:
                    // Sex can be changed only while sexState is 0; any other state ignores the
                    // tap.
                    if (editInfoData.sexState == 0) {
                        showSexDialog(editInfoData, position_);
                    }
                    break;
                case QQ:
                    // A QQ login starts only when the hint equals the literal shown; any other
                    // hint leaves the tap without effect.
                    if ("未绑定".equals(editInfoData.hint)) {
                        TencentHelper.login();
                    }

                    break;
                case WX:
                    // Same rule as QQ: a WeChat login starts only when the hint equals that
                    // literal.
                    if ("未绑定".equals(editInfoData.hint)) {
                        WeChatHelper.login();
                    }
                    break;
                case IMAGE_PHOTO:
                    // Opens the album screen, passing the item's albumJson.
                    activityRouter.openAlbum(editInfoData.albumJson).start(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends a JSON body holding only the current user's userId. When the reply passes check(), its
     * data replaces userLabels and the label popup opens with this row's position, kind and label
     * text.
     */
    public void requestLabels(final int position_, String label_, EnumInfo enumInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserManager.getUserId());
        httpApi.getUserLabels(gson2.toJson(map), (ListResponseListener<UserLabelData>) responseList_ -> {
            if (responseList_.check()) {
                userLabels = responseList_.data;
                _showPopup(position_, enumInfo, label_);
            }
        });
    }

    /**
     * Holds the label list from the last successful request and starts empty; every label popup
     * reads it.
     */
    List<UserLabelData> userLabels = new ArrayList<>();
    /**
     * Maps the picker's index back to the stored value: index 0 and 1 match the picker's two items
     * in order.
     */
    private String[] sexNames = {"男生", "女生"};
    /**
     * Stays -1 until pickSex first runs, then holds 0 or 1.
     */
    int selectedSexIndex = -1;

    /**
     * Uses whatever userLabels holds at call time, which requestLabels fills just before calling
     * this.
     */
    private void _showPopup(final int position_, EnumInfo enumInfo, String value) {
        new XPopup
                .Builder(mContext)
                .f(Boolean.valueOf(false))
                .a(true)
                .f(true)
                .d(Boolean.valueOf(true))
                .e(true)
                .a(new EditInfoInterestPopup(mContext, "我的标签", 3, position_, enumInfo, userLabels, value))
                .i();
    }

    private void pickSex(final EditInfoData editInfoData_,final int position_) {
        // Preselects 0 only when value equals sexNames[0]; any other value preselects 1. A null
        // value throws here.
        selectedSexIndex = editInfoData_.value.equals(sexNames[0]) ? 0 : 1;
        // Shows the two choices as a bottom list, passing the preselected index; the callback
        // receives the picked index.
        new XPopup
                .Builder(mContext)
                .d(Boolean.valueOf(true))
                .e(true)
                .b("", new String[]{"男生", "女生"}, new int[]{}, selectedSexIndex, (index, text) -> {
                    selectedSexIndex = index;
                    // The assignment stores the picked name in the row data and passes the same
                    // string to the event. For example, picking index 1 sets value to sexNames[1],
                    // so the next pickSex preselects 1.
                    eventBus.post(new EditInfoCallBackEvent(editInfoData_.value = sexNames[index], position_, EnumInfo.SEX));
                }, 0, R.layout.common_bottom_item)
                .i();
    }

    private void showSexDialog(final EditInfoData editInfoData_, final int position_) {
        Activity activity = GlobalApplication.getLatestActivity();
        // Without a current activity there is nothing to host the dialog, so the tap is dropped.
        if (activity == null) {
            return;
        }

        View view = LayoutInflater.from(activity).inflate(
                R.layout.upgrade_sex_dialog, null);

        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Translucent_NoTitle)
                .setCancelable(false)
                .show();
        // The width is 240dp converted to pixels, and -2 is WRAP_CONTENT for the height.
        dialog.getWindow().setLayout(DensityUtil2.dp2px(mContext, 240.0f), -2);
        dialog.setContentView(view);

        final View closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> dialog.dismiss());

        final View updateView = view.findViewById(R.id.rtv_update);
        // The sex picker is requested before this dialog is dismissed; the close button only
        // dismisses.
        updateView.setOnClickListener(v -> {
            pickSex(editInfoData_,position_);
            dialog.dismiss();
        });
    }

    /**
     * Rows use the item_edit_info layout; the three fields are filled by
     * EditInfoAdapter$RCViewHolder_ViewBinding.
     */
    @Layout2(layoutId = R.layout.item_edit_info)
    static class RCViewHolder extends BaseRCViewHolder {
        @BindView(R.id.name_text)
        TextView NameText;
        @BindView(R.id.value_text)
        TextView ValueText;
        @BindView(R.id.root_view)
        View RootView;

        public RCViewHolder(View itemView) {
            super(itemView);
        }
    }
}
