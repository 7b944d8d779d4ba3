// Stands in for the video editor library's cut page: its binding and the chosen cut range (ms).
package com.stark.ve.cut;

import androidx.fragment.app.Fragment;

import com.stark.ve.databinding.FragmentVeCutOperationBinding;

public class CutOperationFragment extends Fragment {
    public FragmentVeCutOperationBinding mDataBinding;
    public long mCutStartTime;
    public long mCutEndTime;
}
