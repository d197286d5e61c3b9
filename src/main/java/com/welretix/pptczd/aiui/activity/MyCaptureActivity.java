/*
 * Runs a full-screen barcode scanner built on the journeyapps CaptureManager and
 * DecoratedBarcodeView. onCreate inflates the layout and hands the view to a new CaptureManager.
 * It then loads scan settings from the launching intent and saved state, and starts decoding.
 * Later lifecycle, permission and save-state callbacks go to that same manager, so both fields
 * must be set in onCreate before any of those callbacks runs.
 */
package com.welretix.pptczd.aiui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.welretix.app.R;

public class MyCaptureActivity extends AppCompatActivity {

    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;

    /**
     * Subclasses can override this to use another layout, but the override must call
     * setContentView and return the scanner view, because onCreate builds the manager from it.
     */
    protected DecoratedBarcodeView initBarcodeView() {
        setContentView(R.layout.activity_my_capture);
        return findViewById(R.id.decoratedBarcodeView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏为黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        }
        barcodeView = initBarcodeView();
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view sees the key first, and the default Activity handling runs only if the
        // scanner view does not consume the key.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        captureManager.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        captureManager.onSaveInstanceState(bundle);
    }

}
