/*
 * Builds converter endpoint URLs from a protocol number, maps conversion type codes to output file
 * extensions, and renders a local PDF into one tall bitmap. pdfToBitmap rasterizes each page with
 * PdfRenderer at a scale taken from screen density. It then hands the page list to combineImage,
 * which stacks the pages top to bottom and recycles each page bitmap.
 */
package com.welretix.pptczd.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.util.ArrayList;

public class FileConversionService {

    // 服务器地址
    final static String pdfToOtherFileUrl = "https://chat-server.example/chat";


    /***
     * @param type 当前接口协议号
     */
    public static String getConverterUrl(int type) {
        // The protocol number goes into the path, so type 1070 gives the base address followed by
        // /api6/c=1070&v=4&a= and the app id.
        String url = "/api6/c=" + type + "&v=4&a=YOUR_APP_ID";
        return pdfToOtherFileUrl + url;
    }

    /**
     * 返回需要转换文件的扩展名
     *
     * @param type 需要转换的类型
     * @return 对应文件的扩展名
     */
    public static String getFileExtention(int type) {
        // Codes with no case, such as 4 or 8, keep the pdf default; 1, 5, 6 and 9 all give pptx.
        String extension = "pdf";
        switch (type) {
            case 0:
                extension = "xlsx";
                break;
            case 1:
            case 5:
            case 6:
            case 9:
                extension = "pptx";
                break;
            case 2:
                extension = "png";
                break;
            case 3:
                extension = "docx";
                break;
            case 7:
                extension = "img";
                break;
            case 10:
                extension = "docx";
                break;
        }
        return extension;
    }

    /**
     * 返回扩展名
     */
    public static String getFileExtention2(int type) {
        // Differs from getFileExtention for the same codes: 6 gives jpg here but pptx there, and
        // 5, 7, 9 and 10 give pdf.
        String extension = "pdf";
        switch (type) {
            case 0:
                extension = "xlsx";
                break;
            case 1:
                extension = "pptx";
                break;
            case 2:
                extension = "png";
                break;
            case 3:
                extension = "docx";
                break;
            case 6:
                extension = "jpg";
                break;
        }
        return extension;
    }

    public static Bitmap pdfToBitmap(Context context, File file, ProgressCallback progressCallback) {
        ArrayList<Bitmap> bmps = new ArrayList<Bitmap>();
        try {
            // PdfRenderer exists only from API 21, so below that no page is rendered and
            // combineImage receives an empty list.
            if (Build.VERSION.SDK_INT >= 21) {
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer renderer = null;
                try {
                    renderer = new PdfRenderer(fd);
                    final int pageCount = renderer.getPageCount();
                    for (int i = 0; i < pageCount; i++) {
                        PdfRenderer.Page page = renderer.openPage(i);
                        try {
                            // 按屏幕密度换算的缩放倍数
                            int factor = context.getResources().getDisplayMetrics().densityDpi / 72;
                            int w = page.getWidth() * factor;
                            int h = page.getHeight() * factor;

                            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            // Filled white first because render draws onto the bitmap's existing
                            // contents, so transparent page areas come out white.
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0, 0, null);
                            page.render(bitmap, new Rect(0, 0, w, h), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            bmps.add(bitmap);
                        } finally {
                            page.close();
                        }
                        // 使用进度进行回调
                        if (progressCallback != null) {
                            // Reported after each page, so for 4 pages the values are 0, 0.25, 0.5
                            // and 0.75.
                            progressCallback.onProgress(i * 1.0 / pageCount);
                        }
                    }
                } finally {
                    // Closing the renderer also closes the descriptor it took over, so fd is
                    // closed directly only when the renderer could not be created.
                    if (renderer != null) {
                        renderer.close();
                    } else {
                        fd.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while opening or rendering returns null, and the pages rendered so far
            // are never combined.
            return null;
        }
        return combineImage(bmps);
    }

    /**
     * The output is as wide as the widest page and as tall as all page heights summed, with pages
     * left-aligned in order. RGB_565 drops alpha, and each source bitmap is recycled after
     * drawing, so the caller's list holds unusable bitmaps afterwards.
     */
    private static Bitmap combineImage(ArrayList<Bitmap> bmps) {
        int w = 0;
        int h = 0;
        for (Bitmap bmp : bmps) {
            h += bmp.getHeight();
            if (w < bmp.getWidth()) {
                w = bmp.getWidth();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        int startHeight = 0;
        for (int i = 0; i < bmps.size(); i++) {
            Bitmap bmp = bmps.get(i);
            canvas.drawBitmap(bmps.get(i), 0, startHeight, null);
            startHeight += bmp.getHeight();
            bmps.get(i).recycle();
        }
        return bitmap;
    }


    /**
     * pdfToBitmap calls this once per page with a fraction in [0, 1).
     */
    public interface ProgressCallback {
        void onProgress(double progress);
    }

}
