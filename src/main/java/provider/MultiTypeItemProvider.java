/*
 * One provider class serves four row kinds, chosen by the constructor's kind. getLayoutId and
 * convert switch on the same value, so the layout and the item's cast always go together. Any kind
 * other than 0, 1 or 2 takes the speed layout and casts the item to MySpeedBean, so a mismatched
 * item fails with ClassCastException in convert. The check marks of kinds 0 to 2 share one icon
 * pair through checkIcon.
 */
package provider;

import android.os.Build;
import android.util.Size;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.R;
import flc.ast.bean.MySpeedBean;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.TimeUtil;

/**
 * The row of the list adapters: kind 0 a contact (name, number, check mark), 1 an audio file (name,
 * length, check mark), 2 a picture or video (thumbnail, check mark), 3 a speed choice (label,
 * highlighted when picked).
 */
public class MultiTypeItemProvider<T> extends BaseItemProvider<T> {
    public final int kind;

    public MultiTypeItemProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemViewType() {
        // Returns 1 for every kind. The row's kind comes from the constructor, not from this type.
        return 1;
    }

    @Override
    public int getLayoutId() {
        switch (kind) {
            case 0:
                return R.layout.item_contacts;
            case 1:
                return R.layout.item_music;
            case 2:
                return R.layout.item_picture;
            default:
                return R.layout.item_speed;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, T item) {
        switch (kind) {
            case 0: {
                ContactInfo contact = (ContactInfo) item;
                holder.setText(R.id.tvItemName, contact.getName());
                holder.setText(R.id.tvItemInfo, contact.getPhone());
                holder.setImageResource(R.id.ivItemCheck, checkIcon(contact.isSelected()));
            }
            break;
            case 1: {
                AudioBean audio = (AudioBean) item;
                holder.setText(R.id.tvItemName, audio.getName());
                // The duration is shown through the same mm:ss formatter used for play times.
                holder.setText(R.id.tvItemInfo, TimeUtil.getMmss(audio.getDuration()));
                holder.setImageResource(R.id.ivItemCheck, checkIcon(audio.isSelected()));
            }
            break;
            case 2: {
                SelectMediaEntity media = (SelectMediaEntity) item;
                ImageView thumb = holder.getView(R.id.ivItemThumb);
                try {
                    // The media store makes thumbnails of pictures and videos alike from Android 10.
                    if (Build.VERSION.SDK_INT >= 29) {
                        // loadThumbnail runs on the binding thread and returns an image bounded by
                        // 256x256.
                        thumb.setImageBitmap(getContext().getContentResolver().loadThumbnail(media.getUri(), new Size(256, 256), null));
                    } else {
                        // Before API 29 the image view loads the URI itself.
                        thumb.setImageURI(media.getUri());
                    }
                } catch (Exception e) {
                    // A failed thumbnail clears the image, so a recycled row doesn't keep the
                    // previous item's picture.
                    thumb.setImageDrawable(null);
                }
                holder.setImageResource(R.id.ivItemCheck, checkIcon(media.isChecked()));
            }
            break;
            default: {
                MySpeedBean speed = (MySpeedBean) item;
                holder.setText(R.id.tvItemName, speed.name);
                // Resource 0 removes the background, so a recycled row that is not picked loses
                // the highlight.
                holder.getView(R.id.tvItemName).setBackgroundResource(speed.selected ? R.drawable.shape_tab_selected : 0);
            }
            break;
        }
    }

    /**
     * Picks the on or off select icon shared by the contact, audio and media rows.
     */
    private static int checkIcon(boolean checked) {
        return checked ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off;
    }
}
