// Stand-in for EasyPhotos: the picker's settings (shortened member names) and the system picker that serves them.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.a.b;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system's document picker for images (and videos, or videos only), then copies each
 * chosen item to the app's cache so that it can be read by path, and answers on the main thread.
 */
public class AlbumBuilder {

    private final FragmentManager fragmentManager;
    private final Context context;
    /**
     * Stored but never read here; in EasyPhotos it names the FileProvider used for photos taken
     * with the camera.
     */
    private String fileProviderAuthority;
    private int count = 1;
    private boolean onlyVideo;
    private boolean showVideo;
    private boolean showGif;
    private int videoMinSecond;
    private int videoMaxSecond = Integer.MAX_VALUE;
    private boolean originalChecked;

    public AlbumBuilder(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context.getApplicationContext();
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    /** setCount: how many items may be chosen */
    public AlbumBuilder a(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    /** onlyVideo */
    public AlbumBuilder a() {
        onlyVideo = true;
        return this;
    }

    /** setVideoMinSecond */
    public AlbumBuilder b(int seconds) {
        videoMinSecond = seconds;
        return this;
    }

    /** setVideoMaxSecond */
    public AlbumBuilder c(int seconds) {
        videoMaxSecond = seconds;
        return this;
    }

    /** setCleanMenu: a menu of the library's own album screen, which the system picker does not have */
    public AlbumBuilder b(boolean show) {
        return this;
    }

    /** setGif: whether GIF images may be chosen */
    public AlbumBuilder c(boolean gif) {
        showGif = gif;
        return this;
    }

    /** setVideo: whether videos may be chosen along with images */
    public AlbumBuilder d(boolean video) {
        showVideo = video;
        return this;
    }

    /** setPuzzleMenu: a menu of the library's own album screen, which the system picker does not have */
    public AlbumBuilder e(boolean show) {
        return this;
    }

    /**
     * usableTip is dropped and no original-image menu is shown; the flag handed to the callback is
     * true only when both isShow and isChecked are.
     */
    public AlbumBuilder setOriginalMenu(boolean isShow, boolean isChecked, String usableTip) {
        originalChecked = isShow && isChecked;
        return this;
    }

    /** start */
    public void a(b callback) {
        start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                callback.a(photos, isOriginal);
            }

            @Override
            public void onCancel() {
                callback.a();
            }
        });
    }

    public void start(SelectCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (onlyVideo) {
            intent.setType("video/*");
        } else if (showVideo) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("image/*");
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        PickFragment fragment = new PickFragment();
        fragment.intent = intent;
        fragment.builder = this;
        fragment.callback = callback;
        fragmentManager.beginTransaction().add(fragment, "easyphotos_pick").commitAllowingStateLoss();
    }

    private void deliver(List<Uri> uris, SelectCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<Photo> photos = new ArrayList<>();
            for (Uri uri : uris) {
                // The system picker does not stop at count items, unlike the EasyPhotos album,
                // which limits the selection; extra items are dropped here after picking, in the
                // order the picker gave them.
                if (photos.size() >= count) {
                    break;
                }
                Photo photo = load(uri);
                if (photo != null && accepts(photo)) {
                    photos.add(photo);
                }
            }
            main.post(() -> {
                // A pick whose items were all unreadable or filtered out reports onCancel, even
                // though the user confirmed a choice.
                if (photos.isEmpty()) {
                    callback.onCancel();
                } else {
                    callback.onResult(photos, originalChecked);
                }
            });
        }, "easyphotos-copy").start();
    }

    private boolean accepts(Photo photo) {
        String type = photo.type == null ? "" : photo.type;
        if (type.startsWith("video/")) {
            if (!onlyVideo && !showVideo) {
                return false;
            }
            // Videos outside the duration range are dropped only after being copied, whereas
            // EasyPhotos leaves them out of its album list; a duration that cannot be read counts
            // as 0 seconds.
            long seconds = videoSeconds(photo.path);
            return seconds >= videoMinSecond && seconds <= videoMaxSecond;
        }
        if (onlyVideo) {
            return false;
        }
        return showGif || !"image/gif".equals(type);
    }

    private static long videoSeconds(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }

    /** Copies the item to the cache; null when it cannot be read. */
    private Photo load(Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // the name is optional
        }
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment() == null ? "picked" : uri.getLastPathSegment();
        }
        File dir = new File(context.getCacheDir(), "easyphotos");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            file.delete();
            return null;
        }
        String type = resolver.getType(uri);
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return new Photo(uri, file.getAbsolutePath(), type, file.length());
    }

    /** Headless fragment that waits for the picker's answer. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_CODE = 0x0E71;
        Intent intent;
        AlbumBuilder builder;
        SelectCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            if (uris.isEmpty()) {
                callback.onCancel();
            } else {
                builder.deliver(uris, callback);
            }
        }
    }
}
