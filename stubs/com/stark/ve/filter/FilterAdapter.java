// Stands in for the video editor library's filter list adapter: marks the selected row.
package com.stark.ve.filter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FilterAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public int selectedPosition;

    public FilterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        holder.itemView.setSelected(getItemPosition(item) == selectedPosition);
    }
}
