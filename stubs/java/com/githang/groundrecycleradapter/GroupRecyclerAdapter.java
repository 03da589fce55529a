// Stand-in for the githang group-recycler-adapter library 0.2.x (not served by any registry): groups flattened into a header and its children.
package com.githang.groundrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private List<G> groups;
    private OnGroupClickListener onGroupClickListener;
    private OnChildClickListener onChildClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        this.groups = groups;
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract int getChildCount(G group);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    public G getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public void update(List<G> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        onGroupClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    /** {group, child} for a flat position; child is -1 on a header. */
    private int[] locate(int position) {
        for (int g = 0; g < groups.size(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            int children = getChildCount(groups.get(g));
            if (position <= children) {
                return new int[]{g, position - 1};
            }
            position -= children + 1;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : groups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = viewType == TYPE_GROUP
                ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int[] at = locate(position);
                if (at[1] < 0 && onGroupClickListener != null) {
                    onGroupClickListener.onGroupItemClick(v, at[0]);
                } else if (at[1] >= 0 && onChildClickListener != null) {
                    onChildClickListener.onChildClick(v, at[0], at[1]);
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder((GVH) holder, at[0]);
        } else {
            onBindChildViewHolder((CVH) holder, at[0], at[1]);
        }
    }
}
