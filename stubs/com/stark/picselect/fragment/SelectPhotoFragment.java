// Stands in for a page of the picture picker library (hosted by PictureSelectActivity).
package com.stark.picselect.fragment;

import androidx.fragment.app.Fragment;

public class SelectPhotoFragment extends Fragment {
}
