/*
 * Fills the music picker. doBackground asks MediaLoader for all audio and keeps only the mp3
 * files. accept then either puts that list into the activity's adapter and shows it, or hides the
 * list and shows the empty view.
 */
package app.callback;

import android.view.View;

import com.blankj.utilcode.util.FileUtils;

import flc.ast.activity.SelMusicActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;

public final class SelMusicLoadTask implements RxUtil.Callback {
    public final SelMusicActivity activity;

    public SelMusicLoadTask(SelMusicActivity selMusicActivity) {
        this.activity = selMusicActivity;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(Object result) {
        // The cast relies on doBackground emitting an ArrayList.
        List list = (List) result;
        int size = list.size();
        SelMusicActivity selMusicActivity = this.activity;
        if (size > 0) {
            // The list and the empty view always show opposite states.
            SelMusicActivity.getMusicAdapter(selMusicActivity).setList(list);
            selMusicActivity.mDataBinding.rvMusic.setVisibility(View.VISIBLE);
            selMusicActivity.mDataBinding.emptyView.setVisibility(View.GONE);
            return;
        }
        // An empty result only swaps the visibility; the adapter keeps whatever list it held
        // before.
        selMusicActivity.mDataBinding.rvMusic.setVisibility(View.GONE);
        selMusicActivity.mDataBinding.emptyView.setVisibility(View.VISIBLE);
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter observableEmitter) {
        ArrayList arrayList = new ArrayList();
        List<AudioBean> audioList = MediaLoader.loadAudio();
        // A null or empty loader result skips the loop, so an empty ArrayList is still emitted and
        // accept never receives null.
        if (audioList != null && audioList.size() > 0) {
            // Keep only mp3 files
            for (AudioBean audioBean : audioList) {
                // The match ignores case, so "MP3" passes. It looks only at the path's extension,
                // so a file named x.mp3 is kept whatever its contents.
                if (FileUtils.getFileExtension(audioBean.getPath()).equalsIgnoreCase("mp3")) {
                    arrayList.add(audioBean);
                }
            }
        }
        observableEmitter.onNext(arrayList);
    }
}
