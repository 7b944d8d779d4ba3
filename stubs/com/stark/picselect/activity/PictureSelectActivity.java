// Stands in for the picture picker library's host screen.
package com.stark.picselect.activity;

import androidx.fragment.app.FragmentActivity;

public class PictureSelectActivity extends FragmentActivity {
    /** Renumbers the selection across the pages; this stand-in shows no selection numbers. */
    public void refreshAllPosition() {
    }
}
