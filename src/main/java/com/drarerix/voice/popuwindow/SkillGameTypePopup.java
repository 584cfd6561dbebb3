/*
 * Attach popup that lists the ChooseSkillsItemData entries passed in and reports which one is
 * tapped. The overridden u() binds rcvSkillType with ButterKnife and calls setupList, which wraps
 * the list in a new GameTypeAdapter. A row tap calls the GameTypeListener, if one is set, and then
 * i().I().
 */
package com.drarerix.voice.popuwindow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.AttachPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.GameTypeAdapter;
import com.drarerix.voice.data.skills.ChooseSkillsItemData;
import com.drarerix.voice.view.layoutManager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SkillGameTypePopup extends AttachPopupView {
    private Context context;
    private SkillGameTypePopup.GameTypeListener listener;
    private GameTypeAdapter gameTypeAdapter;
    /**
     * The constructor overwrites this with typeItems, so the empty default list is never the one
     * shown.
     */
    private List<ChooseSkillsItemData> types = new ArrayList<>();

    @BindView(R.id.rcv_skill_type)
    RecyclerView rcvSkillType;

    public SkillGameTypePopup(Context context, List<ChooseSkillsItemData> typeItems,
                              SkillGameTypePopup.GameTypeListener listener) {
        super(context);
        this.context = context;
        this.types = typeItems;
        this.listener = listener;
    }

    @Override
    protected void u() {
        super.u();
        ButterKnife.bind(this);
        setupList();
    }

    /**
     * rcvSkillType has to be bound before this runs; calling it again replaces the layout manager
     * and adapter with new ones.
     */
    public void setupList() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rcvSkillType.setLayoutManager(layoutManager);
        gameTypeAdapter = new GameTypeAdapter(types);
        rcvSkillType.setAdapter(gameTypeAdapter);

        gameTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener receives the adapter item at the tapped position, so for example
                // position 2 is the third entry of typeItems.
                if (listener != null) {
                    listener.onGameType(gameTypeAdapter.getItem(position));
                }
                i().I();
            }
        });
    }

    @Override
    protected int t() {
        return R.layout.popup_skill_type;
    }

    public interface GameTypeListener {
        void onGameType(ChooseSkillsItemData type);
    }
}
