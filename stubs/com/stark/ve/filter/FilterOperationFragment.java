// Stands in for the video editor library's filter page: holds the chosen filter item.
package com.stark.ve.filter;

import androidx.fragment.app.Fragment;

public class FilterOperationFragment extends Fragment {
    public Object mSelFilterItem;
}
