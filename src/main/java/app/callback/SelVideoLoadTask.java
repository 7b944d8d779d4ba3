/*
 * Fills the video picker. doBackground queries MediaFileQuery with type 2 and copies the result
 * into a new list. accept closes the loading dialog and then shows either the list or the empty
 * view.
 */
package app.callback;

import android.view.View;

import app.dispatch.MediaFileQuery;

import flc.ast.activity.SelVideoActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

public final class SelVideoLoadTask implements RxUtil.Callback {
    public final SelVideoActivity activity;

    public SelVideoLoadTask(SelVideoActivity selVideoActivity) {
        this.activity = selVideoActivity;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(Object result) {
        SelVideoActivity selVideoActivity = this.activity;
        // The dialog is dismissed before the list is checked, so it closes on both the filled and
        // the empty path.
        selVideoActivity.dismissDialog();
        List list = (List) result;
        // A null or empty list shows only the empty view.
        if (list != null && list.size() > 0) {
            SelVideoActivity.getVideoAdapter(selVideoActivity).setList(list);
            selVideoActivity.mDataBinding.rvVideo.setVisibility(View.VISIBLE);
            selVideoActivity.mDataBinding.emptyView.setVisibility(View.GONE);
            return;
        }
        // When nothing is found, only the visibility changes and the adapter's earlier items stay
        // in place.
        selVideoActivity.mDataBinding.rvVideo.setVisibility(View.GONE);
        selVideoActivity.mDataBinding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter observableEmitter) {
        SelVideoActivity selVideoActivity = this.activity;
        ArrayList arrayList = new ArrayList();
        // Type 2 is the same argument SendFileVideoLoadTask passes for its video list.
        ArrayList mediaList = MediaFileQuery.loadMedia(selVideoActivity.mContext, 2);
        // An empty query still emits an empty ArrayList rather than null.
        if (mediaList.size() > 0) {
            arrayList.addAll(mediaList);
        }
        observableEmitter.onNext(arrayList);
    }
}
