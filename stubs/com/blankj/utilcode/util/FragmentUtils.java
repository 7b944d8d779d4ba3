// Stands in for utilcode's FragmentUtils (add a fragment to a container).
package com.blankj.utilcode.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentUtils {

    public static void add(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commit();
    }
}
