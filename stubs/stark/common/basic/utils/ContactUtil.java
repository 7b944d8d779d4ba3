// Stands in for the maker's ContactUtil: reads the phone contacts through the ContentResolver.
package stark.common.basic.utils;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;

public class ContactUtil {

    public static List<ContactInfo> getAllContact() {
        List<ContactInfo> list = new ArrayList<>();
        String[] columns = {Phone.DISPLAY_NAME, Phone.NUMBER};
        try (Cursor c = Utils.getApp().getContentResolver().query(Phone.CONTENT_URI, columns, null, null, null)) {
            while (c != null && c.moveToNext()) {
                list.add(new ContactInfo(c.getString(0), c.getString(1)));
            }
        }
        return list;
    }
}
