/*
 * Connects FragmentNewHome to its layout with the same pattern as the FragmentMine binding, except
 * that every lookup is optional: a missing id leaves the field null instead of failing, so code
 * that uses these fields has to allow null. unbind clears the eleven fields, and a second call
 * throws.
 */
package com.drarerix.voice.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarerix.voice.R;
import com.drarerix.voice.view.AutoPollNewRecyclerView;

public final class FragmentNewHome_ViewBinding implements Unbinder {
    private FragmentNewHome target;

    public FragmentNewHome_ViewBinding(FragmentNewHome target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when the id is not found, but a view that is found
        // must still match the given class.
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", AutoPollNewRecyclerView.class);
        target.speechMatching = Utils.findOptionalViewAsType(source, R.id.speech_matching, "field 'speechMatching'", RelativeLayout.class);
        target.mDatingParty = Utils.findOptionalViewAsType(source, R.id.dating_party, "field 'mDatingParty'", RelativeLayout.class);
        target.mGameTeam = Utils.findOptionalViewAsType(source, R.id.game_team, "field 'mGameTeam'", RelativeLayout.class);
        target.mRlayout = Utils.findOptionalViewAsType(source, R.id.rlayout, "field 'mRlayout'", RelativeLayout.class);
        target.ivSpeechMatching = Utils.findOptionalViewAsType(source, R.id.iv_speech_matching, "field 'ivSpeechMatching'", ImageView.class);
        target.ivDatingParty = Utils.findOptionalViewAsType(source, R.id.iv_dating_party, "field 'ivDatingParty'", ImageView.class);
        target.ivGameTeam = Utils.findOptionalViewAsType(source, R.id.iv_game_team, "field 'ivGameTeam'", ImageView.class);
        target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDatingParty = Utils.findOptionalViewAsType(source, R.id.tv_dating_party, "field 'tvDatingParty'", TextView.class);
        target.tvGameTeam = Utils.findOptionalViewAsType(source, R.id.tv_game_team, "field 'tvGameTeam'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentNewHome target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a second unbind fails at the guard above.
        this.target = null;

        // The same eleven fields that the constructor assigned are released here.
        target.recyclerView = null;
        target.speechMatching = null;
        target.mDatingParty = null;
        target.mGameTeam = null;
        target.mRlayout = null;
        target.ivSpeechMatching = null;
        target.ivDatingParty = null;
        target.ivGameTeam = null;
        target.tvName = null;
        target.tvDatingParty = null;
        target.tvGameTeam = null;
    }
}
