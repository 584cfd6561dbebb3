/*
 * Shows a numbered grid or list of users who can be picked and keeps the picked user ids in a set.
 * bindItem draws each row from its SelectPeopleData and wires a tap on the avatar to onItemClick.
 * onItemClick flips the row's isSelect flag, updates the id set and rebinds that row. The bulk
 * methods work on every item's flag and the same set, and then redraw all rows. Callers read the
 * result through getSelectedIds or isAllSelected.
 */
package com.drarerix.voice.adapter.voiceroom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.chatroom.SelectPeopleData;
import com.drarerix.voice.listener.ItemClickSetter;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import aldevel.appbase.layout.Layout2;

public class VoiceSelectPeopleAdapter extends BaseRCAdapter<VoiceSelectPeopleAdapter.SelectPeopleViewHolder>
{

    /**
     * Becomes true once any bound row is the host and is never reset in this class, so from then
     * on every row is numbered from its position.
     */
    private boolean hasAnchor;
    /**
     * Holds userId values, not positions. Two rows with the same userId share one entry.
     */
    private Set<Integer> selectedIds = new ArraySet<>();
    private ItemClickSetter<SelectPeopleData> listener;
    public VoiceSelectPeopleAdapter(Context context, List<SelectPeopleData> data) {
        super(context, data);
    }

    /**
     * Returns a copy, so changes the caller makes do not touch the adapter's set.
     */
    public List<Integer> getSelectedIds() {
        return new ArrayList<>(selectedIds);
    }

    @Override
    protected Class getViewHolderClass()
    {
        return SelectPeopleViewHolder.class;
    }

    @Override
    protected void bindItem(SelectPeopleViewHolder holder, final int position)
    {
        SelectPeopleData userInfo = (SelectPeopleData) getItem(position);
        if (userInfo == null) {
            return;
        }

        // Selected rows show the check icon. Unselected rows are given the transparent color
        // resource as their image.
        holder.mIvSelect.setImageResource(userInfo.isSelect ? R.mipmap.ic_gift_select_people : R.color.transparent);
        // Set first, so that the host's own background below replaces it on the host row.
        holder.mTvSelectIndex.setBackgroundResource(
                userInfo.isSelect ? R.drawable.pop_gift_user_selected_bg : R.drawable.pop_gift_user_normal_bg
        );
        if(userInfo.isAnchor){
            hasAnchor = true;
        }
        // With a host, position 0 shows the fixed host label and later positions show their raw
        // position, so position 3 shows "3". Without a host, position 0 shows "1".
        if(hasAnchor){
            if(position == 0){
                holder.mTvSelectIndex.setText("主");
                holder.mTvSelectIndex.setBackgroundResource(R.drawable.pop_gift_user_host_bg);
            }else{
                holder.mTvSelectIndex.setText(position+"");
            }
        }else{
            holder.mTvSelectIndex.setText(position + 1 +"");
        }



        // The icon_select_people image is the placeholder for the avatar. The stroke set below
        // outlines selected avatars only.
        ImageLoadUtils.loadImageWithSize(mContext, holder.mIvHead, userInfo.headIcon, R.mipmap.icon_select_people);
        ShapeableImageView v = holder.mIvHead;
        if(userInfo.isSelect){
            v.setStrokeColor(ContextCompat.getColorStateList(mContext, R.color.color_835fec));
        }else{
            v.setStrokeColor(ContextCompat.getColorStateList(mContext, R.color.transparent));
        }
        // The listener is set again on every bind because the views are recycled, and the lambda
        // captures this row's data and position.
        holder.mIvHead.setOnClickListener(v2 -> onItemClick(userInfo,position,v2));
    }
    /**
     * The item listener receives the data after its flag has flipped, so it sees the new state.
     * notifyItemChanged then redraws the icon, badge and stroke.
     */
    private void onItemClick(SelectPeopleData userInfo, final int position, View view)
    {
        userInfo.isSelect = !userInfo.isSelect;
        if(listener!=null){
            listener.setOnItemClickListener(userInfo);
        }
        if (userInfo.isSelect) {
            selectedIds.add(userInfo.userId);
        } else {
            selectedIds.remove(userInfo.userId);
        }
        notifyItemChanged(position);
    }

    // 是否已全部选中
    public boolean isAllSelected() {
        // An empty set counts as not all selected, even when the list is also empty. With 3 items
        // and 3 ids, this is true.
        return selectedIds != null && !selectedIds.isEmpty()
                && selectedIds.size() == getItemCount();
    }

    // 将已选中的条目加入选中集合
    public void selectAll() {
        // Adds the ids of rows already flagged as selected and changes no flags. Rows that are not
        // flagged stay out of the set.
        for (SelectPeopleData userInfo : (List<SelectPeopleData>) getData()) {
            if (userInfo.isSelect) {
                selectedIds.add(userInfo.userId);
            }
        }
        notifyDataSetChanged();
    }

    // 切换全选状态（全选/取消）
    public void toggleSelectAll() {
        // Compares the set size with the item count. With 3 rows and 1 id, every row is selected
        // and all 3 ids are added. With 3 ids, every flag is cleared. An empty list counts as all
        // selected and just clears the set.
        boolean isSelectedAll = selectedIds.size() == getItemCount();
        for (SelectPeopleData userInfo : (List<SelectPeopleData>) getData()) {
            userInfo.isSelect = !isSelectedAll;
            if (userInfo.isSelect) {
                selectedIds.add(userInfo.userId);
            }
        }
        // The loop only adds ids, so the deselect case empties the set here.
        if (isSelectedAll) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemExtra(SelectPeopleViewHolder holder, int position, View view) {

    }

    @Layout2(layoutId = R.layout.item_voice_select_people)
    static class SelectPeopleViewHolder extends BaseRCViewHolder
    {

        @BindView(R.id.iv_select)
        ImageView mIvSelect;

        @BindView(R.id.iv_head)
        ShapeableImageView mIvHead;


        @BindView(R.id.tv_select_index)
        TextView mTvSelectIndex;

        public SelectPeopleViewHolder(View itemView)
        {
            super(itemView);
        }

    }
}
