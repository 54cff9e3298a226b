/*
 * Lets the user browse external storage one directory at a time, select entries and delete them.
 * initData sets up the list, the select-all and delete labels, and loads the storage root. Tapping
 * a directory goes down one level, and back goes up while depth is above zero. The path label is
 * the only record of the current location: loadDirectory writes it, and getParentPath reads it
 * back. Two event-bus subscribers update the path label and the text of the delete label.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velmedex.loveclear.file.FileNameFilter;
import com.velmedex.loveclear.file.SortOrder;
import com.velmedex.loveclear.ui.adapter.FilePickerAdapter;
import com.velmedex.loveclear.ui.base.BaseActivity;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class FilePickerActivity extends BaseActivity {

  @BindView(R.id.password_toggle)
  RecyclerView mRecyclerView;
  @BindView(R.id.textEnd)
  TextView mTvCheck;
  @BindView(R.id.transition_position)
  TextView mTvPath;
  @BindView(R.id.tt_app_description)
  TextView mTvScan;
  private FilePickerAdapter fileAdapter;

  @Override

  public int getLayoutResId(@Nullable Bundle savedInstanceState) {
    return R.layout.design_bottom_navigation_item;
  }

  @Override

  public void initData(@Nullable Bundle savedInstanceState) {
    // A long path stays on one line and scrolls sideways instead of wrapping.
    mTvPath.setHorizontallyScrolling(true);
    mTvPath.setMovementMethod(ScrollingMovementMethod.getInstance());
    fileAdapter = new FilePickerAdapter();
    fileAdapter.bindToRecyclerView(mRecyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(this)
            .color(getResources().getColor(R.color.dim_foreground_material_light))
            .size(1)
            .margin(SizeUtils.dp2px(16.0F), 0)
            .build());
    fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<File> data = fileAdapter.getData();
        // Ignores a tap whose position is beyond the current list, for example position 5 when
        // only 3 entries are shown.
        if (!data.isEmpty() && data.size() > position) {
          File file = data.get(position);
          if (file.isDirectory()) {
            // Raised before loading so onBackPressed knows there is a level to return to. Taps on
            // plain files do not navigate. The selection is keyed by row, so it is cleared as on
            // the way back up.
            depth++;
            fileAdapter.clearSelection();
            loadDirectory(file.getAbsolutePath());
          }
        }
      }
    });
    mTvCheck.setOnClickListener(v -> fileAdapter.selectAll());
    // Deletion runs on the current selection right away, with no confirmation step.
    mTvScan.setOnClickListener(v -> {
      fileAdapter.deleteSelected();
    });
    // Without usable external storage, only a toast is shown. depth stays 0, so back closes the
    // screen.
    if (SDCardUtils.isSDCardEnableByEnvironment()) {
      loadDirectory(Environment.getExternalStorageDirectory().getAbsolutePath());
    } else {
      ToastUtils.showLong(R.string.mtrl_picker_text_input_date_range_start_hint);
    }
  }

  // How many directories deep the user has navigated below the starting directory
  private int depth = 0;

  /**
   * This also sets the label that getParentPath reads, so a path posted here changes where back
   * navigation goes next.
   */
  @Subscriber(tag = "update_file_path")
  public void updateFilePath(String path) {
    mTvPath.setText(path);
  }

  /**
   * Same method name as above; the two are told apart by tag and parameter type. Zero shows the
   * plain label. Any other size is formatted by the platform into units such as KB or MB and
   * appended to the label text.
   */
  @Subscriber(tag = "update_check_size")
  public void updateFilePath(Long size) {
    if (size == 0) {
      mTvScan.setText(R.string.path_password_eye);
    } else {
      mTvScan.setText(getString(R.string.tt_appdownloader_notification_download_continue) + String.format("%s", Formatter.formatFileSize(this, size)));
    }
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    toolbar.setTitle(R.string.tt_video_download_apk);
  }

  /**
   * Writes the label first, so the label always shows the directory being listed.
   */
  private void loadDirectory(String path) {
    mTvPath.setText(path);
    List<File> files = FileUtils.listFilesInDirWithFilter(path, new FileNameFilter());
    // A null listing skips sorting and goes to the adapter as it is.
    if (files != null) {
      Collections.sort(files, SortOrder.NAME.getComparator());
    }
    fileAdapter.setNewData(files);
  }

  private String getCurrentPath() {
    return mTvPath.getText().toString();
  }

  /**
   * Cuts the path at its last separator, so "/storage/emulated/0/DCIM" becomes
   * "/storage/emulated/0". A path with no separator is returned unchanged.
   */
  private String getParentPath() {
    String path = getCurrentPath();
    int lastIndex = path.lastIndexOf(File.separator);
    if (lastIndex < 0) {
      return getCurrentPath();
    }
    return path.substring(0, lastIndex);
  }

  @Override
  public void onBackPressed() {
    // depth counts only taps into directories, so back never climbs above the starting directory.
    // At zero the screen closes as usual.
    if (depth > 0) {
      // The parent must be read before loadDirectory overwrites the label it comes from.
      String parentPath = getParentPath();
      depth--;
      fileAdapter.clearSelection();
      loadDirectory(parentPath);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public boolean isEventBusEnabled() {
    return true;
  }
}
