/*
 * Loads pictures for the send screen. doBackground copies the MediaFileQuery result into a new
 * list. accept dismisses the loading dialog, then fills the picture adapter and shows pictureList,
 * or hides pictureList if nothing was found.
 */
package app.callback;

import android.view.View;

import app.dispatch.MediaFileQuery;

import flc.ast.activity.SendFileActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

/**
 * Loads pictures through MediaFileQuery with type argument 1; the video task passes 2.
 */
public final class SendFilePictureLoadTask implements RxUtil.Callback {
    public final SendFileActivity activity;

    public SendFilePictureLoadTask(SendFileActivity sendFileActivity) {
        this.activity = sendFileActivity;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(Object result) {
        SendFileActivity sendFileActivity = this.activity;
        // dismissDialog runs first, so the dialog closes whether or not any pictures were found.
        sendFileActivity.dismissDialog();
        List list = (List) result;
        if (list != null && list.size() > 0) {
            SendFileActivity.getPictureAdapter(sendFileActivity).setList(list);
            sendFileActivity.mDataBinding.pictureList.setVisibility(View.VISIBLE);
        } else {
            // An empty result hides pictureList but leaves the adapter's earlier items in it.
            sendFileActivity.mDataBinding.pictureList.setVisibility(View.GONE);
        }
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter observableEmitter) {
        SendFileActivity sendFileActivity = this.activity;
        ArrayList arrayList = new ArrayList();
        ArrayList mediaList = MediaFileQuery.loadMedia(sendFileActivity.mContext, 1);
        // When the query finds nothing, an empty ArrayList is still emitted, never null.
        if (mediaList.size() > 0) {
            arrayList.addAll(mediaList);
        }
        observableEmitter.onNext(arrayList);
    }
}
