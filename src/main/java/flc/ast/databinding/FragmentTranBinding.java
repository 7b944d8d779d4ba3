/*
 * Finds the transfer fragment's two ad containers and its receive and send entries by id in the
 * constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import flc.ast.R;

/** Views of fragment_tran: two ad containers, receive and send. */
public class FragmentTranBinding extends PlainBinding {
    public final ViewGroup flAd1, flAd2;
    public final View ivTranReceive, ivTranSend;

    public FragmentTranBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        flAd1 = root.findViewById(R.id.flAd1);
        flAd2 = root.findViewById(R.id.flAd2);
        // The snake-case ids iv_tran_receive and iv_tran_send back the camel-case fields.
        ivTranReceive = root.findViewById(R.id.iv_tran_receive);
        ivTranSend = root.findViewById(R.id.iv_tran_send);
    }
}
