/*
 * Shows the user's personalized dress items in a list and lets the user wear or take off an item
 * with the row's button. bindItem draws each row: the icon is either an SVGA animation or a still
 * image, and the layout is chosen by viewType. It also remembers the last bound worn row in
 * wornHolder and wornPosition. A button click goes through bindItemExtra to requestWear or
 * requestTakeOff, which send a status update. On a zero response code they restyle the row and
 * demote the previously worn row. Item state 0 shows 佩戴 (wear), 1 shows 取消 (cancel) and 2 shows a
 * disabled 已失效 (expired) label.
 */
package com.drarerix.voice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.mine.PersonalizedItemData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.util.DateTimeUtils;
import aldevel.appbase.util.ToastUtils;
import aldevel.appbase.net.ResponseData;

public class PeopleDressAdapter extends BaseRCAdapter<PeopleDressAdapter.RCViewHolder> implements AppServices {
    private Context context;
    /**
     * Selects the row layout: 6 shows the named layout (ll_name) with the tv_wear button, and any
     * other value shows the dress layout (ll_dress) with wear_text.
     */
    private int viewType;
    private RCViewHolder wornHolder;
    /**
     * Position of the last bound row whose state is 1, or -1 if no such row has been bound
     * yet. wornHolder is the holder bound at that time.
     */
    private int wornPosition=-1;

    public PeopleDressAdapter(Context context, int viewType) {
        super(context);
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    protected Class getViewHolderClass() {
        return RCViewHolder.class;
    }

    @Override
    protected void bindItem(final RCViewHolder holder, final int position) {
        // Both buttons are registered on every bind even though only one is visible; bindItemExtra
        // compares the clicked view against both.
        addClickView(holder.WearText);
        addClickView(holder.mTvWear);
        // The cast requires every item in this adapter to be a PersonalizedItemData.
        final PersonalizedItemData data = (PersonalizedItemData) getItem(position);
        // Icons ending in .svga, in any letter case, are played as animations; any other icon,
        // including an empty one, goes to the image loader.
        if(!TextUtils.isEmpty(data.personalityIcon)&& data.personalityIcon.toLowerCase().endsWith(".svga")){
            holder.mSvgImage.setVisibility(View.VISIBLE);
            holder.DressImage.setVisibility(View.GONE);
            final String icon = data.personalityIcon;
            // The tag records which icon this holder currently shows. When the holder is rebound
            // to another row before the decode finishes, the callback sees a different tag.
            holder.mSvgImage.setTag(icon);
            try {
                SVGAParser.a.b().decodeFromURL(new URL(data.personalityIcon), new SVGAParser.ParseCompletion() {
                    @Override
                    public void a(SVGAVideoEntity entity) {
                        // Stale result: the holder now shows another icon, or a non-SVGA row that
                        // cleared the tag, so this entity is dropped.
                        if(!icon.equals(holder.mSvgImage.getTag())){
                            return;
                        }
                        holder.mSvgImage.f();
                        // In the SVGA player a loop count of 0 repeats the animation without end.
                        holder.mSvgImage.setLoops(0);
                        holder.mSvgImage.setVideoItem(entity);
                        holder.mSvgImage.stepToFrame(0, true);
                        holder.mSvgImage.startAnimation();
                    }

                    @Override
                    public void a() {

                    }
                }, null);
            } catch (MalformedURLException e) {
                // With a malformed URL nothing is decoded, and the SVGA view, already made
                // visible, gets no new animation.
                e.printStackTrace();
            }

        }else {
            holder.mSvgImage.setVisibility(View.GONE);
            // Clearing the tag makes any pending SVGA decode for this holder discard its result.
            holder.mSvgImage.setTag(null);
            holder.DressImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageFullCache(holder.DressImage, data.personalityIcon);
        }
        // Only state 1 counts as worn here.
        if(data.state==1){
            // Rows bind in whatever order scrolling requests, so this holds the most recently
            // bound worn row.
            wornHolder=holder;
            wornPosition=position;
        }
        // Each state sets the label and enabled flag on the active layout's button, then its
        // colour. A state other than 0, 1 or 2 leaves the button as the recycled holder had it.
        if (data.state == 0) {//佩戴
            if(viewType==6){
                holder.mTvWear.setText("佩戴");
                holder.mTvWear.setEnabled(true);
            }else {
                holder.WearText.setText("佩戴");
                holder.WearText.setEnabled(true);
            }
            setWearButtonState(holder, 0);
        } else if(data.state == 1) {//取消
            if(viewType==6){
                holder.mTvWear.setText("取消");
                holder.mTvWear.setEnabled(true);
            }else {
                holder.WearText.setText("取消");
                holder.WearText.setEnabled(true);
            }
            setWearButtonState(holder, 1);
        }else if(data.state == 2){//已失效
            if(viewType==6){
                holder.mTvWear.setText("已失效");
                holder.mTvWear.setEnabled(false);
            }else {
                holder.WearText.setText("已失效");
                holder.WearText.setEnabled(false);
            }
            setWearButtonState(holder, 2);
        }
        if(viewType==6){
            holder.layoutName.setVisibility(View.VISIBLE);
            holder.layoutDress.setVisibility(View.GONE);
            // In the named layout the icon is also loaded into iv_dress, separately from the SVGA
            // branch above.
            ImageLoadUtils.loadImageFullCache(holder.iVDress, data.personalityIcon);
            // denominationType 2 shows 年冠 (year), 1 shows 月冠 (month), and any other value falls
            // back to 日冠 (day).
            if(data.denominationType == 2){
                holder.mTvName.setText("年冠");
            }else if(data.denominationType == 1){
                holder.mTvName.setText("月冠");
            }else {
                holder.mTvName.setText("日冠");
            }
            holder.DressNamedText.setText(MessageFormat.format("冠名者: {0}", data.nickName));
            holder.DressNamedContentText.setText(MessageFormat.format("冠名内容: {0}", data.personalityName));
            holder.mTvTime.setVisibility(View.VISIBLE);
            // An empty string from formatDuration is treated as expired, which gives the grey
            // colour and the expired label. Otherwise the remaining duration is shown in the
            // darker colour.
            if(DateTimeUtils.formatDuration(data.effectiveTime).equals("")){
                holder.mTvTime.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.mTvTime.setText("剩余时间:已失效");
            }else {
                holder.mTvTime.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
                holder.mTvTime.setText("剩余时间:" + DateTimeUtils.formatDuration(data.effectiveTime));
            }
        }else {
            holder.layoutDress.setVisibility(View.VISIBLE);
            holder.layoutName.setVisibility(View.GONE);
            holder.DressNameText.setText(data.personalityName);
            holder.DressTimeText.setVisibility(View.VISIBLE);
            if(DateTimeUtils.formatDuration(data.effectiveTime).equals("")){
                holder.DressTimeText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.DressTimeText.setText("剩余时间:已失效");
            }else {
                holder.DressTimeText.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
                holder.DressTimeText.setText("剩余时间:" + DateTimeUtils.formatDuration(data.effectiveTime));
            }
        }
    }

    /**
     * Changes only the solid background colour of the active layout's button, then applies it.
     * State 0 gets color_A532FF, and states 1 and 2 get black_20. For any other state apply reuses
     * the helper's current colour.
     */
    private void setWearButtonState(RCViewHolder holder, int state) {
        if(viewType==6){
            RoundHelper helper = holder.mTvWear.getHelper();
            switch (state) {
                case 0://佩戴
                    helper.setSolidColor(ContextCompat.getColor(context, R.color.color_A532FF));
                    break;
                case 1://取消
                    helper.setSolidColor(ContextCompat.getColor(context, R.color.black_20));
                    break;
                case 2://已失效
                    helper.setSolidColor(ContextCompat.getColor(context, R.color.black_20));
                    break;
            }
            helper.apply();
        }else {
            RoundHelper helper = holder.WearText.getHelper();
            switch (state) {
                case 0://佩戴
                    helper.setSolidColor(ContextCompat.getColor(context, R.color.color_A532FF));
                    break;
                case 1://取消
                    helper.setSolidColor(ContextCompat.getColor(context, R.color.black_20));
                    break;
                case 2://已失效
                    helper.setSolidColor(ContextCompat.getColor(context, R.color.black_20));
                    break;
            }
            helper.apply();
        }

    }

    /**
     * Only the two wear buttons act here. State 0 requests wearing and state 1 requests taking
     * off. State 2 rows have a disabled button and nothing happens for them.
     */
    @Override
    protected void bindItemExtra(final RCViewHolder holder, final int position, final View view) {
        final PersonalizedItemData data = (PersonalizedItemData) getItem(position);
        if (view == holder.WearText || view == holder.mTvWear) {
            if (data.state == 0) {
                requestWear(holder, position);
            } else if(data.state == 1){
                requestTakeOff(holder, position);
            }
        }

    }

    /**
     * Sends personalityStatus 1 with the item's type and id and the current user id as a JSON
     * body. The holder and position captured at click time are passed on to onWearResponse.
     */
    private void requestWear(RCViewHolder holder, int position) {
        PersonalizedItemData data = (PersonalizedItemData) getItem(position);
        Map<String, Object> map = new HashMap<>();
        map.put("personalizedTypeId", data.personalityType);
        map.put("personalityId", data.personalityId);
        map.put("userId", UserManager.getUserId());
        map.put("personalityStatus", 1);
        fileApi.updatePersonalityStatus(gson2.toJson(map), responseData -> {
            onWearResponse(holder, data,position, responseData);
        });
    }

    /**
     * On success it first demotes the tracked worn row, then marks this row worn and tracks it. On
     * failure it shows the server message and leaves every state unchanged.
     */
    private void onWearResponse(RCViewHolder holder, PersonalizedItemData data,int position, ResponseData responseData) {
        if (responseData.code == 0) {
            if(wornHolder!=null&&wornPosition!=-1){
                // The old holder is touched directly only while it is still bound to wornPosition,
                // because a recycled holder belongs to another row. Example: wornPosition 3 with
                // the holder now at 10 gives false, so only the data and notifyItemChanged(3)
                // update row 3.
                boolean wornBound = wornHolder.getAdapterPosition()==wornPosition;
                if(wornBound&&viewType==6){
                    wornHolder.mTvWear.setText("佩戴");
                }else if(wornBound){
                    wornHolder.WearText.setText("佩戴");
                }
                // The old item is reset whatever its holder shows, unless it is expired (state 2),
                // in which case it keeps its state.
                PersonalizedItemData data1 = (PersonalizedItemData) getItem(wornPosition);
                //判断是不是是已失效状态
                if(data1.state!=2){
                    data1.state=0;
                    if(wornBound){
                        setWearButtonState(wornHolder, data1.state);
                    }
                    // The rebind redraws the row from its new state even when its holder was not
                    // touched directly.
                    notifyItemChanged(wornPosition);
                }
            }
            if(viewType==6){
                holder.mTvWear.setText("取消");
            }else {
                holder.WearText.setText("取消");
            }
            setWearButtonState(holder, 1);
            data.state = 1;
            notifyItemChanged(position);
            // Set after notifyItemChanged. A later rebind of this row in bindItem assigns the same
            // values again, because its state is now 1.
            wornPosition=position;
            wornHolder=holder;
        } else {
            ToastUtils.showShort(responseData.msg);
        }
    }

    /**
     * Same request as requestWear, but with personalityStatus 0.
     */
    private void requestTakeOff(RCViewHolder holder, int position) {
        PersonalizedItemData data = (PersonalizedItemData) getItem(position);
        Map<String, Object> map = new HashMap<>();
        map.put("personalizedTypeId", data.personalityType);
        map.put("personalityId", data.personalityId);
        map.put("userId", UserManager.getUserId());
        map.put("personalityStatus", 0);
        fileApi.updatePersonalityStatus(gson2.toJson(map), responseData -> {
            onTakeOffResponse(holder, data, responseData);
        });
    }

    /**
     * On success both buttons' labels are set, because only one is visible. The colour is reset
     * and the item's state becomes 0. wornHolder is cleared while wornPosition keeps its value, so
     * the next wear skips the demotion step until a rebind of a worn row sets wornHolder again.
     */
    private void onTakeOffResponse(RCViewHolder holder, PersonalizedItemData data, ResponseData responseData) {
        if (responseData.code == 0) {
            holder.WearText.setText("佩戴");
            holder.mTvWear.setText("佩戴");
            setWearButtonState(holder, 0);
            data.state = 0;
            wornHolder=null;
        } else {
            ToastUtils.showShort(responseData.msg);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Layout2(layoutId = R.layout.item_people_dress)
    static class RCViewHolder extends BaseRCViewHolder {


        /**
         * DressImage and mSvgImage show the icon in both layouts. DressNameText, DressTimeText and
         * WearText are filled only when viewType is not 6.
         */
        @BindView(R.id.dress_image)
        ImageView DressImage;
        @BindView(R.id.dress_name_text)
        TextView DressNameText;
        @BindView(R.id.dress_time_text)
        TextView DressTimeText;
        @BindView(R.id.wear_text)
        RoundTextView WearText;

        /**
         * These views, together with tv_wear and iv_dress below, are filled only when viewType is
         * 6.
         */
        @BindView(R.id.tv_dress_named)
        TextView DressNamedText;
        @BindView(R.id.tv_dress_named_content)
        TextView DressNamedContentText;
        @BindView(R.id.ll_dress)
        LinearLayout layoutDress;
        @BindView(R.id.ll_name)
        LinearLayout layoutName;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.tv_wear)
        RoundTextView mTvWear;
        @BindView(R.id.svg_image)
        SVGAImageView mSvgImage;
        @BindView(R.id.iv_dress)
        ImageView iVDress;
        public RCViewHolder(View view) {
            super(view);
        }
    }
}
