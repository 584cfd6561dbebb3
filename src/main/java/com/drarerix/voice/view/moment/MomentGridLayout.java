/*
 * Fills in the grid's two abstract steps: a tap opens the full URL list at the tapped index in
 * PhotoViewActivity, and each cell loads its image through an OSS resize URL sized to that cell.
 */
package com.drarerix.voice.view.moment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drarerix.voice.photo.PhotoViewActivity;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.OssImageUrlUtils;

import java.util.List;

/**
 * MomentGridLayout
 */
public class MomentGridLayout extends NineGridLayout {

    /**
     * Holds the constructor context, used for starting the photo activity.
     */
    private Context context2;

    public MomentGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context2 = context;
    }

    @Override
    protected void onItemClick(int index, String curUrl, List<String> urls) {
        PhotoViewActivity.start(context2, urls, index);
    }

    @Override
    protected void loadImage(ImageView imageView, String tmpUrl) {
        // NineGridLayout lays each cell out before calling loadImage, so getHeight and getWidth
        // already give the cell size here.
        ImageLoadUtils.loadImageCached(imageView, OssImageUrlUtils.addOssFillResize(tmpUrl, imageView.getHeight(), imageView.getWidth()));
    }
}
