// Stand-in for uCrop (com.yalantis.ucrop): the crop screen; it crops the centre of the image without asking and returns.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        if (in.hasExtra(UCrop.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(in.getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, 0));
        }
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int maxWidth = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        new Thread(() -> {
            Intent result = new Intent();
            int code;
            try {
                crop(source, destination, ratioX, ratioY, maxWidth, maxHeight);
                // Only the output URI is returned. uCrop's own result also carries the crop's
                // aspect ratio, width, height and offsets, so those extras are absent here.
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination);
                code = RESULT_OK;
            } catch (Exception e) {
                result.putExtra(UCrop.EXTRA_ERROR, e);
                code = UCrop.RESULT_ERROR;
            }
            int resultCode = code;
            runOnUiThread(() -> {
                setResult(resultCode, result);
                finish();
            });
        }, "ucrop").start();
    }

    private void crop(Uri source, Uri destination, float ratioX, float ratioY, int maxWidth, int maxHeight)
            throws IOException {
        if (source == null || destination == null) {
            throw new IOException("Both the source and the destination are needed");
        }
        Bitmap bitmap;
        try (InputStream input = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(input);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (width > height * ratio) {
                width = Math.round(height * ratio);
            } else {
                height = Math.round(width / ratio);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        float scale = 1f;
        if (maxWidth > 0 && width > maxWidth) {
            scale = Math.min(scale, (float) maxWidth / width);
        }
        if (maxHeight > 0 && height > maxHeight) {
            scale = Math.min(scale, (float) maxHeight / height);
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        // The format follows the destination's name here: PNG for .png and JPEG otherwise, at
        // quality 90. uCrop itself writes JPEG unless its options set another format.
        String name = destination.getLastPathSegment();
        Bitmap.CompressFormat format = name != null && name.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream output = ContentResolver.SCHEME_FILE.equals(destination.getScheme())
                ? new FileOutputStream(destination.getPath())
                : getContentResolver().openOutputStream(destination)) {
            if (output == null || !cropped.compress(format, 90, output)) {
                throw new IOException("Cannot write " + destination);
            }
        }
    }
}
