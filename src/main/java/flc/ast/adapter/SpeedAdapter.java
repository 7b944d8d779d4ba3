/*
 * List adapter for MySpeedBean items, built entirely from the two item providers registered in its
 * constructor.
 */
package flc.ast.adapter;

import provider.MultiTypeItemProvider;

import flc.ast.bean.MySpeedBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SpeedAdapter extends StkProviderMultiAdapter<MySpeedBean> {
    public SpeedAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(50));

        // The shared provider class, built here with 3; the other adapters pass 0, 1 or 2.
        addItemProvider(new MultiTypeItemProvider(3));
    }
}
