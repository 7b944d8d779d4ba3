// Stands in for the maker's StkSingleSpanProvider: a BRVAH provider that renders no rows here (the adapter never picks it).
package stark.common.basic.adaptermutil;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {
    private final int span;

    public StkSingleSpanProvider(int span) {
        this.span = span;
    }

    // Negative, so it can't take the view type of a real row provider.
    @Override
    public int getItemViewType() {
        return -1 - span;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder, T item) {
    }
}
