/*
 * Finds the QR fragment's back button, QR image, and size and time texts by id, once, in the
 * constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

/** Views of fragment_get_qr. */
public class FragmentGetQrBinding extends PlainBinding {
    public final ImageView ivBack, ivQr;
    public final TextView tvSize, tvTime;

    public FragmentGetQrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        ivBack = root.findViewById(R.id.ivBack);
        ivQr = root.findViewById(R.id.ivQr);
        tvSize = root.findViewById(R.id.tvSize);
        tvTime = root.findViewById(R.id.tvTime);
    }
}
