package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

/**
 * Views of fragment_get_qr: a back, b QR code, c file size, d send time.
 */
public class FragmentGetQrBinding extends PlainBinding {
    public final ImageView a, b;
    public final TextView c, d;

    public FragmentGetQrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivQr);
        c = root.findViewById(R.id.tvSize);
        d = root.findViewById(R.id.tvTime);
    }
}
