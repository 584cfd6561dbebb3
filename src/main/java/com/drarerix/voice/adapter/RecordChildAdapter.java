/*
 * Binds bill records into rows showing the bill type, the signed amount, the creation time and the
 * resulting balance. The sign and colour of the amount depend on getBeforeOperation. Row clicks
 * are registered, and bindItemExtra receives them.
 */
package com.drarerix.voice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.mine.BillRecordData;
import com.drarerix.voice.ui.base.recycleview.BaseRCAdapter;
import com.drarerix.voice.ui.base.recycleview.BaseRCViewHolder;
import com.drarerix.voice.util.ColorUtils;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.util.DateTimeUtils;

public class RecordChildAdapter extends BaseRCAdapter<RecordChildAdapter.RCViewHolder> implements AppServices {


    public RecordChildAdapter(Context context) {
        super(context);
    }

    @Override
    protected Class getViewHolderClass() {
        return RCViewHolder.class;
    }

    @Override
    protected void bindItem(final RCViewHolder holder, final int position) {
        addClickView(holder.itemView);
        BillRecordData data = (BillRecordData) getItem(position);
        holder.NameText.setText(data.getBillTypeName());
        // TypeText shows the same bill type name as NameText.
        holder.TypeText.setText(data.getBillTypeName());
        // 0 adds a minus sign and uses color_16C72C, 1 adds a plus sign with color_db2323, and any
        // other value shows the bare value in color_db2323.
        if (data.getBeforeOperation() == 0) {
            holder.MoneyText.setText("-" + data.getBeforeTypeValue());
            holder.MoneyText.setTextColor(ColorUtils.getColorById(R.color.color_16C72C));
        } else if (data.getBeforeOperation() == 1) {
            holder.MoneyText.setTextColor(ColorUtils.getColorById(R.color.color_db2323));
            holder.MoneyText.setText("+" + data.getBeforeTypeValue());
        } else {
            holder.MoneyText.setTextColor(ColorUtils.getColorById(R.color.color_db2323));
            holder.MoneyText.setText(data.getBeforeTypeValue());
        }
        // Appending an empty string turns createTime into the string that formatTimestamp takes.
        holder.DateText.setText(DateTimeUtils.formatTimestamp(data.getCreateTime() + ""));
        // The last two fields show the type name and value that getAfterTypeName and
        // getAfterTypeValue report for the record.
        holder.afterTypeName.setText(data.getAfterTypeName());
        holder.TotalMoneyText.setText(data.getAfterTypeValue());
    }

    @Override
    protected void bindItemExtra(final RCViewHolder holder, final int position, final View view) {
        if (view == holder.itemView) {

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Layout2(layoutId = R.layout.item_record_child)
    static class RCViewHolder extends BaseRCViewHolder {


        @BindView(R.id.name_text)
        TextView NameText;
        @BindView(R.id.type_text)
        TextView TypeText;
        @BindView(R.id.money_text)
        TextView MoneyText;
        @BindView(R.id.date_text)
        TextView DateText;
        @BindView(R.id.total_money_text)
        TextView TotalMoneyText;

        @BindView(R.id.after_type_name)
        TextView afterTypeName;

        public RCViewHolder(View view) {
            super(view);
        }
    }
}
