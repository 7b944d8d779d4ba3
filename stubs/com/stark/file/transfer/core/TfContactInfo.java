// Stands in for the transfer library's contact bundle: the chosen contacts, sent as name + number.
package com.stark.file.transfer.core;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

public class TfContactInfo implements Transferable {
    public final List<ContactInfo> contacts;

    public TfContactInfo(List<ContactInfo> contacts) {
        this.contacts = new ArrayList<>(contacts);
    }

    @Override
    public long getSize() {
        long size = 0;
        for (ContactInfo contact : contacts) {
            size += weight(contact.getName(), contact.getPhone());
        }
        return size;
    }

    /** Progress weight of one contact; the receiver counts it the same way. */
    static long weight(String name, String number) {
        return String.valueOf(name).length() + String.valueOf(number).length();
    }
}
