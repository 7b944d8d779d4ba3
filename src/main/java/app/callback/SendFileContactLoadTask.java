/*
 * Loads the phone's contacts for the send screen. doBackground copies ContactUtil.getAllContact
 * into a new list. accept fills the contacts adapter and shows contactsList, or hides contactsList
 * when there are none.
 */
package app.callback;

import android.view.View;

import flc.ast.activity.SendFileActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.utils.ContactUtil;
import stark.common.basic.utils.RxUtil;

public final class SendFileContactLoadTask implements RxUtil.Callback {
    public final SendFileActivity activity;

    public SendFileContactLoadTask(SendFileActivity sendFileActivity) {
        this.activity = sendFileActivity;
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void accept(Object result) {
        // Unlike the picture and video tasks, this accept does not call dismissDialog.
        SendFileActivity sendFileActivity = this.activity;
        List list = (List) result;
        if (list != null && list.size() > 0) {
            SendFileActivity.getContactsAdapter(sendFileActivity).setList(list);
            sendFileActivity.mDataBinding.contactsList.setVisibility(View.VISIBLE);
        } else {
            // With no contacts the list view is hidden, but the adapter keeps its previous items.
            sendFileActivity.mDataBinding.contactsList.setVisibility(View.GONE);
        }
    }

    @Override // stark.common.basic.utils.RxUtil.Callback
    public final void doBackground(ObservableEmitter observableEmitter) {
        ArrayList arrayList = new ArrayList();
        List<ContactInfo> allContact = ContactUtil.getAllContact();
        // A null contact list becomes an empty ArrayList, so accept sees null only if the emission
        // itself changes.
        if (allContact != null && allContact.size() > 0) {
            arrayList.addAll(allContact);
        }
        observableEmitter.onNext(arrayList);
    }
}
