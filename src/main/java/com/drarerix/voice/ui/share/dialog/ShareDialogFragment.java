/*
 * Shows a share sheet pinned to the bottom of the screen and sends the tapped target to a share
 * action. The set of targets depends on the shareType argument. newInstance packs a ShareBean and
 * the type into arguments. onCreate unpacks them and then, in order, builds the content objects
 * and ShareManager, picks the label and icon arrays, and fetches the clipboard. onCreateDialog
 * builds the window and a three-column RecyclerView whose adapter reads those arrays, and each tap
 * passes the tapped label to handleShareTarget. handleShareTarget matches the label by its exact
 * text and then calls ShareDispatcher.share, starts an Intent, copies to the clipboard or posts an
 * event bus event.
 */
package com.drarerix.voice.ui.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.event.BlackEvent;
import com.drarerix.voice.event.ReportEvent;
import com.drarerix.voice.ui.share.ShareBean;
import com.drarerix.voice.ui.share.ShareCallback;
import com.drarerix.voice.ui.share.manager.ImageShareContent;
import com.drarerix.voice.ui.share.manager.QqShareContent;
import com.drarerix.voice.ui.share.manager.QzoneShareContent;
import com.drarerix.voice.ui.share.manager.ShareDispatcher;
import com.drarerix.voice.ui.share.manager.ShareManager;
import com.drarerix.voice.ui.share.manager.SinaEntryActivity;
import com.drarerix.voice.ui.share.manager.TextShareContent;
import com.drarerix.voice.ui.share.manager.VideoShareContent;
import com.drarerix.voice.ui.share.manager.WebpageShareContent;
import com.drarerix.voice.util.ClickUtils;

import java.lang.ref.WeakReference;

import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.ToastUtils;

public class ShareDialogFragment extends DialogFragment {

    /**
     * shareLabels and shareIcons are parallel arrays indexed by adapter position, so they must
     * keep equal lengths. handleShareTarget matches the labels by their exact text, so renaming a
     * label here means renaming it there as well.
     */
    private String[] shareLabels;
    private int[] shareIcons;
    private ShareBean shareBean;
    private ClipboardManager clipboard;
    private ShareCallback shareHelper;
    private ShareDispatcher shareSender;
    /**
     * These six content objects are built once in initShareHandlers from shareBean, and their
     * field names do not match their types. Which one gets sent depends on shareBean.getType() in
     * handleShareTarget.
     */
    private WebpageShareContent wechatShare;
    private QqShareContent qqShare;
    private QzoneShareContent weiboShare;
    private ImageShareContent urlShare;
    private TextShareContent wechatImageShare;
    private VideoShareContent qzoneShare;

    /**
     * Read from the "isBlack" argument, defaulting to false; it picks which blacklist label the
     * userHome sheet shows.
     */
    private boolean isBlack;
    private String shareType;
    private int objId;
    private int shareMode;

    public ShareDialogFragment() {
    }


    /**
     * When shareBean is null no arguments are set at all. onCreate then skips all setup and the
     * grid shows zero items.
     */
    public static ShareDialogFragment newInstance(ShareBean shareBean, String shareType) {

        ShareDialogFragment fragment = new ShareDialogFragment();
        if (shareBean != null) {
            Bundle args = new Bundle();
            args.putParcelable("share_bean", shareBean);
            args.putString("shareType", shareType);
            fragment.setArguments(args);
        }
        return fragment;
    }


    /**
     * Adds the fragment without a container, as a dialog, and returns this for chaining; calling
     * it on an instance that is already added does nothing. commitAllowingStateLoss lets the
     * commit go through even after the activity has saved its state, and any exception is only
     * printed.
     */
    public ShareDialogFragment showIn(FragmentActivity activity, String tag) {
        try {
            if (isAdded() || isVisible()) {
                return this;
            }

            FragmentManager manager = activity.getSupportFragmentManager();

            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only when arguments exist, and it assumes shareBean and shareType are
        // non-null. initShareHandlers dereferences shareBean, and applyShareItems switches on
        // shareType, which throws NullPointerException for null.
        if (getArguments() != null) {
            shareBean = getArguments().getParcelable("share_bean");
            shareType = getArguments().getString("shareType");
            isBlack = getArguments().getBoolean("isBlack", false);
            objId = getArguments().getInt("objId", 0);
            shareMode = getArguments().getInt("mShareType", 0);
            initShareHandlers();
            applyShareItems();
            initClipboard();
        }
    }

    /**
     * For example, shareType "userHome" with isBlack true gives five items, the last one labelled
     * 移除黑名单, laid out as a row of three and a row of two. Any type not listed here gets the
     * seven-item default set.
     */
    private void applyShareItems() {
        switch (shareType) {
            case "share_voice_room":
            case "inviteFriend":
                shareLabels = new String[]{"微信", "朋友圈", "QQ"};
                shareIcons = new int[]{R.mipmap.share_wechat, R.mipmap.share_friend, R.mipmap.share_qq_icon};
                break;
            case "userHome":
                shareLabels = new String[]{"微信", "朋友圈", "QQ", "举报", isBlack ? "移除黑名单" : "加入黑名单"};
                shareIcons = new int[]{R.mipmap.share_wechat, R.mipmap.share_friend, R.mipmap.share_qq_icon, R.mipmap.report_icon, R.mipmap.share_black_icon};
                break;
            default:
                shareLabels = new String[]{"微信", "朋友圈", "QQ", "微博", "QQ空间", "复制分享", "更多"};
                shareIcons = new int[]{R.mipmap.share_wechat, R.mipmap.share_friend, R.mipmap.share_qq_icon, R.mipmap.share_sina_icon, R.mipmap.share_qqzone_icon, R.mipmap.share_copy_icon, R.mipmap.share_more_icon};
                break;

        }

    }


    private void initClipboard() {
        clipboard = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void initShareHandlers() {
        // getContext() is cast to Activity, so the host must be an Activity. Both helpers hold it
        // only through a weak reference, and ShareCallback also receives this fragment.
        shareHelper = new ShareCallback(new WeakReference<>((Activity) getContext()), this);
        shareSender = new ShareManager(new WeakReference<>((Activity) getContext()), shareHelper);

        wechatShare = new WebpageShareContent(
                shareBean.getShareTitle(),
                shareBean.getShareContent(),
                shareBean.getShareUrl(),
                shareBean.getShareImg());

        qqShare = new QqShareContent(
                shareBean.getShareTitle(),
                shareBean.getShareContent(),
                shareBean.getShareUrl(),
                shareBean.getShareImg());

        weiboShare = new QzoneShareContent(
                shareBean.getShareTitle(),
                shareBean.getShareContent(),
                shareBean.getShareUrl(),
                shareBean.getShareImg());

        urlShare = new ImageShareContent(shareBean.getShareUrl());
        // Built from wechatShare's summary, so wechatShare must be created before this line.
        wechatImageShare = new TextShareContent(wechatShare.getSummary());

        qzoneShare = new VideoShareContent(shareBean.getShareUrl(),
                shareBean.getShareTitle(),
                shareBean.getShareContent(),
                shareBean.getShareImg());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.share_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_skill, null, false);
        dialog.setContentView(contentView);

        // Full width and content height, anchored to the bottom edge and centred horizontally.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);

        TextView mShareTitle = contentView.findViewById(R.id.tv_share_title);
        TextView mCancelText = contentView.findViewById(R.id.cancel_text);
        // The voice-room variant restyles the title and hides the cancel text, although the cancel
        // click listener is still attached below.
        if (TextUtils.equals(shareType, "share_voice_room")) {
            mShareTitle.setText("分享是一种美德");
            mShareTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_ec5fb1));
            mShareTitle.setTextSize(18);
            mCancelText.setVisibility(View.GONE);
        }

        RecyclerView mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);

        // Three columns per row; the item count and contents come from shareLabels and shareIcons
        // through ShareAdapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.setAdapter(new ShareAdapter());

        contentView.findViewById(R.id.cancel_text).setOnClickListener(this::onCancelClicked);

        return dialog;
    }

    private void onCancelClicked(View view) {
        // Dismisses only when ClickUtils reports that this tap is not a rapid repeat.
        if (ClickUtils.isNotFastClick(view)) {
            dismiss();
        }
    }

    //分享逻辑处理
    private void handleShareTarget(String itemName) {
        // This branch has no return, but no later label matches "复制分享", so the remaining checks
        // simply fall through.
        if ("复制分享".equals(itemName)) {
            clipboard.setText(shareBean.getShareUrl());
            ToastUtils.showLong("复制成功");
            dismiss();
        }

        // The content depends on shareBean.getType(): 0 sends the webpage content, 1 the image
        // built from the URL, 3 the text, and any other value the video content. The 朋友圈 branch
        // below is identical except that it passes 1 instead of 0 as the second argument.
        if ("微信".equals(itemName)) {
            switch (shareBean.getType()) {
                case 0:
                    shareSender.share(wechatShare, 0);
                    break;
                case 1:
                    shareSender.share(urlShare, 0);
                    break;
                case 3:
                    shareSender.share(wechatImageShare, 0);
                    break;
                default:
                    shareSender.share(qzoneShare, 0);
                    break;
            }
            dismiss();
            return;
        }

        if ("朋友圈".equals(itemName)) {
            switch (shareBean.getType()) {
                case 0:
                    shareSender.share(wechatShare, 1);
                    break;
                case 1:
                    shareSender.share(urlShare, 1);
                    break;
                case 3:
                    shareSender.share(wechatImageShare, 1);
                    break;
                default:
                    shareSender.share(qzoneShare, 1);
                    break;
            }
            dismiss();
            return;
        }

        if ("QQ".equals(itemName)) {
            // Type 3 skips ShareManager and sends the plain-text content straight to a named QQ
            // activity through an explicit component. Other types go through ShareManager.
            if (shareBean.getType() == 3) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, shareBean.getShareContent());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                getContext().startActivity(intent);
            } else {
                shareSender.share(qqShare, 1);
            }
            dismiss();
            return;
        }

        if ("QQ空间".equals(itemName)) {

            // Unlike QQ, the Qzone and Weibo branches check for the app first. If it is missing
            // they return without dismissing, so the sheet stays open after the toast.
            if (!AppUtils.isPackageInstalled(GlobalApplication.getLatestActivity(), "com.qzone")) {
                ToastUtils.showShort("未安装QQ空间");
                return;
            }

            // Type 3 opens the Qzone publish screen directly with the text content. Other types
            // send the QzoneShareContent held in weiboShare.
            if (shareBean.getType() == 3) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity"));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, shareBean.getShareContent());
                getContext().startActivity(intent);
            } else {
                shareSender.share(weiboShare, 1);
            }

            dismiss();
            return;
        }

        if ("微博".equals(itemName)) {

            if (!AppUtils.isPackageInstalled(GlobalApplication.getLatestActivity(), "com.sina.weibo")) {
                ToastUtils.showShort("未安装微博");
                return;
            }

            // Weibo sharing is handed to SinaEntryActivity, which receives the whole bean under
            // the same "share_bean" key the arguments use.
            Intent intent = new Intent(this.getContext(), SinaEntryActivity.class);
            intent.putExtra("share_bean", shareBean);
            getContext().startActivity(intent);
            dismiss();
            return;
        }

        if ("更多".equals(itemName)) {
            //调用系统的
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareBean.getShareTitle());
            if (shareBean.getType() == 3) {
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBean.getShareContent());
            } else {
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBean.getShareTitle() + shareBean.getShareUrl());
            }
            Intent chooserIntent = Intent.createChooser(sendIntent, "更多的分享");
            getContext().startActivity(chooserIntent);
            dismiss();
        }

        if ("举报".equals(itemName)) {
            // Report and blacklist only post events on AppServices.eventBus. 加入黑名单 posts
            // BlackEvent(false), and 移除黑名单 posts BlackEvent(true).
            AppServices.eventBus.post(new ReportEvent());
            dismiss();
        }

        if ("加入黑名单".equals(itemName)) {
            AppServices.eventBus.post(new BlackEvent(false));
            dismiss();
        }

        if ("移除黑名单".equals(itemName)) {
            AppServices.eventBus.post(new BlackEvent(true));
            dismiss();
        }
    }


    private static class ShareViewHolder extends RecyclerView.ViewHolder {
        private View shareIcon;
        private View rootView;
        private TextView titleText;

        ShareViewHolder(View itemView) {
            super(itemView);
            shareIcon = itemView.findViewById(R.id.share_icon);
            titleText = itemView.findViewById(R.id.title_text);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }

    /**
     * Uses the raw Adapter type; onBindViewHolder's cast holds because onCreateViewHolder only
     * ever creates ShareViewHolder.
     */
    private class ShareAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ShareViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ShareViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.share_item, parent, false);
            return new ShareViewHolder(itemView);
        }

        public void bindItem(ShareViewHolder holder, int position) {
            // position indexes both arrays, and the icon is applied as the view's background.
            holder.shareIcon.setBackgroundResource(shareIcons[position]);
            holder.titleText.setText(shareLabels[position]);
            // The lambda captures the position at bind time. This stays correct because the arrays
            // are set only in onCreate and the list never changes afterwards.
            holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
        }

        private void onItemClicked(int position, View v) {
            // Drops rapid repeat taps, and taps made when no bean was supplied.
            if (!ClickUtils.isNotFastClick(v)) {
                return;
            }
            if (shareBean == null) {
                return;
            }
            handleShareTarget(shareLabels[position]);
        }

        @Override
        public int getItemCount() {
            // Null labels, as when no arguments were given, mean an empty grid.
            return shareLabels == null ? 0 : shareLabels.length;
        }
    }
}
