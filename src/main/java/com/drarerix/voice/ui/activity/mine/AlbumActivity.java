/*
 * Lets the user view, add and delete album photos, up to five in all, and then publish the
 * uploaded ones as profile life images. Starting entries arrive as JSON in the intent and are kept
 * in albumDataList. While there are fewer than five photos, that list also ends with an empty-name
 * entry that shows the add tile, and the adapter is reset from the list after each change. Picked
 * photos appear in the grid at once, are compressed with Luban and are uploaded to OSS on a pool
 * thread with a freshly fetched STS token. Each finished upload is recorded in uploadedMetaMap;
 * when every selected photo has been recorded, the loading view closes and the publish button is
 * enabled, and publishing sends the recorded object keys through editUser.
 */
package com.drarerix.voice.ui.activity.mine;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.mine.AlbumAdapter;
import com.drarerix.voice.data.OssData;
import com.drarerix.voice.data.mine.AlbumData;
import com.drarerix.voice.data.request.AlbumMetaData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.listener.OssTransferCallback;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.photo.PhotoViewActivity;
import com.drarerix.voice.popuwindow.CommonTipsPopup;
import com.drarerix.voice.popuwindow.chatroom.LoadingHelper;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.MediaOssUtils;
import com.drarerix.voice.util.OssUploader;
import com.drarerix.voice.util.ThreadPools;
import com.drarerix.voice.util.image.GlideImageLoader;
import com.drarerix.voice.view.roundview.RoundHelper;
import com.drarerix.voice.view.roundview.RoundTextView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import aldevel.appbase.layout.Layout2;
import aldevel.appbase.net.DataResponseListener;
import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.ToastUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The layout comes from the Layout2 annotation, and the three bound views below are assigned by
 * AlbumActivity_ViewBinding before initViews runs.
 */
@Layout2(layoutId = R.layout.activity_album)
public class AlbumActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_publish)
    RoundTextView tvPublish;
    @BindView(R.id.rcv_album)
    RecyclerView rcvAlbum;

    private AlbumAdapter albumAdapter;
    /**
     * Backing list for the grid. It is replaced by the intent JSON in initViews and otherwise
     * changed in place, so the adapter is always reset from this same list.
     */
    private List<AlbumData> albumDataList = new ArrayList<>();
    /**
     * Every photo picked in this session, in pick order. Its size is compared with uploadedMetaMap
     * to tell when a batch has finished uploading, and removeAlbumItem trims it when a local photo
     * is deleted.
     */
    private List<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Uploaded object keys, keyed by the photo's local path. Insertion order is kept, so the
     * published list follows the order in which uploads completed.
     */
    private LinkedHashMap<String, AlbumMetaData> uploadedMetaMap = new LinkedHashMap<>();
    // true when the album is full and holds no trailing "add" placeholder
    private boolean needsPlaceholder;


    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // Without this extra, the list stays empty and refreshAlbumList shows only the add tile.
        String albumJson = getIntent().getStringExtra("album_json");

        if (!TextUtils.isEmpty(albumJson)) {
            Type type = new TypeToken<List<AlbumData>>() {
            }.getType();
            // The TypeToken keeps the generic element type, so Gson builds AlbumData objects
            // rather than generic maps.
            albumDataList = gson.fromJson(albumJson, type);
        }

        // The grid and adapter must exist before bindListeners registers child-click handlers on
        // the adapter.
        releaseResources();
        bindListeners();
    }

    @Override
    protected void initData() {
        super.initData();

        // Runs after initViews, so the intent entries are already loaded when the add tile is
        // appended.
        refreshAlbumList();
    }

    private void releaseResources() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rcvAlbum.setLayoutManager(gridLayoutManager);

        albumAdapter = new AlbumAdapter(null);
        rcvAlbum.setAdapter(albumAdapter);
    }

    private void refreshAlbumList() {
        // Example: three loaded photos become four entries, the last one the add tile; five photos
        // get no add tile.
        if (albumDataList.size() < 5) {
            albumDataList.add(new AlbumData(""));
        }

        albumAdapter.setList((Collection) albumDataList);
    }

    private void bindListeners() {
        ivBack.setOnClickListener(v -> initStateManager(v));
        // Only these three child views report clicks, and each is dispatched by id in
        // onItemChildClick.
        albumAdapter.addChildClickViewIds(R.id.siv_album_add, R.id.iv_album_del, R.id.siv_album);
        albumAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        tvPublish.setOnClickListener(v -> wrapWithStatusBar(v));
    }

    private void initStateManager(View v) {
        finish();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat taps on the same view are dropped, so one tap cannot open two pickers or
        // two dialogs.
        if (ClickUtils.isViewFastClick(view)) {
            return;
        }

        int id = view.getId();
        // Example: three photos plus the add tile give a size of 4, so 5 - 3 = 2 more photos may
        // be picked.
        if (id == R.id.siv_album_add) {
            // the last entry is the "add" placeholder, so it is not counted
            pickPhotos(5 - (albumDataList.size() - 1));

        } else if (id == R.id.iv_album_del) {
            // Entries with a non-zero server imageId are deleted on the server after confirmation,
            // but only when the id is positive and imageState is non-zero; other server entries
            // ignore the tap.
            if (albumDataList.get(position).getImageId() != null && albumDataList.get(position).getImageId() != 0) {
                int imageId = albumDataList.get(position).getImageId();
                if (imageId > 0 && albumDataList.get(position).getImageState() != 0) {
                    confirmDeleteImage(imageId, position);
                }
            } else {
                // Entries with no server id exist only locally, so after confirmation they are
                // just removed from the list.
                DialogHelper.showTipsPopup("", "", "", "",
                        new CommonTipsPopup.ActionListener() {

                            @Override
                            public void onOk() {
                                removeAlbumItem(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

        } else if (id == R.id.siv_album) {
            // Only entries with imageState 1 are previewed. The tapped entry's index among them
            // opens first, and Math.max turns a missing entry (indexOf gives -1) into 0.
            List<String> imageNameList = collectImageNames(albumDataList);
            PhotoViewActivity.start(this, imageNameList, Math.max(0, imageNameList.indexOf(albumDataList.get(position).getImageName())));
        }
    }

    /**
     * Publishes only when at least one upload has been recorded; otherwise the tap does nothing.
     * It sends the recorded object keys as lifeImages, together with the current user id.
     */
    private void wrapWithStatusBar(View v) {
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        if (uploadedMetaMap.size() > 0) {
            paramsMap.put("lifeImages", toMetaList(uploadedMetaMap));
            paramsMap.put("userId", UserManager.getUserId());
            httpApi.editUser(gson.toJson(paramsMap), data -> handlePublishResult(data));
        }
    }

    /**
     * On success the screen closes; on failure it stays open, so the user can tap publish again.
     */
    private void handlePublishResult(ResponseData data) {
        if (data.success()) {
            ToastUtils.showShort("");
            finish();
        } else {
            ToastUtils.showShort("");
        }
    }

    /**
     * Cancelling the dialog leaves the entry and the server image untouched.
     */
    private void confirmDeleteImage(int imageId, int position) {
        DialogHelper.showTipsPopup("", "", "", "",
                new CommonTipsPopup.ActionListener() {

                    @Override
                    public void onOk() {
                        deleteImage(imageId, position);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Copies the map's values into a new list in insertion order, for the JSON body.
     */
    private List<AlbumMetaData> toMetaList(LinkedHashMap<String, AlbumMetaData> source) {
        List<AlbumMetaData> list = new ArrayList<>();
        Iterator<Map.Entry<String, AlbumMetaData>> iterator = source.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, AlbumMetaData> entry = iterator.next();
            list.add(entry.getValue());
        }

        return list;
    }

    /**
     * Keeps the names of entries whose imageState is exactly 1; a null state and the add tile are
     * skipped.
     */
    private List<String> collectImageNames(List<AlbumData> imageList) {
        List<String> imageNameList = new ArrayList<>();
        for (AlbumData entry : imageList) {
            if (entry.getImageState() != null && entry.getImageState() == 1) {
                imageNameList.add(entry.getImageName());
            }
        }

        return imageNameList;
    }

    /**
     * The row is removed only from onDeleteResult, after the server has confirmed the delete.
     */
    private void deleteImage(int imageId, int position) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserManager.getUserId());
        paramsMap.put("imageId", imageId);
        httpApi.deleteUserLifeImage(gson.toJson(paramsMap), data -> onDeleteResult(position, data));
    }

    /**
     * On failure the server's message is shown and the entry stays in the grid.
     */
    private void onDeleteResult(int position, ResponseData data) {
        if (data.success()) {
            ToastUtils.showShort("");
            removeAlbumItem(position);

        } else {
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * maxPictures is the remaining room computed by the caller. Any exception while building or
     * starting the picker is only printed.
     */
    private void pickPhotos(int maxPictures) {
        try {
            EasyPhotos.createAlbum(this, false, false, GlideImageLoader.getInstance())
                    .setFileProviderAuthority("com.loyo.voice.fileProvider")
                    .a(maxPictures)
                    .d(false)
                    .b(false)
                    .e(false)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                            // A null or empty result does nothing. Otherwise the photos are
                            // remembered, shown in the grid from their local paths and then
                            // uploaded, so they appear while the upload runs.
                            if (resultPhotos != null && resultPhotos.size() >= 1) {
                                selectedPhotos.addAll(resultPhotos);

                                albumAdapter.setList((Collection) appendPhotos(resultPhotos));
                                uploadPhotos(resultPhotos);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loading view shown here is dismissed only by the failure paths or once every upload of
     * the batch has finished.
     */
    private void uploadPhotos(ArrayList<Photo> resultPhotos) {
        try {
            LoadingHelper.show(this);

            httpApi.getOssStsToken("{\"imageType\":\"ri\"}", (DataResponseListener<OssData>) data -> onOssDataReceived(resultPhotos, data));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void onOssDataReceived(ArrayList<Photo> resultPhotos, ResponseData data) {
        // A failed check shows the server's message; a passing response with no data shows a
        // toast, and both hide the loading view.
        if (data.check()) {
            if (data.data != null) {
                OssData ossData = (OssData) data.data;

                for (Photo photo : resultPhotos) {
                    // Each photo is compressed on its own, and Luban leaves files under 100 KB
                    // uncompressed (ignoreBy). Each resulting file then gets its own upload.
                    Luban.with(this)
                            .load(photo.path)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onSuccess(File file) {
                                    // The object key is built from the compressed file's path, not
                                    // from the original photo path.
                                    String fileName = MediaOssUtils.buildImageObjectKey(file.getAbsolutePath());
                                    Log.e("ALBUM", "filename: " + fileName);

                                    uploadPhotoAsync(ossData, photo, file, fileName);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // This photo is not uploaded, so the batch never reaches the
                                    // count that enables publishing.
                                    ToastUtils.showShort("");
                                    LoadingHelper.dismiss();
                                }

                                @Override
                                public void onStart() {

                                }
                            }).launch();
                }

            } else {
                LoadingHelper.dismiss();
                ToastUtils.showShort("");
            }

        } else {
            LoadingHelper.dismiss();
            ToastUtils.showShort(data.msg);
        }
    }

    /**
     * The upload is handed to the compute pool, so it does not run on the calling thread; an
     * exception while submitting it is only printed.
     */
    private void uploadPhotoAsync(OssData ossData, Photo photo, File compressed, String fileName) {
        try {
            Runnable uploadTask = () -> {
                uploadPhotoToOss(ossData, fileName, photo, compressed);
            };

            ThreadPools.getComputePool().execute(uploadTask);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the bucket endpoint and the temporary STS credentials from ossData. The callbacks may
     * arrive off the main thread, so UI work is posted with runOnUiThread.
     */
    private void uploadPhotoToOss(OssData ossData, String fileName, Photo photo, File compressed) {
        OssUploader.uploadFile(ossData.aliyunBucketUrl, ossData.bucket, fileName, compressed.getAbsolutePath(),
                ossData.aliyunSTSToken.accessKeyId, ossData.aliyunSTSToken.accessKeySecret, ossData.aliyunSTSToken.securityToken,

                new OssTransferCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Uploads finish on pool threads, so the map is filled and counted under its lock.
                        synchronized (uploadedMetaMap) {
                            uploadedMetaMap.put(photo.path, new AlbumMetaData(request.getObjectKey()));
                            // Completion is detected by count. With three selected photos, the
                            // third successful upload makes both sizes 3 and triggers
                            // onAllUploaded. Because the map is keyed by path, a path that is
                            // uploaded twice counts only once.
                            if (selectedPhotos.size() == uploadedMetaMap.size()) {
                                runOnUiThread(() -> onAllUploaded());
                            }
                        }
                    }

                    private void onAllUploaded() {
                        LoadingHelper.dismiss();
                        updatePublishButton();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException,
                                          ServiceException serviceException) {
                        // A failed upload only shows a toast and hides the loading view; the photo
                        // stays in the grid and in selectedPhotos.
                        runOnUiThread(() -> onUploadFailed());
                    }

                    private void onUploadFailed() {
                        ToastUtils.showShort("");
                        LoadingHelper.dismiss();
                    }
                });
    }

    /**
     * The enabled state and the colours follow whether any upload is recorded. The start and end
     * colours are the same, so the left-to-right gradient looks solid.
     */
    private void updatePublishButton() {
        RoundHelper roundHelper = tvPublish.getHelper();
        if (uploadedMetaMap.size() > 0) {
            tvPublish.setEnabled(true);
            tvPublish.setTextColor(ContextCompat.getColor(this, R.color.white));
            roundHelper.setStartColor(ContextCompat.getColor(this, R.color.color_A532FF));
            roundHelper.setEndColor(ContextCompat.getColor(this, R.color.color_A532FF));

        } else {
            tvPublish.setEnabled(false);
            tvPublish.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            roundHelper.setStartColor(ContextCompat.getColor(this, R.color.color_EEEEEE));
            roundHelper.setEndColor(ContextCompat.getColor(this, R.color.color_EEEEEE));
        }

        roundHelper.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        roundHelper.apply();
    }

    /**
     * Removes the entry at position from the grid and from the upload tracking, then restores the
     * add tile if the list has dropped below five. Any exception is printed and the list is left
     * as it was at that point.
     */
    private void removeAlbumItem(int position) {
        try {
            if (uploadedMetaMap.size() > 0) {
                // Drops any recorded upload whose key matches this entry's image name, so it is no
                // longer published.
                uploadedMetaMap.remove(albumAdapter.getData().get(position).getImageName());
            }

            // Only local entries (imageId 0) correspond to selectedPhotos, and the index is
            // counted from the end because new photos sit at the end of the list. Example with an
            // add tile: three selected, a list of 5, tapping position 2 removes index 3 - (5 - 1 -
            // 2) = 1. Example with a full list of 5 and no add tile: tapping position 3 removes
            // index 3 - (5 - 3) = 1.
            if (selectedPhotos.size() > 0 && albumDataList.get(position).getImageId() == 0) {
                if (albumDataList != null && albumDataList.size() > 0) {
                    if (needsPlaceholder) {
                        selectedPhotos.remove(selectedPhotos.size() - (albumDataList.size() - position));

                    } else {
                        selectedPhotos.remove(selectedPhotos.size() - (albumDataList.size() - 1 - position));
                    }

                } else {
                    selectedPhotos.remove(position);
                }
            }

            // Skips the removal when position lies past the end of the list.
            if (albumDataList.size() - 1 >= position) {
                albumDataList.remove(position);
            }

            // Example: five photos with no add tile, delete one, and four filled entries remain,
            // so an add tile is appended and needsPlaceholder is reset.
            needsPlaceholder = allImagesFilled(albumDataList);
            if (albumDataList.size() == 4 && allImagesFilled(albumDataList)) {
                albumDataList.add(new AlbumData(""));
                needsPlaceholder = false;
            }

            albumAdapter.setList((Collection) albumDataList);

            updatePublishButton();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when no entry has an empty image name, that is, when no add tile is present; an
     * empty list also returns true.
     */
    private boolean allImagesFilled(List<AlbumData> list) {
        boolean isEmpty = false;
        for (int i = 0, size = list.size(); i < size; i++) {
            if (TextUtils.isEmpty(list.get(i).getImageName())) {
                isEmpty = true; //found empty
                break;
            }
        }

        return !isEmpty;
    }

    /**
     * Example: two photos plus the add tile, then three picked, give five filled entries, no add
     * tile and needsPlaceholder true. Returns albumDataList itself, now rebuilt.
     */
    private List<AlbumData> appendPhotos(List<Photo> resultPhotos) {
        List<AlbumData> list = new ArrayList<>();
        for (Photo photo : resultPhotos) {
            albumDataList.add(new AlbumData(photo.path));
        }

        // Rebuilding from entries with a non-empty name drops the old add tile, which otherwise
        // would sit between the old photos and the new ones.
        for (AlbumData data : albumDataList) {
            if (!TextUtils.isEmpty(data.getImageName())) {
                list.add(data);
            }
        }

        needsPlaceholder = true;
        if (list.size() < 5) {
            needsPlaceholder = false;
            list.add(new AlbumData(""));
        }

        // The list is cleared and refilled rather than replaced, so the field keeps the same list
        // object.
        albumDataList.clear();
        albumDataList.addAll(list);

        return albumDataList;
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
