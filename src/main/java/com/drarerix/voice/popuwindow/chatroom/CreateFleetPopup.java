/*
 * Bottom popup for creating a team room. In u(), one VoiceGameLabelFragment page and one text tab
 * are built per label, in label order, so the labels, pages and tabs lists share indices. The
 * ViewPager2 shows these pages, and its page callback highlights the tab at the same index. On
 * confirm, the trimmed name is checked first, then the selected game of the current page. The
 * name, the label's game type (0 when null) and the chosen game then go to the listener.
 */
package com.drarerix.voice.popuwindow.chatroom;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lxj.xpopup.core.BottomPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.GameLabelData;
import com.drarerix.voice.data.chatroom.GameTypeData;
import com.drarerix.voice.ui.fragment.voice.VoiceGameLabelFragment;

import java.util.ArrayList;
import java.util.List;

import aldevel.appbase.util.ToastUtils;

/**
 * Creates a team room: a name, and a game chosen from the label tabs (one page of games per
 * label). Creating hands the name, the label's game type and the game to the room.
 */
public class CreateFleetPopup extends BottomPopupView {

    public interface OnCreateListener {
        void onCreate(String fleetName, int gameType, GameTypeData gameTypeData);
    }

    private final FragmentActivity activity;
    private final List<GameLabelData> labels;
    private final OnCreateListener listener;
    private final List<VoiceGameLabelFragment> pages = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private ViewPager2 viewPager;

    public CreateFleetPopup(Activity activity, List<GameLabelData> labels, OnCreateListener listener) {
        super(activity);
        // The cast requires a FragmentActivity, which the FragmentStateAdapter below needs; any
        // other Activity throws ClassCastException here.
        this.activity = (FragmentActivity) activity;
        this.labels = labels;
        this.listener = listener;
    }

    @Override
    protected int t() {
        return R.layout.popup_create_fleet;
    }

    @Override
    protected void u() {
        super.u();
        LinearLayout llLabels = findViewById(R.id.ll_labels);
        viewPager = findViewById(R.id.view_pager);
        for (int i = 0; i < labels.size(); i++) {
            GameLabelData label = labels.get(i);
            // Each page receives its label's games as a JSON string built with gson2, not as the
            // objects themselves.
            pages.add(VoiceGameLabelFragment.newInstance(AppServices.gson2.toJson(label.getGames()), true));
            TextView tab = new TextView(getContext());
            tab.setText(label.getGameTypeName());
            tab.setPadding(24, 12, 24, 12);
            // Copy of i for the lambda to capture, so the tab at index i jumps to page i.
            final int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            llLabels.addView(tab);
            tabs.add(tab);
        }
        viewPager.setAdapter(new FragmentStateAdapter(activity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt fragment instead of a new one, so the selection made on a
                // page stays in the same object that onCreateClick later reads.
                return pages.get(position);
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Exactly one tab is marked selected: the one whose index equals the new page.
                for (int i = 0; i < tabs.size(); i++) {
                    tabs.get(i).setSelected(i == position);
                }
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onCreateClick());
    }

    private void onCreateClick() {
        EditText etFleetName = findViewById(R.id.et_fleet_name);
        String fleetName = etFleetName.getText().toString().trim();
        if (TextUtils.isEmpty(fleetName)) {
            ToastUtils.showShort("请输入队伍名称");
            return;
        }
        // The current page decides both the game and the label type; the bound check covers an
        // empty labels list, where getCurrentItem is 0 but no page exists.
        int position = viewPager.getCurrentItem();
        GameTypeData gameType = position < pages.size() ? pages.get(position).getSelectedGameType() : null;
        if (gameType == null) {
            ToastUtils.showShort("请选择游戏");
            return;
        }
        // labels and pages share indices, so once a game was found on this page, position is also
        // valid for labels.
        Integer labelType = labels.get(position).getGameType();
        if (listener != null) {
            // A missing label type is sent as 0; for example, with getGameType() null on the
            // current label, the call becomes onCreate(name, 0, game).
            listener.onCreate(fleetName, labelType == null ? 0 : labelType, gameType);
        }
    }
}
