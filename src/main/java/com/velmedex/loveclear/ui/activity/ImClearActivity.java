/*
 * Scans local media, shows the total found, lets the user adjust the selection for each media
 * type, and deletes the checked files. After storage permission is granted, initData starts a
 * MediaScanTask that reports to ScanResultCallback. loadMediaData stores the media type list in
 * mediaTypes, which the totals, the selection and the cleaning code all read. Rows 1 and up open
 * MediaListActivity. That screen asks for its folders through mediaListActivityCreated, and its
 * edits come back through im_update. Checkbox changes arrive through im_head_check. A tap on the
 * clean area, when the selection is not zero, starts the expand animation with
 * ImClearScanEndListener.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.loveclear.bean.LocalMedia;
import com.velmedex.loveclear.bean.LocalMediaFolder;
import com.velmedex.loveclear.bean.LocalMediaType;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.file.Logger;
import com.velmedex.loveclear.file.PermissionHelper;
import com.velmedex.loveclear.scan.MediaScanTask;
import com.velmedex.loveclear.ui.adapter.ImClearAdapter;
import com.velmedex.loveclear.ui.base.BaseActivity;
import com.velmedex.loveclear.ui.view.MagicProgressBar;
import com.velmedex.loveclear.ui.view.MovingDotView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ImClearActivity extends BaseActivity {

  @BindView(R.id.parentPanel)
  FrameLayout mProgressLayout;
  @BindView(R.id.privacy_webview)
  FrameLayout mScanLayout;
  @BindView(R.id.ghost_view_holder)
  ImageView mIvTurbine;
  @BindView(R.id.flip)
  ImageView mIvSector;
  @BindView(R.id.info)
  MagicProgressBar magicProgressBar;
  @BindView(R.id.title_bar)
  TextView mTvJunkNum;
  @BindView(R.id.title_template)
  TextView mTvJunkUnit;
  @BindView(R.id.textStart)
  TextView mTvCurrentFile;
  @BindView(R.id.tt_app_detail_back_tv)
  TextView mTvScanState;
  @BindView(R.id.animateToEnd)
  CollapsingToolbarLayout mCollapsingToolbarLayout;
  @BindView(R.id.mtrl_motion_snapshot_view)
  MovingDotView movingDotView;
  @BindView(R.id.tt_app_description)
  TextView mTvScan;
  @BindView(R.id.password_toggle)
  RecyclerView mRecyclerView;
  private ImClearAdapter adapter;
  /**
   * Bytes the user has chosen to clean. This value sets the button text, blocks cleaning at zero
   * and is passed to SuccessActivity.
   */
  private long selectedBytes;

  MediaScanTask scanner;
  /**
   * Set in onStop when a scan was cut short. onRestart reads it to start a new scan.
   */
  boolean scanStopped;
  /**
   * Everything found, rebuilt from zero by computeTotalBytes and shown in the header.
   */
  long totalBytes;
  /**
   * 300dp in pixels, for example 900 px at density 3. It is the distance used by the collapse and
   * expand animations.
   */
  private int swipeDistance;
  private List<LocalMediaType> mediaTypes;
  /**
   * The row last opened in MediaListActivity. The im_update result is written back to this row.
   */
  private int selectedPosition;

  @Override

  public int getLayoutResId(@Nullable Bundle savedInstanceState) {
    return R.layout.design_layout_snackbar;
  }

  @Override
  public boolean isEventBusEnabled() {
    return true;
  }

  final void finishCleaning() {
    List<String> paths = new ArrayList<>();

    // Relies on loadMediaData giving the adapter the same list as mediaTypes, so the identity
    // check below can recognise row 0.
    for (LocalMediaType mediaType : adapter.getData()) {
      // Row 0's files are cleaned only while its box is checked.
      if (mediaType == mediaTypes.get(0) && !mediaType.isChecked()) {
        continue;
      }
      // Only LocalMediaFolder items add files. Any other item type in a row is skipped.
      for (MultiItemEntity item : mediaType.getItems()) {
        if (item instanceof LocalMediaFolder) {
          LocalMediaFolder folder = (LocalMediaFolder) item;
          List<LocalMedia> mediaList = folder.getSubItems();
          if (mediaList != null && mediaList.size() > 0) {
            for (LocalMedia media : mediaList) {
              // Within a row that is not skipped, each file's own checked flag decides whether
              // that file is deleted.
              if (media.isChecked()) {
                paths.add(media.getPath());
              }
            }
          }
        }
      }
    }

    for (String p : paths) {
      // Each delete result is logged after its path. A path whose delete fails still goes to the
      // media scanner.
      Logger.log(p + FileUtils.delete(p));
    }

    // Asks the media scanner to recheck the deleted paths so its index matches the disk.
    MediaScannerConnection.scanFile(this, paths.toArray(new String[paths.size()]), null, null);
    cancelDotAnimation();
    movingDotView.stopClean();
    SuccessActivity.start(this, selectedBytes, 5);
    closeActivity();
  }

  /**
   * Type 0 counts by its total size while checked, while every other type counts each folder's
   * size. The result replaces selectedBytes, so earlier changes from upDateCheckSize are overwritten.
   */
  private void computeSelectedBytes() {
    this.selectedBytes = 0;
    // Example: row 0 checked at 10 MB, plus row 1 folders of 3 MB and 2 MB, gives 15 MB. With row
    // 0 unchecked, it gives 5 MB.
    for (int i = 0; i < mediaTypes.size(); i++) {
      if (i == 0) {
        this.selectedBytes += mediaTypes.get(i).isChecked() ? mediaTypes.get(i).getTotalSize() : 0;
      } else {
        for (MultiItemEntity item : mediaTypes.get(i).getItems()) {
          if (item instanceof LocalMediaFolder) {
            LocalMediaFolder folder = (LocalMediaFolder) item;
            this.selectedBytes += folder.getSize();
          }
        }
      }
    }
    mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection)+String.format("%s", FileInfoUtils.formatSize(this.selectedBytes)));
  }

  private void startScanner() {
    // The task is stored in the field only after start, so onStop and onDestroy cancel the task
    // that is actually running. The local name hides the field until that assignment.
    MediaScanTask scanner = new MediaScanTask(new ScanResultCallback(this));
    scanner.start();
    this.scanner = scanner;
  }

  final void refreshJunkText() {
    // Once the activity is finishing, no text is set.
    if (!isFinishing()) {
      String[] sizeParts = FileInfoUtils.formatSizeParts(totalBytes);
      // sizeParts[0] goes to the number view and sizeParts[1] to the unit view.
      mTvJunkNum.setText(sizeParts[0]);
      mTvJunkUnit.setText(sizeParts[1]);
      mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection) + String.format("%s", FileInfoUtils.formatSize(totalBytes)));
    }
  }

  @Subscriber(tag = "mediaListActivityCreated")
  public void mediaActivityCreated(Integer position) {
    // For positions 1 to 4, that row's items are posted under postLocalFoldersData. Any other
    // value, including 0, posts nothing. mediaTypes must already be loaded and have at least five
    // rows.
    switch (position) {
      case 1:
        EventBus.getDefault().post(mediaTypes.get(1).getItems(), "postLocalFoldersData");
        break;
      case 2:
        EventBus.getDefault().post(mediaTypes.get(2).getItems(), "postLocalFoldersData");
        break;
      case 3:
        EventBus.getDefault().post(mediaTypes.get(3).getItems(), "postLocalFoldersData");
        break;
      case 4:
        EventBus.getDefault().post(mediaTypes.get(4).getItems(), "postLocalFoldersData");
        break;
    }
  }

  @OnClick(R.id.privacy_webview)
  public void onClick(View v) {
    if (v.getId() == R.id.privacy_webview) {
      // With nothing selected, a toast appears instead of the animation, so cleaning never starts
      // at zero bytes.
      if (selectedBytes == 0) {
        ToastUtils.showShort(R.string.mtrl_picker_text_input_date_range_end_hint);
      } else {
        expandToScreen(swipeDistance, new ImClearScanEndListener(this));
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null checks cover a scan that never started, for example before permission was granted,
    // or one already cleared in onStop.
    if (scanner != null) {
      scanner.cancelTask();
      scanner = null;
    }
    if (movingDotView != null) {
      movingDotView.stopClean();
    }
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    toolbar.setTitle(R.string.tt_comment_num_backup);
  }

  /**
   * Scanning stops when the activity leaves the screen. A scan cut off here starts again in
   * onRestart, and what it found so far is not shown as the result (ScanResultCallback).
   */
  @Override
  protected void onStop() {
    super.onStop();
    if (scanner != null) {
      // A FINISHED scan has already run to completion, so only an unfinished one is marked to run
      // again.
      scanStopped = scanner.getStatus() != AsyncTask.Status.FINISHED;
      scanner.cancelTask();
      scanner = null;
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    if (scanStopped) {
      scanStopped = false;
      // The new scan starts from a zero total, not from the total of the interrupted run.
      totalBytes = 0;
      startScanner();
    }
  }

  @Subscriber(tag = "im_head_check")
  public void upDateCheckSize(LocalMediaType localMediaType) {
    // Adds or removes that type's whole total. For example, 40 MB selected minus a 10 MB type that
    // was unchecked leaves 30 MB. A repeated event with the same state is counted again.
    if (localMediaType.isChecked()) {
      selectedBytes += localMediaType.getTotalSize();
    } else {
      selectedBytes -= localMediaType.getTotalSize();
    }
    mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection) +String.format("%s", FileInfoUtils.formatSize(selectedBytes)));
  }

  @Subscriber(tag = "im_update")
  public void updateImData(List<MultiItemEntity> multiItemEntities) {
    Logger.log(selectedPosition + "执行");
    // Replaces the items of the row last opened with the list from the media list screen, redraws
    // it, and then recomputes the selection from scratch.
    LocalMediaType localMediaType = adapter.getData().get(selectedPosition);
    localMediaType.setItems(multiItemEntities);
    adapter.notifyItemChanged(selectedPosition);
    computeSelectedBytes();
  }

  void loadMediaData(final List<LocalMediaType> mediaTypes) {
    mTvCurrentFile.setVisibility(View.GONE);
    // Must be set before the totals are computed, because computeSelectedBytes and finishCleaning
    // read the field.
    this.mediaTypes = mediaTypes;

    computeTotalBytes(this.mediaTypes);

    refreshJunkText();

    // When nothing is found, the list is skipped and the screen goes straight to the success
    // screen and closes.
    if (totalBytes == 0) {
      SuccessActivity.start(this, this.selectedBytes, 6);
      closeActivity();
    } else {
      // Runs after refreshJunkText, so the button shows the selected size, not the total.
      computeSelectedBytes();
      magicProgressBar.setPercent(1f);
      adapter.setNewData(mediaTypes);
      movingDotView.stopClean();
      cancelDotAnimation();

      mProgressLayout.setVisibility(View.GONE);
      magicProgressBar.setPercent(0);

      // The collapse starts only after the list has data and the progress layout is hidden.
      this.collapseToHeight(swipeDistance, new ImClearAnimationEndListener(this));
    }
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mCollapsingToolbarLayout.setTitleEnabled(false);
    swipeDistance = SizeUtils.dp2px(300.0F);
    adapter = new ImClearAdapter();
    adapter.bindToRecyclerView(mRecyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(this)
            .color(getResources().getColor(R.color.dim_foreground_material_light))
            .size(1)
            .margin(SizeUtils.dp2px(16.0F), 0)
            .build());
    adapter.setOnItemClickListener((adapter1, view, position) -> {
          // Row 0 has no detail screen. Other rows record selectedPosition before opening it, so
          // the later im_update lands on the right row.
          if (position != 0) {
            selectedPosition = position;
            MediaListActivity.start(this, position, true);
          }
        }
    );
    // Scanning and its animation begin only once storage permission is granted. Until then scanner
    // stays null.
    PermissionHelper.requestStorage(new PermissionHelper.Callback() {
      @Override
      public void onPermissionsGranted() {
        movingDotView.startClean();
        playDotAnimation(mIvSector);
        startScanner();
      }
    });
  }

  /**
   * Row 0 counts by its type total. Other rows add up each file's size inside their folders,
   * whereas computeSelectedBytes uses folder sizes. Example: row 0 at 8 MB plus one folder holding
   * files of 1 MB and 2 MB gives 11 MB.
   */
  private void computeTotalBytes(List<LocalMediaType> mediaTypes) {
    this.totalBytes = 0;
    for (int i = 0; i < mediaTypes.size(); i++) {
      if (i == 0) {
        this.totalBytes += mediaTypes.get(i).getTotalSize();
      } else {
        for (MultiItemEntity item : mediaTypes.get(i).getItems()) {
          if (item instanceof LocalMediaFolder) {
            LocalMediaFolder folder = (LocalMediaFolder) item;
            List<LocalMedia> localMedias = folder.getSubItems();
            if (localMedias != null && localMedias.size() > 0) {
              for (LocalMedia media : localMedias) {
                this.totalBytes += media.getSize();
              }
            }

          }
        }
      }
    }
  }
}
