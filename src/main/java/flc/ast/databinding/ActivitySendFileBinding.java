/*
 * Finds the send-file screen's views by id in the constructor. Each of the three tabs (picture,
 * video, contacts) has a tab label, select-all button, count text, panel and list. There are also
 * the stat area, back button and send button. PlainBinding supplies the base, so nothing is bound
 * to data.
 */
package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.R;

public class ActivitySendFileBinding extends PlainBinding {
    /**
     * Typed ViewGroup, so the view with id statView must be a ViewGroup, or the constructor throws
     * ClassCastException.
     */
    public final ViewGroup statView;
    public final ImageView backButton, selectAllPicture, selectAllVideo, selectAllContacts;
    public final TextView tabPicture, tabVideo, tabContacts, pictureCount, videoCount, contactsCount, sendButton;
    /**
     * The panels are plain View, so any view class can carry these ids.
     */
    public final View picturePanel, videoPanel, contactsPanel;
    public final RecyclerView pictureList, videoList, contactsList;

    public ActivitySendFileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        statView = root.findViewById(R.id.statView);
        backButton = root.findViewById(R.id.backButton);
        selectAllPicture = root.findViewById(R.id.selectAllPicture);
        selectAllVideo = root.findViewById(R.id.selectAllVideo);
        selectAllContacts = root.findViewById(R.id.selectAllContacts);
        tabPicture = root.findViewById(R.id.tabPicture);
        tabVideo = root.findViewById(R.id.tabVideo);
        tabContacts = root.findViewById(R.id.tabContacts);
        pictureCount = root.findViewById(R.id.pictureCount);
        videoCount = root.findViewById(R.id.videoCount);
        contactsCount = root.findViewById(R.id.contactsCount);
        sendButton = root.findViewById(R.id.sendButton);
        picturePanel = root.findViewById(R.id.picturePanel);
        videoPanel = root.findViewById(R.id.videoPanel);
        contactsPanel = root.findViewById(R.id.contactsPanel);
        pictureList = root.findViewById(R.id.pictureList);
        videoList = root.findViewById(R.id.videoList);
        contactsList = root.findViewById(R.id.contactsList);
    }
}
