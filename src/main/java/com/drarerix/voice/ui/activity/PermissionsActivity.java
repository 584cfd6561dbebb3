/*
 * Displays each permission's name, purpose and current status, and sends the full permission list
 * to the settings action. PERMISSIONS is the single source for both: column 0 is the permission
 * string, column 1 the label and column 2 the purpose. The list is rebuilt on every onResume, so
 * statuses changed in system settings show up when the user returns.
 */
package com.drarerix.voice.ui.activity;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.r;
import com.drarerix.voice.R;
import com.drarerix.voice.ui.base.BaseActivity;
import com.drarerix.voice.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.layout.Layout2;

/**
 * 权限说明：列出应用使用的权限、用途及是否已开启，可前往系统设置修改
 */
@Layout2(layoutId = R.layout.activity_permissions)
public class PermissionsActivity extends BaseActivity {

    /** 权限、名称、用途 */
    private static final String[][] PERMISSIONS = {
            {Manifest.permission.RECORD_AUDIO, "麦克风", "语音房间上麦发言、发送语音消息、录制技能语音"},
            {Manifest.permission.CAMERA, "相机", "拍摄头像、动态图片与实名认证"},
            {Manifest.permission.READ_EXTERNAL_STORAGE, "存储", "选择与保存图片、视频"},
            {Manifest.permission.READ_PHONE_STATE, "电话", "识别设备，保障账号安全"},
            {Manifest.permission.ACCESS_FINE_LOCATION, "位置", "网页活动中的位置服务"},
    };

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_permissions)
    LinearLayout llPermissions;
    @BindView(R.id.tv_settings)
    TextView tvSettings;

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(v -> finish());
        tvSettings.setOnClickListener(this::onSettingsClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从系统设置返回后刷新开启状态
        showPermissions();
    }

    private void showPermissions() {
        // Old rows are removed first; without this, each resume would append another full set of
        // five rows.
        llPermissions.removeAllViews();
        for (String[] permission : PERMISSIONS) {
            TextView item = new TextView(this);
            // Padding values are in pixels here, not dp.
            item.setPadding(0, 12, 0, 12);
            // Each row reads as label, the open or not-open status in full-width brackets, and
            // then the purpose on a second line.
            item.setText(permission[1] + "（" + (r.a(this, permission[0]) ? "已开启" : "未开启") + "）\n" + permission[2]);
            llPermissions.addView(item);
        }
    }

    private void onSettingsClick(View v) {
        if (ClickUtils.isViewFastClick(v)) {
            return;
        }
        List<String> permissions = new ArrayList<>();
        // Gathers the permission strings from column 0 of every row, in table order.
        for (String[] permission : PERMISSIONS) {
            permissions.add(permission[0]);
        }
        r.a(this, permissions);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void releaseData() {
    }

    @Override
    protected String getPageName() {
        return "PermissionsActivity";
    }
}
