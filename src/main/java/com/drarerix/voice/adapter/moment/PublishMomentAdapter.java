/*
 * Lays out a grid of square cells for composing a moment: type 0 cells show a chosen image and
 * type 1 cells show the add button. convert chooses the binder from the view type, and both
 * binders size their view through setSquareSize so picked images and the add cell line up in four
 * columns.
 */
package com.drarerix.voice.adapter.moment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarerix.voice.R;
import com.drarerix.voice.data.PublishMomentData;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class PublishMomentAdapter extends BaseMultiItemQuickAdapter<PublishMomentData, BaseViewHolder> {

    public PublishMomentAdapter(List<PublishMomentData> data) {
        super(data);
        addItemType(0, R.layout.item_publish_moment);
        addItemType(1, R.layout.item_publish_moment_add);
    }

    @Override
    protected void convert( BaseViewHolder helper,  PublishMomentData item) {
        // Any other view type binds nothing.
        if (helper.getItemViewType() == 0) {
            bindItem(helper, item);
        } else if (helper.getItemViewType() == 1) {
            bindAddItem(helper);
        }
    }

    private void bindAddItem( BaseViewHolder helper) {
        setSquareSize(helper.getView(R.id.siv_publish_moment_add));
    }

    private void bindItem( BaseViewHolder helper,  PublishMomentData item) {

        setSquareSize(helper.getView(R.id.siv_publish_moment));

        //图片
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            // No load happens for an empty or null URL, so a recycled cell keeps its previous
            // image.
            ImageLoadUtils.loadImageFitXY((ImageView) helper.getView(R.id.siv_publish_moment), item.getImageUrl());
        }
    }

    private void setSquareSize( View view) {
        int columnNum = 4;
        // Edge = (screen width − the value returned by the call with 62.0F) / 4, truncated to an
        // int, giving four equal square columns.
        int edge = (int) ((DensityUtil2.getScreenWidth(getContext()) - com.effective.android.panel.d.a.a(getContext(), 62.0F)) / (double) columnNum);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = edge;
        lp.height = edge;
        view.setLayoutParams(lp);
    }
}
