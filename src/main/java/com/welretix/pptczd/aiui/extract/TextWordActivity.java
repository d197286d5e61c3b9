/*
 * Lets the user pick a .txt, .doc, .docx or .pdf file from external storage and returns it as an
 * Mp3Info result. initView shows a spinning loading icon and runs loadFiles on WorkerExecutor.
 * loadFiles walks the storage tree recursively and posts each match to addFileItem, then posts
 * hideLoading3 when the walk ends. allFiles collects every match. Search text switches the adapter
 * between allFiles and filteredFiles. The next button returns the selected item with RESULT_OK, or
 * shows an error dialog when nothing is selected.
 */
package com.welretix.pptczd.aiui.extract;

import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretix.app.R;
import com.welretix.pptczd.aiui.activity.BaseVBActivity;
import com.welretix.app.aiui.dialog.ConfirmDialog;
import com.welretix.pptczd.network.bean.Mp3Info;
import com.welretix.pptczd.binding.TextWordBinding;
import com.welretix.pptczd.chargecache.WorkerExecutor;
import com.welretix.pptczd.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TextWordActivity extends BaseVBActivity<TextWordBinding> {
    TxtFileAdapter txtFileAdapter;
    private List<Mp3Info> allFiles = new ArrayList<Mp3Info>();

    //过滤后的文件列表
    private List<Mp3Info> filteredFiles = new ArrayList<Mp3Info>();

    //最近文件列表
    private List<Mp3Info> recentFiles = new ArrayList<Mp3Info>();

    // 限制文件大小，-1为不限制
    private long maxFileSize = -1;

    private void hideLoading3() {
        // This is a posted task, so it may run after the screen is finishing; the check avoids
        // touching views then.
        if (getBinding() == null || isFinishing()) {
            return;
        }
        getBinding().titleBar.loadingImage.clearAnimation();
        getBinding().titleBar.loadingImage.setVisibility(View.GONE);
    }

    private void addFileItem(Mp3Info fileInfo) {
        // When the adapter's data is allFiles itself, addData alone records the file, which avoids
        // a double entry. When a filter is active, the file always goes into allFiles but is shown
        // only if its name contains the search text. Example: with "note" typed, "a.txt" is stored
        // but hidden, while "note1.txt" is also shown.
        if (txtFileAdapter.getData() != allFiles) {
            allFiles.add(fileInfo);
            String keyString = getBinding().searchEdit.getText().toString();
            if (!fileInfo.getFileName().contains(keyString)) {
                return;
            }
        }
        txtFileAdapter.addData(fileInfo);
    }


    /**
     * 加载文件，初始化界面
     */
    private void loadFiles() {
        // Runs on the worker thread and stops early if the screen is already destroyed.
        if (isActivityDestroyed()) {
            return;
        }
        String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 遍历主目录并显示
        this.scanDirectory(new File(sdpath));
        post(() -> hideLoading3());
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selecting a row only marks it; the result is sent when the next button is tapped.
        txtFileAdapter.setSelectedPosition(position);
    }


    /**
     * 过滤文件列表
     */
    private void filterFiles() {
        // Matching is a case-sensitive substring test on the file name; an empty search shows
        // allFiles again.
        filteredFiles.clear();
        String keyString = getBinding().searchEdit.getText().toString();
        if (StringUtil.isEmpty(keyString)) {
            txtFileAdapter.setNewInstance(allFiles);
            txtFileAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < allFiles.size(); i++) {
                Mp3Info file = allFiles.get(i);
                if (file.getFileName().contains(keyString)) {
                    filteredFiles.add(allFiles.get(i));
                }
            }
            if (isActivityDestroyed()) {
                return;
            }
            txtFileAdapter.setNewInstance(filteredFiles);
            txtFileAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 递归扫描目录，将符合类型和大小限制的文档逐个加入列表
     */
    private void scanDirectory(File directory) {
        // If listFiles returns null, the loop throws and the catch below skips just this
        // directory. Each recursive call has its own try block, so a failure deep in the tree does
        // not stop the scan of its parents.
        File[] fileList = directory.listFiles();
        try {
            for (File currentFile : fileList) {
                if (isActivityDestroyed()) {
                    return;
                }
                // 非文件夹
                if (currentFile.isDirectory() == false) {
                    if (currentFile.getName().endsWith(".txt")
                            || (currentFile.getName().endsWith(".doc"))
                            || (currentFile.getName().endsWith(".docx"))
                            || (currentFile.getName().endsWith(".pdf"))) {
                        long longFileSize;

                        longFileSize = currentFile.length();

                        // Empty files are skipped, and so are files above the limit unless the
                        // limit is -1.
                        if (longFileSize != 0) {
                            if (this.maxFileSize == -1
                                    || longFileSize <= this.maxFileSize) {
                                String fileSize;
                                // Sizes use integer division. Example: 1024 bytes gives "1024B",
                                // 1536 gives "1KB", and 3,500,000 gives "3MB".
                                if (longFileSize <= 1024) {
                                    fileSize = longFileSize + "B";
                                } else if (longFileSize > 1024
                                        && longFileSize <= 1024 * 1024) {
                                    fileSize = longFileSize / 1024 + "KB";
                                } else {
                                    fileSize = longFileSize / (1024 * 1024)
                                            + "MB";
                                }
                                Mp3Info mp3Info = new Mp3Info();
                                mp3Info.setFileName(currentFile.getName());
                                mp3Info.setUrl(currentFile.getAbsolutePath());
                                mp3Info.setFileSize(fileSize);
                                // Each match is handed over through post one at a time, so the
                                // list fills while scanning continues.
                                post(() -> addFileItem(mp3Info));
                            }
                        }
                    }
                } else if (currentFile.isDirectory()) {
                    this.scanDirectory(currentFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        applyStatusBarImmersion(getBinding().titleBar.statusBar);
        getBinding().titleBar.titleTextView.setText("导入文本");
        Intent intent = getIntent();
        if (null != intent) {
            // Without the extra, the default of -1 leaves the file size unlimited.
            maxFileSize = intent.getLongExtra("key", -1);
        }
        getBinding().titleBar.loadingImage.setVisibility(View.VISIBLE);
        getBinding().titleBar.loadingImage.setImageResource(R.mipmap.load);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.load_animation);
        operatingAnim.start();
        getBinding().titleBar.loadingImage.startAnimation(operatingAnim);
        // Scanning runs off the main thread; results reach the list only through the posted
        // addFileItem calls.
        WorkerExecutor.getInstance().execute(() -> loadFiles());
        txtFileAdapter = new TxtFileAdapter();
        txtFileAdapter.setNewInstance(allFiles);
        txtFileAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        getBinding().recyclerView.setAdapter(txtFileAdapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is filtered again on every text change.
        getBinding().searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterFiles();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getBinding().nextButton.setOnClickListener(this::onViewClicked);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeAllCallbacks();
    }

    public void onViewClicked(View view) {
        // 下一步按钮
        if (view.getId() == R.id.m_next_tv) {
            // -1 means no row is selected, so the dialog is shown instead of finishing.
            if (txtFileAdapter.getSelectedPosition() == -1) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setDialogTitle("出错了");
                dialog.setMessage("请先选择音频，然后才可以进入下一步！");
                dialog.setPositiveButton("知道了", 0, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                Mp3Info mp3Info = txtFileAdapter.getSelectedItem();
                Intent intent = new Intent();
                // The chosen Mp3Info is returned to the caller under the "key" extra.
                intent.putExtra("key", mp3Info);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
