/*
 * Builds a ViewDataBinding for each of the app's layout ids when the databinding runtime asks; the
 * androidx DataBinderMapperImpl registers it through addMapper, so requests arrive through that
 * merged mapper. The music and extract screens get Impl bindings fed with every child view looked
 * up under the root, the remix and split ones are also tagged on their root by tagRoot, and the
 * scan screen gets a binding built from the root plus 0. The remaining screens pass only the
 * component and root. Unknown layout ids, view arrays and tag lookups give null or 0.
 */
package flc.ast;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.*;

/**
 * The app's layouts are plain XML, so each binding is built here from its layout id: the views are
 * found by id and handed over in the binding constructor's order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Runs once per inflated single-root layout: r is its root, and every view handed to a binding
     * is found below r, so the binding only sees views of that one inflation.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent c, View r, int layoutId) {
        // Each case is one layout resource; adding a layout that needs a binding means adding a
        // case here, or it falls to default.
        switch (layoutId) {
            case R.layout.activity_music_crop:
                // Views go in by position, so this list must follow ActivityMusicCropBindingImpl's
                // constructor parameter by parameter; two views of the same type swapped would
                // still compile but bind wrongly. An id missing from the layout makes findViewById
                // return null, and that null is what the constructor gets.
                return new ActivityMusicCropBindingImpl(c, r, r.findViewById(R.id.ivCropBack), r.findViewById(R.id.save),
                        r.findViewById(R.id.ivPlay), r.findViewById(R.id.sbProgress), r.findViewById(R.id.trackView),
                        r.findViewById(R.id.tvMusicCurrent), r.findViewById(R.id.tvMusicName),
                        r.findViewById(R.id.tvMusicTotal));
            case R.layout.activity_music_format:
                return new ActivityMusicFormatBindingImpl(c, r, r.findViewById(R.id.ivFormatBack),
                        r.findViewById(R.id.convert), r.findViewById(R.id.ivPlay), r.findViewById(R.id.sbProgress),
                        r.findViewById(R.id.trackView), r.findViewById(R.id.aac), r.findViewById(R.id.flac),
                        r.findViewById(R.id.mp3), r.findViewById(R.id.wav), r.findViewById(R.id.tvMusicCurrent),
                        r.findViewById(R.id.tvMusicName), r.findViewById(R.id.tvMusicTotal));
            case R.layout.activity_music_remix:
                // Wrapped in tagRoot so the root view carries this binding under the library's
                // dataBinding tag key, the key DataBindingUtil.getBinding reads to find a binding
                // from its root.
                return tagRoot(r, new ActivityMusicRemixBindingImpl(c, r, r.findViewById(R.id.ivAddMusic),
                        r.findViewById(R.id.ivRemixBack), r.findViewById(R.id.ivSave), r.findViewById(R.id.rvRemix)));
            case R.layout.activity_music_split:
                return tagRoot(r, new ActivityMusicSplitBindingImpl(c, r, r.findViewById(R.id.firstImage),
                        r.findViewById(R.id.ivSplitBack), r.findViewById(R.id.thirdImage), r.findViewById(R.id.rvSplit)));
            case R.layout.activity_music_sound:
                return new ActivityMusicSoundBindingImpl(c, r, r.findViewById(R.id.ivAnimWave1),
                        r.findViewById(R.id.ivAnimWave2), r.findViewById(R.id.ivSoundBack),
                        r.findViewById(R.id.ivVoiceDelete), r.findViewById(R.id.ivVoiceRecord),
                        r.findViewById(R.id.ivVoiceStart), r.findViewById(R.id.tvRecordTime));
            case R.layout.activity_music_speed:
                return new ActivityMusicSpeedBindingImpl(c, r, r.findViewById(R.id.ivPlay), r.findViewById(R.id.ivSpeedBack),
                        r.findViewById(R.id.ivRightNow), r.findViewById(R.id.sbProgress), r.findViewById(R.id.sbSpeedRate),
                        r.findViewById(R.id.sbSpeedTone), r.findViewById(R.id.trackView),
                        r.findViewById(R.id.tvMusicCurrent), r.findViewById(R.id.tvMusicName),
                        r.findViewById(R.id.tvMusicTotal), r.findViewById(R.id.tvSpeedRate), r.findViewById(R.id.tvSpeedTone));
            case R.layout.activity_music_voice:
                // Fifteen views: the player controls first, then the eight voice labels, in the
                // exact order the constructor declares them.
                return new ActivityMusicVoiceBindingImpl(c, r, r.findViewById(R.id.ivPlay), r.findViewById(R.id.ivVoiceBack),
                        r.findViewById(R.id.btnSave), r.findViewById(R.id.sbProgress), r.findViewById(R.id.tvMusicCurrent),
                        r.findViewById(R.id.tvMusicName), r.findViewById(R.id.tvMusicTotal),
                        r.findViewById(R.id.tvChildrenVoice), r.findViewById(R.id.tvGirlVoice),
                        r.findViewById(R.id.tvBoyVoice), r.findViewById(R.id.tvLoVoice), r.findViewById(R.id.tvHiVoice),
                        r.findViewById(R.id.tvLargeVoice), r.findViewById(R.id.tvAncientVoice),
                        r.findViewById(R.id.tvTremolo));
            case R.layout.activity_music_volume:
                return new ActivityMusicVolumeBindingImpl(c, r, r.findViewById(R.id.ivPlay),
                        r.findViewById(R.id.ivVolumeBack), r.findViewById(R.id.btnVolumeSave),
                        r.findViewById(R.id.sbProgress), r.findViewById(R.id.sbVolume), r.findViewById(R.id.trackView),
                        r.findViewById(R.id.tvMusicCurrent), r.findViewById(R.id.tvMusicName),
                        r.findViewById(R.id.tvMusicTotal), r.findViewById(R.id.tvVolumeValue));
            case R.layout.activity_music_word:
                return new ActivityMusicWordBindingImpl(c, r, r.findViewById(R.id.ivPlay), r.findViewById(R.id.ivWordBack),
                        r.findViewById(R.id.tvWord), r.findViewById(R.id.sbProgress), r.findViewById(R.id.trackView),
                        r.findViewById(R.id.tvMusicCurrent), r.findViewById(R.id.tvMusicName),
                        r.findViewById(R.id.tvMusicTotal), r.findViewById(R.id.tvWordResult));
            case R.layout.activity_music_extract:
                // Ids here mix camelCase and underscore styles (iv_video_play, tv_play_current);
                // each must match the layout's id exactly, or that slot receives null.
                return new ActivityMusicExtractBindingImpl(c, r, r.findViewById(R.id.clipTrackView),
                        r.findViewById(R.id.ivExtractBack), r.findViewById(R.id.ivExtractSave),
                        r.findViewById(R.id.iv_video_play), r.findViewById(R.id.seekBarVideo),
                        r.findViewById(R.id.tvExtractBegin), r.findViewById(R.id.tvExtractEnd),
                        r.findViewById(R.id.tv_play_current), r.findViewById(R.id.tv_play_total),
                        r.findViewById(R.id.videoView));
            case R.layout.activity_scan_qr:
                // Unlike the cases above, no views are looked up here: the binding gets the root
                // and an int 0.
                return new ActivityScanQrBindingImpl(c, r, 0);
            case R.layout.activity_sel_music:
                // From here on every layout builds its plain Binding class from the component and
                // root alone, with no lookups or tagging in this mapper.
                return new ActivitySelMusicBinding(c, r);
            case R.layout.activity_sel_video:
                return new ActivitySelVideoBinding(c, r);
            case R.layout.activity_send_file:
                return new ActivitySendFileBinding(c, r);
            case R.layout.activity_get_qr:
                return new ActivityGetQrBinding(c, r);
            case R.layout.activity_video_expedite:
                return new ActivityVideoExpediteBinding(c, r);
            case R.layout.activity_video_format:
                return new ActivityVideoFormatBinding(c, r);
            case R.layout.activity_video_speed:
                return new ActivityVideoSpeedBinding(c, r);
            case R.layout.activity_home:
                return new ActivityHomeBinding(c, r);
            case R.layout.activity_settings:
                return new ActivitySettingsBinding(c, r);
            case R.layout.fragment_get_qr:
                return new FragmentGetQrBinding(c, r);
            case R.layout.fragment_music:
                return new FragmentMusicBinding(c, r);
            case R.layout.fragment_tran:
                return new FragmentTranBinding(c, r);
            // Any layout id not listed gets null: this mapper makes no binding for it.
            default:
                return null;
        }
    }

    /** Tags the root the way setRootTag does, for the remix and split bindings, which don't. */
    private static ViewDataBinding tagRoot(View root, ViewDataBinding binding) {
        // setTag with a key replaces any binding already stored under that key on the same root,
        // so a second call leaves the newer one.
        root.setTag(androidx.databinding.library.R.id.dataBinding, binding);
        return binding;
    }

    /**
     * Multi-root layouts arrive as a View array; every such call returns null here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) {
        return null;
    }

    /**
     * Always 0, so no layout id is ever resolved from a view's tag string.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Always null: no BR id is turned into a name.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
