/*
 * Shows a photo album grid with two row kinds: type 0 is a stored photo with a status overlay and
 * a delete icon, and type 1 is the add-photo tile. convert chooses the binder from the holder's
 * view type. Both binders pass their views through applySquareSize, so every cell is the same
 * square, sized to fit four across the screen.
 */
package com.drarerix.voice.adapter.mine;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.R;
import com.drarerix.voice.data.mine.AlbumData;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.ImageLoadUtils;

import java.util.List;

public class AlbumAdapter extends BaseMultiItemQuickAdapter<AlbumData, BaseViewHolder> {

    public AlbumAdapter(List<AlbumData> data) {
        super(data);
        // These codes must match the item type each AlbumData reports, because convert handles
        // only 0 and 1 and binds nothing for any other code.
        addItemType(0, R.layout.item_album);
        addItemType(1, R.layout.item_album_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumData item) {
        if (helper.getItemViewType() == 0) {
            bindAlbumItem(helper, item);
        } else if (helper.getItemViewType() == 1) {
            bindAddItem(helper);
        }
    }

    private void bindAddItem(BaseViewHolder helper) {
        View imageView = helper.getView(R.id.siv_album_add);
        applySquareSize(imageView);
    }

    private void bindAlbumItem(BaseViewHolder helper, AlbumData item) {
        View imageView = helper.getView(R.id.siv_album);
        applySquareSize(imageView);
        // A null or empty image name skips the load and leaves whatever the view already shows.
        if(!TextUtils.isEmpty(item.getImageName())){
            ImageLoadUtils.loadImageFitXY((ImageView) helper.getView(R.id.siv_album), item.getImageName());
        }

        ShapeableImageView sivAlbumMask = helper.getView(R.id.siv_album_mask);
        applySquareSize(sivAlbumMask);

        TextView tvAlbumStatus = helper.getView(R.id.tv_album_status);
        ImageView ivAlbumDel = helper.getView(R.id.iv_album_del);

        // imageId 0 is checked before imageState, so an unpublished photo shows 未发布 whatever its
        // state. Every branch sets the visibility of all three views, which resets a recycled
        // holder that was left in another state.
        if (item.getImageId() == 0) {
            // 未发布
            sivAlbumMask.setVisibility(View.VISIBLE);
            tvAlbumStatus.setVisibility(View.VISIBLE);
            ivAlbumDel.setVisibility(View.VISIBLE);
            tvAlbumStatus.setText("未发布");
        } else if (item.getImageState() == 0) {
            // 审核中
            sivAlbumMask.setVisibility(View.VISIBLE);
            tvAlbumStatus.setVisibility(View.VISIBLE);
            tvAlbumStatus.setText("审核中");
            ivAlbumDel.setVisibility(View.GONE);
        } else if(item.getImageState()==1){
            sivAlbumMask.setVisibility(View.GONE);
            tvAlbumStatus.setVisibility(View.GONE);
            ivAlbumDel.setVisibility(View.VISIBLE);
        } else {
            // 审核失败
            sivAlbumMask.setVisibility(View.VISIBLE);
            tvAlbumStatus.setVisibility(View.VISIBLE);
            ivAlbumDel.setVisibility(View.VISIBLE);

            tvAlbumStatus.setText("审核未通过");
        }
    }

    /**
     * Takes the screen width minus what com.effective.android.panel.d.a.a returns for 62.0F,
     * divides by 4.0 and truncates to int. For example, if the screen is 1080 and that call
     * returns 186, then (1080 - 186) / 4.0 = 223.5, giving 223. Width and height both get this
     * value, and it is recomputed on every bind.
     */
    private void applySquareSize(View imageView) {
        int w = (int) ((DensityUtil2.getScreenWidth(getContext()) - com.effective.android.panel.d.a.a(getContext(), 62.0F)) / 4.0);
        ViewGroup.LayoutParams vlp = imageView.getLayoutParams();
        vlp.width = w;
        vlp.height = w;
        imageView.setLayoutParams(vlp);
    }
}
