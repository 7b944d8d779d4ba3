/*
 * Lets the user pick pictures, videos and contacts to send, keeping three selection lists in step
 * with the checked or selected flags on each adapter's items. Tab clicks switch the visible panel,
 * item clicks toggle one entry, and select-all clicks check or clear a whole adapter; each path
 * ends in isAllSel, which refreshes the counts and select-all icons. On send, the selections
 * become a list of transferables handed to TransferableSendManager, and GetQrActivity is started
 * with their summed size. Loading starts from the permission request in initData, and the static
 * helpers at the end give outside callback classes the private adapters and loaders.
 */
package flc.ast.activity;

import app.callback.ActivityFinishClickListener;
import app.callback.SendFileContactLoadTask;
import app.callback.SendFilePermissionCallback;
import app.callback.SendFilePictureLoadTask;
import app.callback.SendFileVideoLoadTask;

import android.Manifest;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.TfContactInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.ContactsAdapter;
import flc.ast.adapter.PictureAdapter;
import flc.ast.databinding.ActivitySendFileBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.bean.ContactInfo;
import stark.common.basic.constant.FileType;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SendFileActivity extends BaseAc<ActivitySendFileBinding> {

    /**
     * Holds exactly the picture items whose checked flag is true; every toggle path changes the
     * flag and this list together so their counts agree.
     */
    private PictureAdapter pictureAdapter;
    private List<SelectMediaEntity> listPicture = new ArrayList<>();
    /**
     * Recomputed by isAllSel from list size against the adapter's valid data size, so it is only a
     * cached result of that comparison.
     */
    private boolean isAllPicture = false;

    private PictureAdapter videoAdapter;
    private List<SelectMediaEntity> listVideo = new ArrayList<>();
    private boolean isAllVideo = false;

    private ContactsAdapter contactsAdapter;
    private List<ContactInfo> listContacts = new ArrayList<>();
    private boolean isAllContacts = false;

    @Override
    public int onCreate() {
        return R.layout.activity_send_file;
    }

    @Override
    public void initData() {
        // Every counter starts at "0" because nothing is loaded or selected until the permission
        // flow triggers the loaders.
        mDataBinding.sendButton.setText(String.format(getString(R.string.send_count), "0"));
        mDataBinding.pictureCount.setText(String.format(getString(R.string.count_picture), "0"));
        mDataBinding.videoCount.setText(String.format(getString(R.string.count_video), "0"));
        mDataBinding.contactsCount.setText(String.format(getString(R.string.count_contacts), "0"));

        getPermission();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.statView);

        // The number passed here is used as given; its meaning is not shown.
        mDataBinding.backButton.setOnClickListener(new ActivityFinishClickListener(this, 12));
        // The tab, select-all and send views all use this activity as their click listener and are
        // told apart by view id in onClickCallback.
        mDataBinding.tabPicture.setOnClickListener(this);
        mDataBinding.tabVideo.setOnClickListener(this);
        mDataBinding.tabContacts.setOnClickListener(this);
        mDataBinding.selectAllPicture.setOnClickListener(this);
        mDataBinding.selectAllVideo.setOnClickListener(this);
        mDataBinding.selectAllContacts.setOnClickListener(this);
        mDataBinding.sendButton.setOnClickListener(this);

        mDataBinding.pictureList.setLayoutManager(new GridLayoutManager(mContext, 3));
        pictureAdapter = new PictureAdapter();
        mDataBinding.pictureList.setAdapter(pictureAdapter);
        // All three adapters share this activity as item listener; onItemClickCallback tells them
        // apart by reference identity.
        pictureAdapter.setOnItemClickListener(this);

        mDataBinding.videoList.setLayoutManager(new GridLayoutManager(mContext, 3));
        videoAdapter = new PictureAdapter();
        mDataBinding.videoList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);

        mDataBinding.contactsList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        contactsAdapter = new ContactsAdapter();
        mDataBinding.contactsList.setAdapter(contactsAdapter);
        contactsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tabPicture:
                // clearView resets every tab and hides every panel first, so only the tab styled
                // next ends up highlighted and visible.
                clearView();
                mDataBinding.tabPicture.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tabPicture.setBackgroundResource(R.drawable.shape_tab_selected);
                mDataBinding.picturePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.selectAllPicture:
                isAllPicture = !isAllPicture;
                mDataBinding.selectAllPicture.setImageResource(isAllPicture ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off);
                // The list is cleared and rebuilt rather than edited, so toggling on cannot add
                // duplicates; with 5 valid items, turning on yields 5 entries and turning off
                // leaves 0.
                listPicture.clear();
                for (SelectMediaEntity mediaEntity : pictureAdapter.getValidData()) {
                    mediaEntity.setChecked(isAllPicture);
                    if (isAllPicture) {
                        listPicture.add(mediaEntity);
                    }
                }
                pictureAdapter.notifyDataSetChanged();
                // Recomputes the flag from sizes; with no valid items the sizes are 0 and 0, so
                // the flag is set back to true.
                isAllSel();
                break;
            case R.id.tabVideo:
                clearView();
                mDataBinding.tabVideo.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tabVideo.setBackgroundResource(R.drawable.shape_tab_selected);
                mDataBinding.videoPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.selectAllVideo:
                isAllVideo = !isAllVideo;
                mDataBinding.selectAllVideo.setImageResource(isAllVideo ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off);
                listVideo.clear();
                for (SelectMediaEntity mediaEntity : videoAdapter.getValidData()) {
                    mediaEntity.setChecked(isAllVideo);
                    if (isAllVideo) {
                        listVideo.add(mediaEntity);
                    }
                }
                videoAdapter.notifyDataSetChanged();
                isAllSel();
                break;
            case R.id.tabContacts:
                clearView();
                mDataBinding.tabContacts.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tabContacts.setBackgroundResource(R.drawable.shape_tab_selected);
                mDataBinding.contactsPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.selectAllContacts:
                isAllContacts = !isAllContacts;
                mDataBinding.selectAllContacts.setImageResource(isAllContacts ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off);
                listContacts.clear();
                for (ContactInfo contactInfo : contactsAdapter.getValidData()) {
                    contactInfo.setSelected(isAllContacts);
                    if (isAllContacts) {
                        listContacts.add(contactInfo);
                    }
                }
                contactsAdapter.notifyDataSetChanged();
                isAllSel();
                break;
            case R.id.sendButton:
                startSend();
                break;
        }
    }

    private void startSend() {
        // Sending does nothing when no picture, video or contact is selected.
        int sendCount = listPicture.size() + listVideo.size() + listContacts.size();
        if (sendCount == 0) return;
        List<Transferable> transferable = new ArrayList<>();
        for (SelectMediaEntity mediaEntity : listPicture) {
            FileInfo fileInfo = new FileInfo(
                    mediaEntity.getMediaName(),
                    mediaEntity.getUri(), FileType.IMAGE, mediaEntity.getSize());
            transferable.add(fileInfo);
        }
        for (SelectMediaEntity mediaEntity : listVideo) {
            FileInfo fileInfo = new FileInfo(
                    mediaEntity.getMediaName(),
                    mediaEntity.getUri(), FileType.VIDEO, mediaEntity.getSize());
            transferable.add(fileInfo);
        }
        // The contact bundle is appended even when listContacts is empty, so the transferable list
        // has one more entry than the selected pictures plus videos.
        TfContactInfo tfContactInfo = new TfContactInfo(listContacts);
        transferable.add(tfContactInfo);
        TransferableSendManager.getInstance().setTransferables(transferable);
        // Sums the reported size of every transferable; pictures of 100 and 200 bytes plus a 300
        // byte video give 600 plus whatever the contact entry reports.
        long totalSize = 0;
        for (Transferable transferableItem : transferable) {
            totalSize += transferableItem.getSize();
        }
        // Written to a static field before the activity starts so GetQrActivity can read the total
        // once it opens.
        GetQrActivity.fileSize = totalSize;
        startActivity(GetQrActivity.class);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Each branch flips the item's flag and adds or removes it from the matching list in the
        // same step, then refreshes just that row.
        if (adapter == pictureAdapter) {
            if (pictureAdapter.getItem(position).isChecked()) {
                pictureAdapter.getItem(position).setChecked(false);
                listPicture.remove(pictureAdapter.getItem(position));
            } else {
                pictureAdapter.getItem(position).setChecked(true);
                listPicture.add(pictureAdapter.getItem(position));
            }
            pictureAdapter.notifyItemChanged(position);
        } else if (adapter == videoAdapter) {
            if (videoAdapter.getItem(position).isChecked()) {
                videoAdapter.getItem(position).setChecked(false);
                listVideo.remove(videoAdapter.getItem(position));
            } else {
                videoAdapter.getItem(position).setChecked(true);
                listVideo.add(videoAdapter.getItem(position));
            }
            videoAdapter.notifyItemChanged(position);
        } else if (adapter == contactsAdapter) {
            if (contactsAdapter.getItem(position).isSelected()) {
                contactsAdapter.getItem(position).setSelected(false);
                listContacts.remove(contactsAdapter.getItem(position));
            } else {
                contactsAdapter.getItem(position).setSelected(true);
                listContacts.add(contactsAdapter.getItem(position));
            }
            contactsAdapter.notifyItemChanged(position);
        }
        // Runs after any adapter's click so counts, select-all icons and the send label stay
        // consistent across all three lists.
        isAllSel();
    }

    /**
     * Returns all three tabs to white text with no background and hides all three panels; callers
     * then style the chosen tab.
     */
    private void clearView() {
        mDataBinding.tabPicture.setTextColor(Color.WHITE);
        mDataBinding.tabVideo.setTextColor(Color.WHITE);
        mDataBinding.tabContacts.setTextColor(Color.WHITE);

        mDataBinding.tabPicture.setBackground(null);
        mDataBinding.tabVideo.setBackground(null);
        mDataBinding.tabContacts.setBackground(null);

        mDataBinding.picturePanel.setVisibility(View.GONE);
        mDataBinding.videoPanel.setVisibility(View.GONE);
        mDataBinding.contactsPanel.setVisibility(View.GONE);
    }

    private void getPermission() {
        // Asks for the custom media permission plus contact read and write in one request, showing
        // the media and contacts description; the outcome goes to SendFilePermissionCallback,
        // which receives this activity.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO",
                        Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                .reqPermissionDesc(getString(R.string.desc_media_contacts))
                .callback(new SendFilePermissionCallback(this))
                .request();
    }

    private void getPicture() {
        // The load task receives this activity, so it can reach the adapters through the static
        // accessors below.
        RxUtil.create(new SendFilePictureLoadTask(this));
    }

    private void getVideo() {
        RxUtil.create(new SendFileVideoLoadTask(this));
    }

    private void getContacts() {
        RxUtil.create(new SendFileContactLoadTask(this));
    }

    /**
     * Compares each selection list with its adapter's valid data size and updates the icon and
     * counter; with 3 of 5 pictures, 2 of 2 videos and 0 of 4 contacts, only the video icon turns
     * on and the send button shows 5.
     */
    private void isAllSel() {
        isAllPicture = listPicture.size() == pictureAdapter.getValidData().size();
        mDataBinding.selectAllPicture.setImageResource(isAllPicture ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off);
        mDataBinding.pictureCount.setText(String.format(getString(R.string.count_picture), listPicture.size() + ""));

        isAllVideo = listVideo.size() == videoAdapter.getValidData().size();
        mDataBinding.selectAllVideo.setImageResource(isAllVideo ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off);
        mDataBinding.videoCount.setText(String.format(getString(R.string.count_video), listVideo.size() + ""));

        isAllContacts = listContacts.size() == contactsAdapter.getValidData().size();
        mDataBinding.selectAllContacts.setImageResource(isAllContacts ? R.drawable.ic_select_all_on : R.drawable.ic_select_all_off);
        mDataBinding.contactsCount.setText(String.format(getString(R.string.count_contacts), listContacts.size() + ""));

        int sendCount = listPicture.size() + listVideo.size() + listContacts.size();
        mDataBinding.sendButton.setText(String.format(getString(R.string.send_count), sendCount + ""));
    }

    /**
     * Static accessors give classes outside the activity access to its private adapters, for
     * example to fill them after loading.
     */
    public static ContactsAdapter getContactsAdapter(SendFileActivity activity) {
        return activity.contactsAdapter;
    }

    public static PictureAdapter getPictureAdapter(SendFileActivity activity) {
        return activity.pictureAdapter;
    }

    public static PictureAdapter getVideoAdapter(SendFileActivity activity) {
        return activity.videoAdapter;
    }

    /**
     * Static wrappers let outside callback classes start the private loaders for a given activity
     * instance.
     */
    public static void requestContacts(SendFileActivity activity) {
        activity.getContacts();
    }

    public static void requestPictures(SendFileActivity activity) {
        activity.getPicture();
    }

    public static void requestVideos(SendFileActivity activity) {
        activity.getVideo();
    }
}
