// Stands in for the video editor library's format page: the format list and the chosen format.
package com.stark.ve.format;

import androidx.fragment.app.Fragment;

import stark.common.basic.media.video.VideoFormat;

public class FmtConvertOperationFragment extends Fragment {
    public VideoFormatAdapter mFormatAdapter;
    public VideoFormat mSelVideoFormat;

    public void updateSelFormatView(VideoFormat format) {
        mSelVideoFormat = format;
    }
}
