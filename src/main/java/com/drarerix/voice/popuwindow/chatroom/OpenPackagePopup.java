/*
 * Center popup listing the gifts from an opened package. In u(), the gifts are put into a
 * three-column grid through OpenPackageAdapter, and the confirm button calls I().
 */
package com.drarerix.voice.popuwindow.chatroom;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarerix.voice.R;
import com.drarerix.voice.adapter.chatroom.OpenPackageAdapter;
import com.drarerix.voice.data.voiceroom.PackageBoxData;

import java.util.List;

/**
 * What an opened package held: each gift with its count, three to a row.
 */
public class OpenPackagePopup extends CenterPopupView {

    /**
     * The list is handed to the adapter as given, without a copy.
     */
    private final List<PackageBoxData> gifts;

    public OpenPackagePopup(Activity activity, List<PackageBoxData> gifts) {
        super(activity);
        this.gifts = gifts;
    }

    @Override
    protected int t() {
        return R.layout.popup_open_package;
    }

    @Override
    protected void u() {
        super.u();
        RecyclerView rvPackage = findViewById(R.id.rv_package);
        // Three columns: for example, seven gifts fill two full rows and put one gift on a third.
        rvPackage.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvPackage.setAdapter(new OpenPackageAdapter(getContext(), gifts));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> I());
    }
}
