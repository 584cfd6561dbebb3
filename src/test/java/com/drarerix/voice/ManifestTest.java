/*
 * Queries the package manager that Robolectric builds from the manifest, so every entry is checked
 * without starting an activity. The launcher intent must resolve to SplashActivity alone. The
 * custom-scheme return link must resolve to CertificationActivity alone, while another host on the
 * same scheme resolves to nothing. Files are mapped to content URIs through the FileProvider
 * authority, which checks the path names that cover the external download folder and the cache
 * folder.
 */
package com.drarerix.voice;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The entries of the manifest that the start, the certification return and the file sharing rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    /**
     * The application's package is the one whose manifest entries are queried.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private List<ResolveInfo> activitiesFor(Intent intent) {
        // Flags 0 asks for no extra matching options; an empty list means nothing matched.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    @Test
    public void theLauncherStartsTheSplashScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = activitiesFor(launcher);
        assertEquals(1, found.size());
        assertEquals("com.drarerix.voice.ui.activity.SplashActivity", found.get(0).activityInfo.name);
    }

    @Test
    public void theCertificationReturnLinkReopensTheCertificationScreen() {
        // CertificationActivity hands this address to the identity check as the way back.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("sweety://voice?queryResult=true"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = activitiesFor(back);
        assertEquals(1, found.size());
        assertEquals("com.drarerix.voice.ui.activity.enter.CertificationActivity", found.get(0).activityInfo.name);
        // Same scheme, different host: the filter is expected to match on the host as well as the
        // scheme.
        assertEquals(0, activitiesFor(new Intent(Intent.ACTION_VIEW, Uri.parse("sweety://other"))
                .addCategory(Intent.CATEGORY_BROWSABLE)).size());
    }

    @Test
    public void theFileProviderSharesTheDownloadAndCacheFolders() {
        // UpgradeManager installs the package from the download folder; the camera writes into the image folder.
        File apk = new File(new File(context.getExternalFilesDir(null), "download"), "sweet_120.apk");
        // getUriForFile throws IllegalArgumentException when no configured path covers the file,
        // so reaching the asserts already shows the download folder is shared.
        Uri apkUri = FileProvider.getUriForFile(context, "com.loyo.voice.fileProvider", apk);
        assertEquals("content", apkUri.getScheme());
        assertEquals("com.loyo.voice.fileProvider", apkUri.getAuthority());
        // The path is the configured name for the external files root followed by the file's path
        // relative to that root.
        assertEquals("/external_files/download/sweet_120.apk", apkUri.getPath());

        File cached = new File(context.getCacheDir(), "crop.jpg");
        // Files in the cache directory are expected under the cache path name.
        assertEquals("/cache/crop.jpg", FileProvider.getUriForFile(context, "com.loyo.voice.fileProvider", cached).getPath());
    }
}
