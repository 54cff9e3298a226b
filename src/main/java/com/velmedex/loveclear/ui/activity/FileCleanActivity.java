/*
 * Shows device storage use in a ring and a list of four file categories, and scans for files of
 * each kind. initData sets up the ring, the storage text, the categories and the adapter. In
 * onResume, the callback passed to PermissionHelper.requestStorage zeroes each category size and
 * starts new image, audio, video and document scans, each with a callback that receives this
 * activity. A category click opens MediaListActivity with the row position. When that screen posts
 * "mediaListActivityCreated" with the position, the matching list is posted back under
 * "postLocalFoldersData".
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmedex.loveclear.bean.LocalMedia;
import com.velmedex.loveclear.bean.LocalMediaFolder;
import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.scan.AudioScanTask;
import com.velmedex.loveclear.scan.DocumentScanTask;
import com.velmedex.loveclear.scan.ImageScanTask;
import com.velmedex.loveclear.scan.VideoScanTask;
import com.velmedex.loveclear.file.PermissionHelper;
import com.velmedex.loveclear.file.SizeFormatter;
import com.velmedex.loveclear.file.StorageInfoProvider;
import com.velmedex.loveclear.ui.adapter.FileCleanAdapter;
import com.velmedex.loveclear.ui.base.BaseActivity;
import com.velmedex.loveclear.ui.view.CircleTextProgressbar;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FileCleanActivity extends BaseActivity {


    /**
     * Per-category results, package-private so code in this package can reach them; startScanners
     * clears them, and mediaActivityCreated and calculateTotalSize read them.
     */
    List<MultiItemEntity> photoItems = new ArrayList<>();
    List<MultiItemEntity> audioItems = new ArrayList<>();
    List<MultiItemEntity> videoItems = new ArrayList<>();
    List<MultiItemEntity> documentItems = new ArrayList<>();

    // 扫描任务
    private AudioScanTask audioScanner;
    private DocumentScanTask documentScanner;
    private VideoScanTask videoScanner;

    private ImageScanTask imageScanner;
    private List<GroupItem> categories;

    @BindView(R.id.tt_ad_logo)
    TextView mTvPhoneStorage;
    @BindView(R.id.tt_app_privacy)
    TextView mTvStoragePercent;
    @BindView(R.id.add)
    CircleTextProgressbar circleProgressBar;
    @BindView(R.id.animateToEnd)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.password_toggle)
    RecyclerView mRecyclerView;
    FileCleanAdapter fileAdapter;

    /**
     * 启动扫描器
     */
    private void startScanners() {
        // 清空之前的结果
        photoItems.clear();
        // This runs on every call from onResume, so leaving the screen and returning discards the
        // previous lists before new scans begin.
        audioItems.clear();
        videoItems.clear();
        documentItems.clear();
        // 初始化扫描任务
        imageScanner = new ImageScanTask(this, new FileCleanPhotoCallback(this));
        // Each scanner gets its own callback, which fills the list and row of its category.
        imageScanner.start();
        // 初始化扫描任务
        audioScanner = new AudioScanTask(this, new FileCleanAudioCallback(this));
        audioScanner.start();
        // 初始化扫描任务
        videoScanner = new VideoScanTask(this, new FileCleanVideoCallback(this));
        videoScanner.start();
        // 初始化扫描任务
        documentScanner = new DocumentScanTask(this, new FileCleanDocumentCallback(this));
        documentScanner.start();
    }

    private void buildCategories() {
        // Rows are added in a fixed order: photo, audio, video, document. That index is the
        // position sent to MediaListActivity and switched on in mediaActivityCreated, so a change
        // in order here needs the same change there.
        categories = new ArrayList<>(4);
        // 图片分类
        GroupItem photoCategory = new GroupItem();
        photoCategory.setIcon(R.drawable.tt_app_detail_bg)
                .setTitle(getString(R.string.tt_video_mobile_go_detail));
        categories.add(photoCategory);

        // 语音分类
        GroupItem audioCategory = new GroupItem();
        audioCategory.setIcon(R.drawable.ic_mtrl_chip_close_circle)
                .setTitle(getString(R.string.mtrl_picker_a11y_prev_month));
        categories.add(audioCategory);

        // 视频分类
        GroupItem videoCategory = new GroupItem();
        videoCategory.setIcon(R.drawable.tt_dislike_bottom_seletor)
                .setTitle(getString(com.cococlean.tools.R.string.video));
        categories.add(videoCategory);

        // 文档分类
        GroupItem documentCategory = new GroupItem();
        documentCategory.setIcon(R.drawable.mtrl_dropdown_arrow)
                .setTitle(getString(R.string.tt_appdownloader_notification_download_pause));
        categories.add(documentCategory);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mCollapsingToolbarLayout.setTitleEnabled(false);
        circleProgressBar.setProgressType(CircleTextProgressbar.ProgressType.COUNT);
        circleProgressBar.setInCircleColor(getResources().getColor(R.color.mtrl_text_btn_text_color_selector)); // 设置圆周层颜色
        circleProgressBar.setOutLineColor(getResources().getColor(R.color.mtrl_textinput_disabled_color)); // 设置外周划线颜色
        circleProgressBar.setOutLineWidth(1); // 设置外周划线宽度
        circleProgressBar.setProgressLineWidth(2); // 设置进度条线宽
        circleProgressBar.setProgressColor(getResources().getColor(R.color.mtrl_textinput_default_box_stroke_color));
        // refreshStorageInfo runs after the ring is configured, and buildCategories must run
        // before setNewData below, which receives the categories list.
        refreshStorageInfo();
        buildCategories();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.dim_foreground_material_light))
                .size(1)
                .margin(SizeUtils.dp2px(16.0F), 0)
                .build());
        // fileAdapter is created here and read in onResume's permission callback, so initData must
        // have run before that callback.
        fileAdapter = new FileCleanAdapter();
        fileAdapter.bindToRecyclerView(mRecyclerView);
        fileAdapter.setNewData(categories);
        fileAdapter.setOnItemClickListener((adapter, view, position) -> MediaListActivity.start(FileCleanActivity.this, position, false));
        // 设置点击事件来切换到FilePicker
        mTvPhoneStorage.setOnClickListener(v -> navigateTo(FilePickerActivity.class));
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.custom_dialog;
    }

    /**
     * 刷新存储空间信息
     */
    public void refreshStorageInfo() {
        // 获取存储空间信息
        StorageInfoProvider.StorageInfo storageInfo = StorageInfoProvider.getStorageInfo(this);
        // 格式化已用空间/总空间
        String usedSpace = SizeFormatter.format(storageInfo.totalBytes - storageInfo.availableBytes).toString() + "/" + SizeFormatter.format(storageInfo.totalBytes).toString();
        // 更新UI
        float percent = (storageInfo.totalBytes - storageInfo.availableBytes) * 100 / storageInfo.totalBytes;
        // percent is computed in long arithmetic and only then widened, so it is always a whole
        // number. A total of 128000000000 bytes with 32000000000 free gives 9600000000000 /
        // 128000000000 = 75, text "75.0%" and progress 75.
        mTvStoragePercent.setText(usedSpace);
        circleProgressBar.setText(String.format("%s%%", percent));
        circleProgressBar.setProgress((int) percent);
    }

    @Subscriber(tag = "mediaListActivityCreated")
    public void mediaActivityCreated(Integer selectedItemPosition) {
        // Only positions 0 to 3 post a list; any other value posts nothing.
        switch (selectedItemPosition) {
            case 0:
                EventBus.getDefault().post(photoItems, "postLocalFoldersData");
                break;
            case 1:
                EventBus.getDefault().post(audioItems, "postLocalFoldersData");
                break;
            case 2:
                EventBus.getDefault().post(videoItems, "postLocalFoldersData");
                break;
            case 3:
                EventBus.getDefault().post(documentItems, "postLocalFoldersData");
                break;
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toolbar.setTitle(R.string.tt_appdownloader_notification_need_wifi_for_size);
    }

    /**
     * 计算一个 LocalMediaFolder 列表中所有文件的总大小（以字节为单位）。
     * <p>
     * 这个方法遍历列表中的每一个 LocalMediaFolder 对象，进一步遍历其子项（LocalMedia），
     * 并将每个 LocalMedia 项的大小累加，最终返回总大小。
     *
     * @param items LocalMediaFolder 的列表，每个列表元素代表一个本地媒体文件夹。
     * @return 返回计算得到的文件夹中的总字节数。
     */
    long calculateTotalSize(List<MultiItemEntity> items) {
        long totalBytes = 0;
        // The double cast treats every item as a LocalMediaFolder, and an item of another type
        // throws ClassCastException when the loop reads it. Folders with null or empty subitems
        // add nothing, and an empty list returns 0. Example: folders holding files of 100 and 250
        // bytes plus an empty folder give 350.
        for (LocalMediaFolder folder : (List<LocalMediaFolder>) (List<?>) items) {
            if (folder.getSubItems() != null && folder.getSubItems().size() > 0) {
                for (LocalMedia media : (List<LocalMedia>) (List<?>) folder.getSubItems()) {
                    totalBytes += media.getSize();
                }
            }
        }
        return totalBytes;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reset and the scans happen only inside the callback given to
        // PermissionHelper.requestStorage. Each time it runs, every category size is set to 0 and
        // the list is redrawn before new scans start, so old sizes are cleared first.
        PermissionHelper.requestStorage(() -> {
            for (GroupItem category : fileAdapter.getData()) {
                category.setSize(0);
            }
            fileAdapter.notifyDataSetChanged();
            startScanners();
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returns true to opt this activity into the event bus, which the @Subscriber method
        // mediaActivityCreated relies on.
        return true;
    }
}
