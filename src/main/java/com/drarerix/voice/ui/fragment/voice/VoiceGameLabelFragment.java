/*
 * Shows game types as tags in a flow layout where at most one can be selected, and keeps the
 * chosen entry for callers to read through getSelectedGameType. The types arrive as a JSON string
 * in the arguments, along with a flag that is handed to the tag adapter unchanged. initData must
 * parse the arguments before it builds the adapter, so the tags are filled from the parsed list
 * and not from the empty default.
 */
package com.drarerix.voice.ui.fragment.voice;

import android.os.Bundle;

import butterknife.BindView;

import com.google.common.reflect.TypeToken;
import com.drarerix.voice.R;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.chatroom.GameTypeData;
import com.drarerix.voice.tagadapter.GameTagAdapter;
import com.drarerix.voice.ui.base.BaseFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import aldevel.appbase.layout.Layout2;

@Layout2(layoutId = R.layout.fragment_voice_game_label)
public class VoiceGameLabelFragment extends BaseFragment {

    @BindView(R.id.fl_game_layout)
    TagFlowLayout tagFlowLayout;

    private List<GameTypeData> gameTypes = new ArrayList<>();

    private GameTypeData selectedGameType = null;
    private boolean isGameLabel;

    public static VoiceGameLabelFragment newInstance(String gameTypesJsonStr, boolean isGameLabel) {
        VoiceGameLabelFragment fragment = new VoiceGameLabelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("game_label_json", gameTypesJsonStr);
        bundle.putBoolean("is_game_label", isGameLabel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        readArguments();
        setupTagLayout();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    private void readArguments() {
        Bundle argus = getArguments();
        if (argus != null) {
            String gameTypesJsonStr = argus.getString("game_label_json");
            isGameLabel = argus.getBoolean("is_game_label", false);
            // The parsed list replaces the empty default. Selection positions later index into
            // this same list, so its order must match the order the adapter receives.
            gameTypes = AppServices.gson2.fromJson(gameTypesJsonStr, new TypeToken<List<GameTypeData>>(){}.getType());
        }
    }

    private void setupTagLayout() {
        // The adapter is attached to the layout first and then given the parsed list through its b
        // method.
        GameTagAdapter tagAdapter = new GameTagAdapter(getContext(), isGameLabel);
        // 设置最大选择数
        tagFlowLayout.setMaxSelectCount(1);
        tagFlowLayout.setAdapter(tagAdapter);
        tagAdapter.b(gameTypes);
        tagFlowLayout.setOnSelectListener(set -> onTagSelected(set));
    }

    /**
     * The set holds the selected tag positions. With a maximum of one, the loop leaves
     * selectedGameType at that position's entry; an empty set, as after a deselect, clears it to
     * null.
     */
    private void onTagSelected(Set set) {
        if (set.size() == 0) {
            selectedGameType = null;
        }

        for (Object aSet : set) {
            selectedGameType = gameTypes.get((Integer) aSet);
        }
    }

    public GameTypeData getSelectedGameType() {
        return selectedGameType;
    }
}
