/*
 * List adapter for AudioBean items, built entirely from the two item providers registered in its
 * constructor.
 */
package flc.ast.adapter;

import provider.MultiTypeItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.media.bean.AudioBean;

public class MusicAdapter extends StkProviderMultiAdapter<AudioBean> {

    public MusicAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(88));

        // Same provider class as the other adapters, built here with 1 where they pass 0, 2 or 3.
        addItemProvider(new MultiTypeItemProvider(1));
    }
}
