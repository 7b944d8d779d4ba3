// Stands in for the video editor library's format list adapter: marks the selected row.
package com.stark.ve.format;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import stark.common.basic.media.video.VideoFormat;

public class VideoFormatAdapter extends BaseQuickAdapter<VideoFormat, BaseViewHolder> {
    public int selectedPosition;

    public VideoFormatAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoFormat item) {
        holder.itemView.setSelected(getItemPosition(item) == selectedPosition);
    }
}
