/*
 * Binds one agreement entry to a row by writing its name into tv_name, and leaves the row
 * unchanged for a null item. AgreementAdapter creates one of these for each group's nested list.
 */
package com.drarerix.voice.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.AgreementShowData;

import java.util.List;

public class AgreementItemAdapter extends BaseQuickAdapter<AgreementShowData, BaseViewHolder> {

    public AgreementItemAdapter(@Nullable List<AgreementShowData> data) {
        super(R.layout.item_agreement_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementShowData item) {

        if (item != null) {
            helper.setText(R.id.tv_name, item.name);
        }

    }
}
