package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

/**
 * Views of fragment_tran: a, b ad containers; c receive, d send.
 */
public class FragmentTranBinding extends PlainBinding {
    public final ViewGroup a, b;
    public final View c, d;

    public FragmentTranBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        a = root.findViewById(R.id.flAd1);
        b = root.findViewById(R.id.flAd2);
        c = root.findViewById(R.id.iv_tran_receive);
        d = root.findViewById(R.id.iv_tran_send);
    }
}
