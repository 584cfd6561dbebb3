/*
 * Shows anchors in a RecyclerView with three anchors per row, filling each row's upper, middle and
 * lower slot with an avatar, nickname, age, labels and an online badge. Data arrives through
 * addAnchors, which appends to the shared anchors list. getItemCount turns the list size into a
 * row count, and bind maps each row back to three list indices. Tapping a slot opens the anchor's
 * home page, a peer chat or the anchor's voice room, each through the activity router with the tag
 * "FragmentNewHome". Both the animated badge and the room tap need an anchor that is online and
 * has a positive room id.
 */
package com.drarerix.voice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.HomeAanchors;
import com.drarerix.voice.data.voiceroom.VoiceChatRoomUserData;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.ImageLoadUtils;
import com.drarerix.voice.util.OssImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNewAdapter extends RecyclerView.Adapter {


    /**
     * Flat list shared by the adapter and its holders. Rows are views over consecutive triples, so
     * index 3 * row + k fills slot k of that row.
     */
    public List<HomeAanchors> anchors;
    private final int imageSize;

    public HomeNewAdapter(int imageSize) {
        this.anchors = new ArrayList<>();
        // Used as both width and height: once to build the resized image URL and once as the
        // loader's override size, so every avatar is requested square.
        this.imageSize = imageSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_home, parent, false);
        return new ConversationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
        HomeAanchors aanchor = anchors.get(position);
        // Only the row index is passed on; bind works out the three anchor indices from it.
        viewHolder.bind(position);


    }

    // Each row shows three anchors.
    @Override
    public int getItemCount() {
        // This is the ceiling of size / 3. For example, 7 anchors give 7 / 3 = 2 plus 1 = 3 rows,
        // 6 anchors give exactly 2, and an empty list gives 0, so bind, which takes indices modulo
        // the size, never runs on an empty list.
        return anchors.size() % 3 == 0 ? anchors.size() / 3 : anchors.size() / 3 + 1;
    }

    public void addAnchors(List<HomeAanchors> conversations) {
        // The whole set is refreshed instead of only the inserted rows, because appending can also
        // change the last existing row. Going from 7 to 8 anchors turns row 2 from one visible
        // slot into two.
        anchors.addAll(conversations);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one row's three slots. Fields ending in In belong to the middle slot,
     * fields ending in Lower to the lower slot, and the rest to the upper slot, which bind pairs
     * with positionUpper.
     */
    public class ConversationViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvNameIn, tvNameLower, tvAgeAddress, tvAgeAddressIn, tvAgeAddressLower;
        ShapeableImageView sivQuick, sivQuickIn, sivQuickLower, ivOnlineUpper, ivOnlineIn, ivOnlineLower;


        ImageView svgaOnlineUpper, svgaOnlineIn, svgaOnlineLower;
        RelativeLayout layoutIn, layoutLower, layoutUpper, layoutChat, layoutChatIn, layoutChatLower;


        RecyclerView recyclerView, recyclerViewIn, recyclerViewLower;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNameIn = itemView.findViewById(R.id.tv_name_in);
            tvNameLower = itemView.findViewById(R.id.tv_name_lower);
            layoutLower = itemView.findViewById(R.id.layout_lower);
            tvAgeAddress = itemView.findViewById(R.id.tv_age_address);
            tvAgeAddressIn = itemView.findViewById(R.id.tv_age_address_in);
            tvAgeAddressLower = itemView.findViewById(R.id.tv_age_address_lower);
            layoutIn = itemView.findViewById(R.id.layout_in);
            layoutUpper = itemView.findViewById(R.id.layout_upper);
            sivQuick = itemView.findViewById(R.id.siv_quick);
            sivQuickIn = itemView.findViewById(R.id.siv_quick_in);
            sivQuickLower = itemView.findViewById(R.id.siv_quick_lower);
            layoutChat = itemView.findViewById(R.id.layout_chat);
            layoutChatIn = itemView.findViewById(R.id.layout_chat_in);
            layoutChatLower = itemView.findViewById(R.id.layout_chat_lower);


            ivOnlineUpper = itemView.findViewById(R.id.iv_online_upper);
            ivOnlineIn = itemView.findViewById(R.id.iv_online_in);
            ivOnlineLower = itemView.findViewById(R.id.iv_online_lower);


            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerViewIn = itemView.findViewById(R.id.recyclerView_in);
            recyclerViewLower = itemView.findViewById(R.id.recyclerView_lower);


            svgaOnlineUpper = itemView.findViewById(R.id.svga_online_upper);
            svgaOnlineIn = itemView.findViewById(R.id.svga_online_in);
            svgaOnlineLower = itemView.findViewById(R.id.svga_online_lower);


        }

        public void bind(int position) {


            // Indices wrap around the list; a short last row hides its unused slots.
            int positionUpper = position * 3 % anchors.size();
            // Each index is reduced modulo the size, so a slot past the end of the list still
            // reads a valid index and get() on it does not throw. For example, lower 8 % 7 = 1 in
            // a short last row.
            int positionIn = (position * 3 + 1) % anchors.size();
            int positionLower = (position * 3 + 2) % anchors.size();


            // The branch depends on which slot lands on the last anchor. With 7 anchors, row 2 has
            // upper 6 = 7 - 1, so only the upper slot is filled. With 8 anchors the middle index 7
            // matches, so two are filled. With 9 anchors neither matches and all three are filled.
            if (positionUpper == anchors.size() - 1) {
                layoutUpper.setVisibility(View.VISIBLE);
                // Unused slots are made INVISIBLE rather than GONE, so they keep their space and
                // the visible slots keep their place in the row.
                layoutIn.setVisibility(View.INVISIBLE);
                layoutLower.setVisibility(View.INVISIBLE);
                tvName.setText(anchors.get(positionUpper).getNickName() + "");
                tvAgeAddress.setText(anchors.get(positionUpper).getAge() + "岁");
                bindLabelsAndOnline(recyclerView, svgaOnlineUpper, ivOnlineUpper, anchors.get(positionUpper));
                // The avatar URL is resized to imageSize on both sides and loaded at that size,
                // with the default circular head drawable passed to the loader.
                ImageLoadUtils.loadOverrideImage(sivQuick, OssImageUrlUtils.addOssFillResizeAlt(anchors.get(positionUpper).getUserIcon(), imageSize, imageSize), imageSize, imageSize, R.mipmap.default_head_circular);


                // Listeners set here point at the upper anchor only; the assignments after the
                // branches run next for every row.
                svgaOnlineUpper.setOnClickListener(v -> {
                    joinRoomOnlineUpper(positionUpper, v);
                });


                layoutUpper.setOnClickListener(v -> {
                    openUserAtUpper(positionUpper, v);
                });
                layoutChat.setOnClickListener(v -> {
                    openPeerChatFromChatUpper(positionUpper, v);
                });

            } else if (positionIn == anchors.size() - 1) {
                // The middle slot holds the last anchor: the upper and middle slots are filled and
                // the lower one is hidden.
                layoutUpper.setVisibility(View.VISIBLE);
                layoutIn.setVisibility(View.VISIBLE);
                layoutLower.setVisibility(View.INVISIBLE);
                tvName.setText(anchors.get(positionUpper).getNickName() + "");
                tvNameIn.setText(anchors.get(positionIn).getNickName() + "");
                tvAgeAddress.setText(anchors.get(positionUpper).getAge() + "岁");
                tvAgeAddressIn.setText(anchors.get(positionIn).getAge() + "岁");
                bindLabelsAndOnline(recyclerView, svgaOnlineUpper, ivOnlineUpper, anchors.get(positionUpper));
                bindLabelsAndOnline(recyclerViewIn, svgaOnlineIn, ivOnlineIn, anchors.get(positionIn));
                ImageLoadUtils.loadOverrideImage(sivQuick, OssImageUrlUtils.addOssFillResizeAlt(anchors.get(positionUpper).getUserIcon(), imageSize, imageSize), imageSize, imageSize, R.mipmap.default_head_circular);
                ImageLoadUtils.loadOverrideImage(sivQuickIn, OssImageUrlUtils.addOssFillResizeAlt(anchors.get(positionIn).getUserIcon(), imageSize, imageSize), imageSize, imageSize, R.mipmap.default_head_circular);

                svgaOnlineUpper.setOnClickListener(v -> {
                    joinRoomChatLower(positionUpper, v);
                });
                svgaOnlineIn.setOnClickListener(v -> {
                    joinRoomChatIn(positionIn, v);
                });


                layoutUpper.setOnClickListener(v -> {
                    openUserAtChat(positionUpper, v);
                });
                layoutIn.setOnClickListener(v -> {
                    openUserAtInLower(positionIn, v);
                });

                layoutChat.setOnClickListener(v -> {
                    openPeerChatFromLayout(positionUpper, v);
                });

                layoutChat.setOnClickListener(v -> {
                    openPeerChatFromLayoutIn(positionIn, v);
                });

            } else {
                // Full row: all three anchors are filled in, then all three slots are shown.
                ImageLoadUtils.loadOverrideImage(sivQuick, OssImageUrlUtils.addOssFillResizeAlt(anchors.get(positionUpper).getUserIcon(), imageSize, imageSize), imageSize, imageSize, R.mipmap.default_head_circular);
                ImageLoadUtils.loadOverrideImage(sivQuickIn, OssImageUrlUtils.addOssFillResizeAlt(anchors.get(positionIn).getUserIcon(), imageSize, imageSize), imageSize, imageSize, R.mipmap.default_head_circular);
                ImageLoadUtils.loadOverrideImage(sivQuickLower, OssImageUrlUtils.addOssFillResizeAlt(anchors.get(positionLower).getUserIcon(), imageSize, imageSize), imageSize, imageSize, R.mipmap.default_head_circular);
                tvName.setText(anchors.get(positionUpper).getNickName() + "");
                tvNameIn.setText(anchors.get(positionIn).getNickName() + "");
                tvNameLower.setText(anchors.get(positionLower).getNickName() + "");
                tvAgeAddress.setText(anchors.get(positionUpper).getAge() + "岁");
                tvAgeAddressIn.setText(anchors.get(positionIn).getAge() + "岁");
                tvAgeAddressLower.setText(anchors.get(positionLower).getAge() + "岁");


                bindLabelsAndOnline(recyclerView, svgaOnlineUpper, ivOnlineUpper, anchors.get(positionUpper));
                bindLabelsAndOnline(recyclerViewIn, svgaOnlineIn, ivOnlineIn, anchors.get(positionIn));
                bindLabelsAndOnline(recyclerViewLower, svgaOnlineLower, ivOnlineLower, anchors.get(positionLower));


                // Visibility is set on every full bind because this holder may earlier have shown
                // the same row as a short last row, for example before addAnchors grew the list,
                // leaving slots INVISIBLE.
                layoutUpper.setVisibility(View.VISIBLE);
                layoutIn.setVisibility(View.VISIBLE);
                layoutLower.setVisibility(View.VISIBLE);
            }

            // These assignments run after every branch and replace the listeners set inside them,
            // so they are the handlers each slot ends up with. Each lambda captures the index
            // computed at bind time.
            svgaOnlineUpper.setOnClickListener(v -> {
                joinRoomUpper(positionUpper, v);
            });
            svgaOnlineIn.setOnClickListener(v -> {
                joinRoomIn(positionIn, v);
            });
            svgaOnlineLower.setOnClickListener(v -> {
                joinRoomLower(positionLower, v);
            });

            layoutUpper.setOnClickListener(v -> {
                openUserAtUpperLayout(positionUpper, v);
            });
            layoutIn.setOnClickListener(v -> {
                openUserAtIn(positionIn, v);
            });
            layoutLower.setOnClickListener(v -> {
                openUserAtLower(positionLower, v);
            });

            layoutChat.setOnClickListener(v -> {
                openPeerChatFromChat(positionUpper, v);
            });
            layoutChatIn.setOnClickListener(v -> {
                openPeerChatFromChatIn(positionIn, v);
            });
            layoutChatLower.setOnClickListener(v -> {
                openPeerChatFromChatLower(positionLower, v);
            });

        }


        /**
         * Each slot gets a new horizontal layout manager and label adapter on every bind, so a
         * recycled holder never keeps the previous anchor's labels. The animated badge needs the
         * anchor online and a positive room id, matching the roomId <= 0 guard in openRoom; both
         * views are set on every bind because holders are recycled.
         */
        private void bindLabelsAndOnline(RecyclerView labelList, ImageView svgaOnline, ImageView ivOnline, HomeAanchors anchor) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            HomeItemLabelAdapter labelAdapter = new HomeItemLabelAdapter();
            labelList.setLayoutManager(layoutManager);
            labelList.setAdapter(labelAdapter);
            labelAdapter.addLabels(anchor.getUserLabelName());
            if (anchor.getIsOnline() == 1 && anchor.getChatRoomId() > 0) {
                svgaOnline.setVisibility(View.VISIBLE);
                ivOnline.setVisibility(View.GONE);
                loadOnlineBadge(svgaOnline);
            } else {
                svgaOnline.setVisibility(View.GONE);
                ivOnline.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Like every room tap here, this forwards to openRoom, which drops fast repeat taps and
         * non-positive room ids.
         */
        private void joinRoomOnlineUpper(int position, View v) {
            openRoom(v, anchors.get(position).getChatRoomId());
        }


        /**
         * Opens the anchor's home page. An anchor with a null user id gets no reaction to the tap.
         */
        private void openUserAtUpper(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            AppServices.activityRouter.openHomePage(anchors.get(position).getUserId(), "FragmentNewHome")
                    .start(itemView.getContext());
        }

        /**
         * Starts a chat with the anchor unless the anchor is the user held by UserManager. The ids
         * are compared as strings, so a user id of 1001 matches the string "1001".
         */
        private void openPeerChatFromChatUpper(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            if (!UserManager.getUserId().equals(String.valueOf(anchors.get(position).getUserId()))) {
                AppServices.activityRouter.openChatById(
                        String.valueOf(anchors.get(position).getUserId()), "FragmentNewHome")
                        .start(itemView.getContext());
            }
        }

        /**
         * The index was captured when the row was bound, so the room id is read from whatever
         * anchor sits at that index at tap time.
         */
        private void joinRoomChatLower(int position, View v) {
            openRoom(v, anchors.get(position).getChatRoomId());

        }

        private void joinRoomChatIn(int position, View v) {
            openRoom(v, anchors.get(position).getChatRoomId());
        }

        /**
         * Same null-id guard and home page route as openUserAtUpper, for the index passed in.
         */
        private void openUserAtChat(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            AppServices.activityRouter.openHomePage(anchors.get(position).getUserId(), "FragmentNewHome")
                    .start(itemView.getContext());
        }

        private void openUserAtInLower(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            AppServices.activityRouter.openHomePage(anchors.get(position).getUserId(), "FragmentNewHome")
                    .start(itemView.getContext());
        }

        /**
         * Same self-chat check as openPeerChatFromChatUpper: a tap on one's own entry opens
         * nothing.
         */
        private void openPeerChatFromLayout(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            if (!UserManager.getUserId().equals(String.valueOf(anchors.get(position).getUserId()))) {
                AppServices.activityRouter.openChatById(
                        String.valueOf(anchors.get(position).getUserId()), "FragmentNewHome")
                        .start(itemView.getContext());
            }
        }

        private void openPeerChatFromLayoutIn(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            if (!UserManager.getUserId().equals(String.valueOf(anchors.get(position).getUserId()))) {
                AppServices.activityRouter.openChatById(
                                String.valueOf(anchors.get(position).getUserId()), "FragmentNewHome")
                        .start(itemView.getContext());
            }
        }

        /**
         * Upper slot room tap installed after the branches; the room id lookup is deferred to the
         * tap.
         */
        private void joinRoomUpper(int position, View v) {

            openRoom(v, anchors.get(position).getChatRoomId());

        }

        private void joinRoomIn(int position, View v) {

            openRoom(v, anchors.get(position).getChatRoomId());


        }

        private void joinRoomLower(int position, View v) {

            openRoom(v, anchors.get(position).getChatRoomId());


        }

        /**
         * Home page route for the upper slot as bound after the branches. A null user id ends the
         * tap silently.
         */
        private void openUserAtUpperLayout(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            AppServices.activityRouter.openHomePage(anchors.get(position).getUserId(), "FragmentNewHome")
                    .start(itemView.getContext());
        }

        private void openUserAtIn(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            AppServices.activityRouter.openHomePage(anchors.get(position).getUserId(), "FragmentNewHome")
                    .start(itemView.getContext());
        }

        /**
         * In a short last row, the lower index is the wrapped one, so it names an anchor from
         * earlier in the list.
         */
        private void openUserAtLower(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            AppServices.activityRouter.openHomePage(anchors.get(position).getUserId(), "FragmentNewHome")
                    .start(itemView.getContext());
        }

        private void openPeerChatFromChat(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            if (!UserManager.getUserId().equals(String.valueOf(anchors.get(position).getUserId()))) {
                AppServices.activityRouter.openChatById(
                        String.valueOf(anchors.get(position).getUserId()), "FragmentNewHome")
                        .start(itemView.getContext());
            }
        }

        private void openPeerChatFromChatIn(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            if (!UserManager.getUserId().equals(String.valueOf(anchors.get(position).getUserId()))) {
                AppServices.activityRouter.openChatById(
                                String.valueOf(anchors.get(position).getUserId()), "FragmentNewHome")
                        .start(itemView.getContext());
            }
        }

        /**
         * Chat route for the lower slot. It uses the same null and self checks as the other chat
         * handlers.
         */
        private void openPeerChatFromChatLower(int position, View v) {
            if (anchors.get(position).getUserId() == null) {
                return;
            }
            if (!UserManager.getUserId().equals(String.valueOf(anchors.get(position).getUserId()))) {
                AppServices.activityRouter.openChatById(
                                String.valueOf(anchors.get(position).getUserId()), "FragmentNewHome")
                        .start(itemView.getContext());
            }
        }


    }

    /**
     * Loaded through the application context, so the request is tied to the application's
     * lifecycle rather than the screen holding the list. RESOURCE caches the decoded result on
     * disk for later binds.
     */
    private void loadOnlineBadge(ImageView imageView) {
        Glide.with(GlobalApplication.getGlobalContext())
                .load(R.drawable.online)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    private void openRoom(View v, int roomId) {
        // The fast-click check comes first, so a rapid second tap is dropped before any room id is
        // looked at.
        if (ClickUtils.isViewFastClick(v))
            return;
        // Non-positive room ids never open a room; bindLabelsAndOnline also hides the animated
        // badge for them.
        if (roomId <= 0)
            return;

        // The last argument is 0 only when VoiceChatRoomUserData holds this same room and
        // isService is set, and 1 otherwise. For example, opening room 12 while roomId is 12 and
        // isService is true passes 0, while opening room 13 passes 1.
        AppServices.activityRouter.openVoiceChatRoom("FragmentNewHome", roomId,
                        VoiceChatRoomUserData.roomId == roomId && VoiceChatRoomUserData.isService ? 0 : 1)
                .start(v.getContext());
    }

    /**
     * Returning the position makes each row its own view type, so a holder is reused only for the
     * same row index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
