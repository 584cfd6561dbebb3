/*
 * Checks the server for a newer Android build, shows an upgrade dialog, and then opens the app
 * market, downloads the package or starts the system installer. checkUpdate passes the server
 * reply to showUpgradeDialog. The dialog's main button goes through onUpgradeClick to
 * onInstallClick, which either calls downloadApk or calls installApk, which checks the package
 * signature before it starts the installer. All state is static and shared: dialogShowing blocks a
 * second dialog, apkReady chooses install over download, and updateInfo with dialogRef carry a
 * pending install across the unknown-sources settings screen until onActivityResult is called.
 */
package com.drarerix.voice.manage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.drarerix.voice.GlobalApplication;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.UpdateInfoData;
import com.drarerix.voice.dialog.DialogHelper;
import com.drarerix.voice.net.DownloadManager;
import com.drarerix.voice.ui.activity.AboutActivity;
import com.drarerix.voice.util.AppMarketUtils;
import com.drarerix.voice.util.BitmapUtil;
import com.drarerix.voice.util.ClickUtils;
import com.drarerix.voice.util.DensityUtil2;
import com.drarerix.voice.util.LogUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import aldevel.appbase.net.ResponseData;
import aldevel.appbase.util.AppUtils;
import aldevel.appbase.util.DateTimeUtils;
import aldevel.appbase.util.ToastUtils;

public class UpgradeManager {
    /**
     * Update info waiting for install permission; onInstallClick sets it and onActivityResult
     * takes and clears it, and each new check, dialog or dismissal also clears it.
     */
    private static UpdateInfoData updateInfo;
    /**
     * Held weakly so a pending permission request does not keep the dialog, and through it the
     * activity, alive while the settings screen is open.
     */
    private static WeakReference<Dialog> dialogRef;
    private static boolean dialogShowing = false;   //弹窗是否显示
    /**
     * True once the package file for the offered version code exists on disk; it decides whether
     * the main button installs or downloads.
     */
    private static boolean apkReady = false;
    /**
     * Handle to the progress bar of the most recently built dialog; the download callbacks post
     * their updates to it.
     */
    private static NumberProgressBar progressBar;

    public static void checkUpdate(boolean showDialog) {
        try {
            // Clearing the pending install here means a fresh check abandons any permission
            // request still waiting for onActivityResult.
            updateInfo = null;
            dialogRef = null;
            Map<String, String> map = new HashMap<>();
            // The request body is the JSON object {"terminalType":"1"}, serialized with gson2.
            map.put("terminalType", "1");
            AppServices.fileApi.checkAppUpdate(AppServices.gson2.toJson(map)
                    , data -> {
                        // A failed response or an empty payload ends the check silently: nothing
                        // is saved and no dialog appears.
                        if (data.success() && data.data != null) {
                            //保存升级信息到本地数据
                            AppConfig.saveUpdateInfo(data.data);

                            //检查版本号  本地版本号比较大
                            if (!AppUtils.isVersionNewer(data.data.currentVersionName, AppUtils.getVersionName())) {
                                //主动检查更新
                                if (GlobalApplication.isOpenActivity(AboutActivity.class)) {
                                    // The up-to-date message appears only when AboutActivity is
                                    // open; at any other time a check that finds no newer version
                                    // shows nothing.
                                    DialogHelper.showConfirmPopup("提醒", "当前已经是最新版本", "确定", () -> {

                                    });
                                }
                                return;
                            }

                            // A package already downloaded for this version code is reused, so the
                            // dialog offers install instead of a second download.
                            apkReady = getApkFile(data.data).exists();  //判断安装包是否已经下载

                            //如果所有条件都满足, 应该弹窗
                            showUpgradeDialog(data.data, showDialog);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //下载最新的APK包
    private static void downloadApk(UpdateInfoData data, TextView tv) {
        try {
            // An empty link shows a toast. A link that does not start with http (https passes this
            // test) returns with no message and leaves the button unchanged.
            if (TextUtils.isEmpty(data.upgradeUrl)) {
                ToastUtils.showShort("更新链接错误");
                return;
            }

            if (!data.upgradeUrl.trim().startsWith("http")) {
                return;
            }

            // The button stays disabled and dimmed for the whole download, until onComplete or
            // onError re-enables it, so the same dialog cannot start a second download.
            tv.setEnabled(false);
            tv.setAlpha(0.5f);
            tv.setText("正在下载");
            // The download goes to a temporary .bin file named by version name and is renamed to
            // the .apk named by version code only on completion, so an unfinished file is never
            // taken for a ready package. For example, versionName 2.3.0 and versionCode 230 give
            // sweet_2.3.0.bin, then sweet_230.apk.
            String fileName = "sweet_" + data.currentVersionName + ".bin";
            File file = new File(BitmapUtil.getDownloadDir(), fileName);
            // A temporary file left from an earlier attempt is removed before the new download
            // starts.
            if (file.exists()) {
                file.delete();
            }
            DownloadManager.getInstance().downloadFile(data.upgradeUrl.trim(), BitmapUtil.getDownloadDir(), fileName, new DownloadManager.DownloadListener() {
                @Override
                public boolean onLengthReceived(long totalBytes) {
                    return true;
                }

                @Override
                public void onProgress(final long currentBytes, final long totalBytes) {
                    // Updates are posted to the view so the bar changes on the main thread; 512 of
                    // 2048 bytes gives 0.25 × 100 = 25.
                    progressBar.post(() -> {
                        int progress = (int) (currentBytes * 1.0f / totalBytes * 100f);
                        LogUtil.d("UpgradeManager", " progress: " + progress);
                        progressBar.setProgress(progress);
                    });
                }

                @Override
                public void onComplete() {
                    tv.post(() -> {
                        tv.setEnabled(true);
                        tv.setAlpha(1.0f);
                        File file2 = new File(BitmapUtil.getDownloadDir(), fileName);
                        LogUtil.d("UpgradeManager", " downloadCompleted exists: " + file2.exists());
                        if (file2.exists()) {
                            try {
                                // Success is judged by the exists check after the rename: only
                                // then is apkReady set and the button relabelled for install.
                                file2.renameTo(getApkFile(data));
                                if (getApkFile(data).exists()) {
                                    apkReady = true;
                                    tv.setText("立即安装");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    // apkReady stays false here, so the re-enabled button starts a fresh download
                    // when tapped.
                    tv.post(() -> {
                        LogUtil.d("UpgradeManager", " downloadError");
                        tv.setEnabled(true);
                        tv.setAlpha(1.0f);
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取APK包文件 根据包版本号确定
    private static File getApkFile(UpdateInfoData updateInfo) {
        // Named by version code, so each offered build gets its own file and a package from an
        // earlier build is not mistaken for the current one.
        String fileName = "sweet_" + updateInfo.currentVersionCode + ".apk";
        return new File(BitmapUtil.getDownloadDir(), fileName);
    }

    private static void showUpgradeDialog(UpdateInfoData data, boolean showDialog) {
        try {
            Activity activity = GlobalApplication.getLatestActivity();
            if (activity == null) {
                return;
            }

            // Only one upgrade dialog at a time; onDialogDismiss and the install paths clear this
            // flag.
            if (dialogShowing) { //已经在显示, 直接返回
                return;
            }

            // A check with showDialog false skips the dialog when isSameDay accepts the time
            // stored by the later button. Forced upgrades (needForcedUpgrade 1) and checks with
            // showDialog true ignore that time.
            if (!showDialog && data.needForcedUpgrade != 1) {
                //检查是否在升级周期内
                if (DateTimeUtils.isSameDay(UserManager.getUpgradeTime())) {
                    return;
                }
            }

            View customView = LayoutInflater.from(activity).inflate(R.layout.common_upgrade_dialog, null);
            progressBar = customView.findViewById(R.id.progress_bar);
            TextView content = customView.findViewById(R.id.content_text);
            TextView versionName = customView.findViewById(R.id.content_title);
            TextView tvForceUpdate = customView.findViewById(R.id.force_update_text);
            TextView tvCancel = customView.findViewById(R.id.cancel_text);

            ImageView iv_close = customView.findViewById(R.id.iv_close);
            if (!TextUtils.isEmpty(data.currentVersionName)) {
                versionName.setText(data.currentVersionName);
            } else {
                versionName.setVisibility(View.GONE);
            }
            content.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (!TextUtils.isEmpty(data.upgradeCopy)) {
                content.setText(data.upgradeCopy);
            } else {
                content.setVisibility(View.GONE);
            }

            // A forced upgrade hides both exits, and because the dialog is not cancelable, the
            // upgrade button is the only control left.
            if (data.needForcedUpgrade == 1) {
                tvCancel.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
            } else {
                tvCancel.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.VISIBLE);
            }

            if (apkReady) {
                //已经下载完成
                tvForceUpdate.setText("立即安装");
            } else {
                tvForceUpdate.setText("立即升级");
            }
            updateInfo = null;
            dialogRef = null;
            // The dialog is shown before its content is set, so the custom view replaces the
            // layout AlertDialog installs when it is first shown. setCancelable(false) makes back
            // presses and outside touches leave it open.
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.Translucent_NoTitle).setCancelable(false).show();
            Window window = dialog.getWindow();
            // The width is fixed at 270dp converted to pixels; the height wraps the content.
            int w = DensityUtil2.dp2px(activity, 270.0f);
            window.setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(customView);
            dialogShowing = true;
            tvForceUpdate.setOnClickListener(v -> onUpgradeClick(data, dialog, v));
            tvCancel.setOnClickListener(v -> onLaterClick(dialog, v));
            iv_close.setOnClickListener(v -> onCloseClick(dialog, v));
            // Each close path passes through this listener, which releases the single-dialog
            // guard.
            dialog.setOnDismissListener(d -> onDialogDismiss(d));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新 跳转到市场 如市场下载失败直接APK安装
    private static void onUpgradeClick(UpdateInfoData data, AlertDialog dialog, View v) {
        // Taps that ClickUtils rejects as too fast are dropped, so one burst of taps cannot start
        // two downloads or installs.
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }

        // With no download link, the app market is tried first with the package name and channel.
        // Only if that launch fails does the code fall back to onInstallClick, which installs a
        // ready package or otherwise reaches the empty-link toast in downloadApk.
        if (TextUtils.isEmpty(data.upgradeUrl)) {
            //尝试跳转到应用市场
            if (!AppMarketUtils.launchAppMarket(AppUtils.getAppPackageName(), GlobalApplication.CHANNEL_NAME)) {
                onInstallClick(data, dialog, (TextView) v);
            }
        } else { //APK安装
            onInstallClick(data, dialog, (TextView) v);
        }
        // Resets the stored later-click time to 0, so it no longer holds back automatic checks.
        UserManager.setUpgradeTime(0);
    }

    private static void onLaterClick(AlertDialog dialog, View v) {
        //点击了稍后升级
        UserManager.setUpgradeTime(System.currentTimeMillis());

        dialog.dismiss();
    }

    //点击关闭按钮
    private static void onCloseClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private static void onDialogDismiss(DialogInterface d) {
        dialogShowing = false;
        updateInfo = null;
    }

    private static void onInstallClick(UpdateInfoData data, AlertDialog dialog, TextView v) {
        Activity activity = GlobalApplication.getLatestActivity();
        // With no activity to start the installer from, the dialog is closed and the guard
        // released.
        if (activity == null) {
            dialogShowing = false;
            dialog.dismiss();
            return;
        }

        if (apkReady) {
            //下载完成了
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the user must grant this app permission to install unknown apps;
                // canRequestPackageInstalls reports whether that permission is held.
                boolean ok = activity.getPackageManager().canRequestPackageInstalls();
                if (ok) {
                    dialog.dismiss();
                    dialogShowing = false;
                    installApk(data);
                } else {
                    dialogShowing = false;
                    // The dialog stays open while the settings screen is shown. It and the data
                    // are stashed for onActivityResult, which dismisses the dialog and installs
                    // once permission is granted; request code 11111 must match the check made
                    // there.
                    dialogRef = new WeakReference<>(dialog);
                    updateInfo = data;
                    Uri pkgUri = Uri.parse("package:" + GlobalApplication.getGlobalContext().getPackageName());
                    Intent intent24 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, pkgUri);
                    activity.startActivityForResult(intent24, 11111);
                    ToastUtils.showLong("请您允许安装乐游语音");
                }
            } else {
                // Before API 26 there is no per-app install permission to ask for, so installation
                // starts directly.
                dialogShowing = false;
                dialog.dismiss();
                installApk(data);
            }
        } else {
            //开始下载APK
            progressBar.setVisibility(View.VISIBLE);
            // The clicked button itself becomes downloadApk's status label. The progress bar is
            // revealed first because the progress callbacks post to it.
            downloadApk(data, v);
        }
    }

    //安装APK
    private static void installApk(UpdateInfoData data) {
        try {
            Activity activity = GlobalApplication.getLatestActivity();
            if (activity == null) {
                return;
            }

            File apk = getApkFile(data);
            if (!apk.exists()) {
                return;
            }

            // A file whose package name or signatures differ from the installed app is deleted and
            // apkReady cleared, so the next tap downloads again instead of offering the same file.
            if (!isSignedLikeInstalledApp(apk)) {
                LogUtil.d("UpgradeManager", " package signature mismatch");
                apk.delete();
                apkReady = false;
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //7.0以上
                apkUri = FileProvider.getUriForFile(GlobalApplication.getGlobalContext(), "com.loyo.voice.fileProvider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(apk);
            }

            intent.addCategory("android.intent.category.DEFAULT");
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //校验安装包的包名和签名与当前应用一致
    private static boolean isSignedLikeInstalledApp(File apk) {
        try {
            Context context = GlobalApplication.getGlobalContext();
            PackageManager pm = context.getPackageManager();
            // Reads the archive's signatures without installing it. A null result, no signatures,
            // or a different package name each fail the check.
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Signature arrays are compared element by element and in order, so both the
            // certificates and their order must match the installed app.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            // Any exception, such as the installed package not being found, counts as a mismatch.
            e.printStackTrace();
            return false;
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // 11111 is the request code onInstallClick uses for the unknown-sources screen; all
            // other results are ignored.
            if (requestCode != 11111) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canRequestPackageInstalls = GlobalApplication.getGlobalContext().getPackageManager().canRequestPackageInstalls();
                // If permission is still refused, the stash is kept and the dialog stays open, so
                // tapping install again repeats the request.
                if (!canRequestPackageInstalls) {
                    return;
                }

                // The data is taken and cleared before installing, so the same result cannot
                // trigger a second install.
                UpdateInfoData updateInfo2 = updateInfo;
                updateInfo = null;
                Dialog d = null;
                WeakReference<Dialog> dialogRef2 = dialogRef;
                if (dialogRef2 != null) {
                    d = dialogRef2.get();
                    dialogRef = null;
                    // The weak reference may already be cleared; only a dialog that is still
                    // showing is dismissed.
                    if (d != null && d.isShowing()) {
                        d.dismiss();
                    }
                }
                if (updateInfo2 != null) {
                    installApk(updateInfo2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
