/*
 * Shows the user's image emojis in a five-column grid and handles picking, long-press preview and
 * uploading new ones. Each resume reloads the list from the server, and the list always starts
 * with a blank add entry. Tapping that entry opens the album and runs the upload chain: it shows a
 * loading indicator, fetches an STS token and optionally compresses the image. The file is then
 * uploaded on a pool thread, the public URL goes through a content check, and the emoji is
 * registered before the list reloads. A successful add also sets the shared static
 * RtmManager.emojiAdded flag.
 */
package com.drarerix.voice.ui.fragment.chatroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.voiceroom.VoiceEmotionAdapter;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.voiceroom.VoiceEmojiData;
import com.drarerix.voice.data.voiceroom.VoiceEmojiInfo;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.popuwindow.voice.VoiceCommentPopupWindow;
import com.drarerix.voice.popuwindow.voice.VoiceEmojiPreviewPopup;
import com.drarerix.voice.ui.activity.voiceroom.RtmManager;
import com.drarerix.voice.ui.base.BaseFragment;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.CollectionUtils;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.util.image.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Use the {@link EmotionImgFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@Layout2(layoutId = R.layout.chat_room_img_layout)
public class EmotionImgFragment extends BaseFragment {

    @BindView(R.id.rv_img_list)
    RecyclerView mRvImgList;

    /**
     * Keys for the newInstance arguments, which onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Receives a tapped emoji that has an icon. While this is null, such taps do nothing.
     */
    private VoiceCommentPopupWindow.InputCallback emojiSelector;
    private VoiceEmotionAdapter emotionAdapter;
    /**
     * Reused list that backs the adapter. Every load clears it and puts a fresh blank
     * VoiceEmojiData at index 0 as the add entry.
     */
    private List<VoiceEmojiData> emojiList = new ArrayList<>();

    private String mParam1;
    private String mParam2;

    public EmotionImgFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EmotionImgFragment.
     */
    public static EmotionImgFragment newInstance(String param1, String param2) {
        EmotionImgFragment fragment = new EmotionImgFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public void setEmojiSelector(VoiceCommentPopupWindow.InputCallback emojiSelector) {
        this.emojiSelector = emojiSelector;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        // The adapter starts with no data. The grid fills only when loadEmojis returns.
        emotionAdapter = new VoiceEmotionAdapter(null);
        mRvImgList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mRvImgList.setAdapter(emotionAdapter);
        emotionAdapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
        emotionAdapter.setOnItemLongClickListener((adapter, view, i) -> {
            return onItemLongClick(adapter, view, i);
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Rapid repeat taps on the same view are dropped.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }
        List<VoiceEmojiData> data = emotionAdapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        if (data.get(i) == null) {
            return;
        }
        VoiceEmojiData emoji = data.get(i);
        // An item without an icon is the add entry: pick an image to upload
        if (TextUtils.isEmpty(emoji.getIcon())) {
            try {
                // The picked image arrives in onResult. Any exception while starting the album is
                // only printed.
                EasyPhotos.createAlbum(getActivity(), false, false, GlideImageLoader.getInstance()).c(true).setFileProviderAuthority("com.loyo.voice.fileProvider").start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> selectedPhotos, boolean isOriginal) {
                        if (selectedPhotos == null || selectedPhotos.isEmpty()) {
                            return;
                        }
                        // Only the first selected photo is used, even if more are returned.
                        Photo photo = selectedPhotos.get(0);
                        // GIFs are uploaded as picked. Every other type is compressed first.
                        if (TextUtils.equals("image/gif", selectedPhotos.get(0).type)) {
                            uploadEmoji(photo, false);
                        } else {
                            uploadEmoji(photo, true);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Entries with an icon go to the selector.
            if (emojiSelector != null) {
                emojiSelector.onEmojiSelected(emoji);
            }
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int i) {
        if (ClickUtils.isViewFastClick(view)) {
            return true;
        }
        List<VoiceEmojiData> data = emotionAdapter.getData();

        try {
            if (CollectionUtils.isEmpty(data)) {
                return true;
            }
            if (data.get(i) == null) {
                return true;
            }

            VoiceEmojiData emoji = data.get(i);
            // The add entry has nothing to preview, so the long press is consumed without a popup.
            if (TextUtils.isEmpty(emoji.getIcon())) {
                return true;
            }
            // Half the item's measured height, so a 120 px item gives 60, which is passed negated.
            int offsetY = view.getMeasuredHeight() / 2;

            new XPopup.Builder(context).e(true).a(view).b(-offsetY).a(PopupPosition.Top)
                    .a(new VoiceEmojiPreviewPopup(context, emoji.getIcon(), new VoiceEmojiPreviewPopup.EmojiPreviewListener() {
                        @Override
                        public void onMove() {
                            // onMove calls toggleEmojiCollect with true, which sends op 0.
                            // onDelete sends false, which becomes op 1.
                            toggleEmojiCollect(emoji.getId(), true);
                        }

                        @Override
                        public void onDelete() {
                            toggleEmojiCollect(emoji.getId(), false);
                        }
                    })).i();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every path returns true, marking the long press as handled even when no popup opens.
        return true;

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so the grid reflects changes made while the fragment was hidden.
        loadEmojis();
    }

    public void loadEmojis() {
        // mRvImgList is set only while the view is bound, so no request is made before binding or
        // after unbind.
        if (mRvImgList == null) {
            return;
        }
        AppServices.httpApi.getEmojiList(2, this::onEmojiListLoaded);
    }

    private void onEmojiListLoaded(ResponseData response) {
        // Every branch rebuilds the list with the add entry first. Only a successful response with
        // emojis appends them, so 3 returned emojis give 4 items.
        if (response.success()) {
            if (response.data == null || CollectionUtils.isEmpty(((VoiceEmojiInfo) response.data).getEmojis())) {
                //只需要添加
                emojiList.clear();
                emojiList.add(new VoiceEmojiData());
                // The adapter is created in initViews, and a response arriving before then only
                // updates emojiList.
                if (emotionAdapter != null) {
                    emotionAdapter.setList((Collection) emojiList);
                }
            } else {
                emojiList.clear();
                emojiList.add(new VoiceEmojiData());
                emojiList.addAll(((VoiceEmojiInfo) response.data).getEmojis());
                if (emotionAdapter != null) {
                    emotionAdapter.setList((Collection) emojiList);
                }
            }
        } else {
            emojiList.clear();
            emojiList.add(new VoiceEmojiData());
            if (emotionAdapter != null) {
                emotionAdapter.setList((Collection) emojiList);
            }
        }
    }

    private void toggleEmojiCollect(long emojiId, boolean isDelete) {
        // isDelete true maps to op 0 and false to op 1.
        int op = isDelete ? 0 : 1;
        AppServices.httpApi.modifyEmoji(emojiId, op, this::onCollectResult);
    }

    private void onCollectResult(ResponseData response) {
        if (response.success()) {
            // On success the grid reloads from the server. On failure the server message is shown.
            loadEmojis();
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    private void uploadEmoji(Photo photo, boolean compress) {
        try {
            // The indicator is shown before any check, so each early exit below must dismiss it.
            LoadingHelper.show(context);
            String fileName = photo.path;
            // A path without a recognised image extension stops here, before any token is
            // requested.
            if (TextUtils.isEmpty(MediaOssUtils.getImageExtensionOrEmpty(fileName))) {
                LoadingHelper.dismiss();
                ToastUtils.showShort("上传的图片格式不支持，请重新上传");
                return;
            }
            // The STS token response continues the chain in onOssInfoReceived, with the same
            // compress flag and path.
            AppServices.fileApi.getOssStsToken("{\"imageType\":\"ri\"}", (DataResponseListener<OssData>) data -> {
                onOssInfoReceived(compress, fileName, data);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onOssInfoReceived(boolean compress, String fileName, ResponseData data) {
        // A failed check or a missing OssData dismisses the indicator and shows a toast.
        if (data.check()) {
            if (data.data != null) {
                OssData ossData = (OssData) data.data;
                if (compress) {
                    // Luban leaves files below the ignoreBy threshold of 100 KB uncompressed.
                    // onSuccess then receives a file path that is uploaded in place of the
                    // original.
                    Luban.with(this.context).load(fileName).ignoreBy(100).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onError(Throwable e) {
                            LoadingHelper.dismiss();
                            ToastUtils.showShort("压缩失败，请重新上传");
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            String path = file.getAbsolutePath();
                            if (!TextUtils.isEmpty(path)) {
                                compressAndUpload(ossData, path);
                            }
                        }
                    }).launch();
                } else {
                    if (!TextUtils.isEmpty(fileName)) {
                        // GIFs skip compression and upload from their original path.
                        compressAndUpload(ossData, fileName);
                    }
                }
            } else {
                LoadingHelper.dismiss();
                ToastUtils.showShort("获取oss信息异常");
            }
        } else {
            LoadingHelper.dismiss();
            ToastUtils.showShort(data.msg);
        }
    }

    private void compressAndUpload(OssData ossData, String fileName) {
        try {
            // The object key is derived from the local path. The upload then runs on the compute
            // pool so network I/O stays off the main thread.
            String ossKey = MediaOssUtils.buildMediaObjectKey(fileName);
            ThreadPools.getComputePool().execute(() -> {
                putObjectToOss(ossData, ossKey, fileName);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void putObjectToOss(OssData ossData, String ossKey, String fileName) {
        OssUploader.uploadFile(ossData.aliyunBucketUrl, ossData.bucket, ossKey, fileName,
                ossData.aliyunSTSToken.accessKeyId, ossData.aliyunSTSToken.accessKeySecret,
                ossData.aliyunSTSToken.securityToken, new OssTransferCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // This runs on the upload callback's thread and starts the content check
                        // before the indicator is dismissed.
                        onUploadSuccess(request, ossData);
                        // UI work is posted to the main thread, and only while the fragment is
                        // still attached to an activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                LoadingHelper.dismiss();
                            });
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                ToastUtils.showShort("上传失败");
                                LoadingHelper.dismiss();
                            });
                        }
                    }
                });
    }

    private void onUploadSuccess(PutObjectRequest request, OssData ossData) {
        String objectKey = request.getObjectKey();
        String url = ossData.aliyunBucketUrl;
        StringBuffer imgUrl = new StringBuffer(url);
        imgUrl.insert(8, ossData.bucket + ".");
        imgUrl.append(objectKey);
        Map<String, Object> maps = new HashMap<>();
        maps.put("toUserId", UserManager.getUserId());
        maps.put("message", imgUrl.toString());
        maps.put("msgType", "2");
        // The check is sent the full public URL. The callback keeps only the object key, because
        // addEmoji registers the key.
        AppServices.fileApi.checkChatContent(AppServices.gson2.toJson(maps), dataResponse -> onSensitiveCheck(objectKey, dataResponse));
    }

    private void onSensitiveCheck(String objectKey, ResponseData dataResponse) {
        if (dataResponse.check()) {
            Object data = dataResponse.data;
            // Only a Boolean true registers the emoji, and false shows a toast. A failed check or
            // non-Boolean data ends the chain silently.
            if (data instanceof Boolean) {
                if ((boolean) data) {
                    AppServices.httpApi.addEmoji(objectKey, 2, this::onAddEmojiResult);
                } else {
                    ToastUtils.showShort("敏感图片不可上传");
                }
            }
        }
    }

    private void onAddEmojiResult(ResponseData response) {
        if (response.success()) {
            ToastUtils.showShort("添加成功");
            // The rooms read this flag to refresh their input popup's emojis on its next opening.
            RtmManager.emojiAdded = true;
            // Reloading shows the new emoji right after the add entry's position in the
            // server-ordered list.
            loadEmojis();
        } else {
            ToastUtils.showShort(response.msg);
        }
    }

    @Override
    protected void initListener() {

    }
}
