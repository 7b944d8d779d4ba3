/*
 * List adapter for SelectMediaEntity items, built entirely from the two item providers registered
 * in its constructor.
 */
package flc.ast.adapter;

import provider.MultiTypeItemProvider;

import com.stark.picselect.entity.SelectMediaEntity;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PictureAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    public PictureAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(110));

        // The shared provider class, built here with 2; the other adapters pass 0, 1 or 3.
        addItemProvider(new MultiTypeItemProvider(2));
    }
}
