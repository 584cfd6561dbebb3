/*
 * Abstract adapter that adds no members to PinnedHeaderAdapter, only the type parameters G and C
 * beside the view-holder type VH.
 */
package com.drarerix.voice.view.expand;

import androidx.recyclerview.widget.RecyclerView;

import com.drarerix.voice.view.pinnedheader.PinnedHeaderAdapter;

public abstract class RecyclerExpandBaseAdapter<G, C, VH extends RecyclerView.ViewHolder> extends PinnedHeaderAdapter<VH> {

}
