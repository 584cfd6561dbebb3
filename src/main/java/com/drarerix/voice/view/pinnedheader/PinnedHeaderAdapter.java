package com.drarerix.voice.view.pinnedheader;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the adapters whose group rows stay pinned at the top of the list.
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
