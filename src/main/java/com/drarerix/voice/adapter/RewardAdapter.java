/*
 * Shows reward gifts as square tiles of a fixed pixel size given at construction. Each row binds a
 * GiftDTO. An icon ending in .svga plays as a looping SVGA animation, and any other icon loads as
 * a still image. The caption is picked by the gift's type. A null list gives no rows.
 */
package com.drarerix.voice.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.drarerix.voice.R;
import com.drarerix.voice.data.festivity.GiftDTO;
import com.drarerix.voice.util.ImageLoadUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter {
    private List<GiftDTO> gifts;
    /**
     * Edge length in pixels of each tile's upper layout, applied as both width and height on every
     * bind.
     */
    private int itemSize;

    public RewardAdapter(List<GiftDTO> gifts, int itemSize) {
        this.gifts = gifts;
        this.itemSize = itemSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward, parent, false);
        return new ConversationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
        if (gifts == null) {
            return;
        }
        viewHolder.bind(gifts.get(position));
    }

    @Override
    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a pooled holder is reused only for the same
        // position.
        return position;
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView rewardImage;
        SVGAImageView svgImage;
        RelativeLayout upperLayout;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            rewardImage = (ImageView) itemView.findViewById(R.id.reward_image);
            svgImage = (SVGAImageView) itemView.findViewById(R.id.svg_image);
            upperLayout = (RelativeLayout) itemView.findViewById(R.id.layout_upper);
        }

        public void bind(GiftDTO gift) {
            // The cast requires layout_upper to sit inside a LinearLayout. The size is set before
            // the null check, so a null gift still gets a sized, empty tile.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) upperLayout.getLayoutParams();
            layoutParams.height = itemSize;
            layoutParams.width = itemSize;
            upperLayout.setLayoutParams(layoutParams);
            if (gift == null) {
                return;
            }
            if (!TextUtils.isEmpty(gift.getPersonalityIcon()) && gift.getPersonalityIcon().toLowerCase().endsWith(".svga")) {
                svgImage.setVisibility(View.VISIBLE);
                rewardImage.setVisibility(View.GONE);
                try {
                    // The result is applied straight to this holder's SVGA view, and setLoops(0)
                    // repeats the animation without end.
                    SVGAParser.a.b().decodeFromURL(new URL(gift.getPersonalityIcon()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void a(SVGAVideoEntity entity) {
                            svgImage.f();
                            svgImage.setLoops(0);
                            svgImage.setVideoItem(entity);
                            svgImage.stepToFrame(0, true);
                            svgImage.startAnimation();
                        }

                        @Override
                        public void a() {

                        }
                    }, null);
                } catch (MalformedURLException e) {
                    // With a malformed URL nothing is decoded, and the SVGA view, already made
                    // visible, shows no new animation.
                    e.printStackTrace();
                }

            } else {
                svgImage.setVisibility(View.GONE);
                rewardImage.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImageFullCache(rewardImage, gift.getPersonalityIcon());
            }

            // For personalityType the caption joins the name, the day count and 天 (days): name
            // Crown and day 7 give Crown7天. upgrade and prettyNumber use getText. Any other type,
            // including null, shows the name.
            if ("personalityType".equals(gift.getType())) {
                nameText.setText(gift.getPersonalityName() + gift.getDay() + "天");
            } else if ("upgrade".equals(gift.getType())) {
                nameText.setText(gift.getText());
            }  else if("prettyNumber".equals(gift.getType())){
                nameText.setText(gift.getText());
            }else {
                nameText.setText(gift.getPersonalityName());
            }
        }
    }
}
