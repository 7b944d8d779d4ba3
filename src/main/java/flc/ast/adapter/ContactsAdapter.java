/*
 * List adapter for ContactInfo items, built entirely from the two item providers registered in its
 * constructor.
 */
package flc.ast.adapter;

import provider.MultiTypeItemProvider;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.bean.ContactInfo;

public class ContactsAdapter extends StkProviderMultiAdapter<ContactInfo> {
    public ContactsAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(70));

        // The other adapters build this provider with 1, 2 or 3; this adapter passes 0.
        addItemProvider(new MultiTypeItemProvider(0));
    }
}
