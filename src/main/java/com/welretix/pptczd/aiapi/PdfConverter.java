/*
 * Holds three static helpers: one maps numeric conversion codes to file extensions, one renders
 * every page of a PDF into one tall bitmap, and one builds a chat endpoint URL. renderPdfToBitmap
 * renders each page to its own bitmap and reports progress after each page. It then hands the list
 * to stitchBitmaps, which stacks the pages vertically and recycles the page bitmaps.
 */
package com.welretix.pptczd.aiapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.welretix.pptczd.api.crypto.ApiConfig;

import java.io.File;
import java.util.ArrayList;

public class PdfConverter {

    public interface ProgressListener {
        void onProgress(double dProgress);
    }

    /**
     * Several codes share an extension: 5, 6 and 9 all give "pptx", and 10 gives "docx". Unlisted
     * codes such as 4 fall back to "pdf". The same number can map differently in
     * getExtensionByCode, where 6 means "jpg".
     */
    public static String getExtensionByType(int nType) {
        String ret= "pdf";
        switch (nType) {
            case 0:
                ret = "xlsx";
                break;
            case 1:
            case 5:
            case 6:
            case 9:
                ret = "pptx";
                break;
            case 2:
                ret = "png";
                break;
            case 3:
            case 10:
                ret = "docx";
                break;
            case 7:
                ret = "img";
                break;
            default:
                ret = "pdf";
                break;
        }

        return ret;
    }

    /**
     * Returns null when opening or rendering throws. If a listener is given, it is called after
     * each page with i/pageCount, so a 4-page file reports 0, 0.25, 0.5 and 0.75.
     */
    public static Bitmap renderPdfToBitmap(Context context, File pdfFile, ProgressListener progressListener) {
        ArrayList<Bitmap> bitmap_list = new ArrayList<Bitmap>();
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer renderer = null;
                try {
                renderer = new PdfRenderer(fd);
                final int pageCount = renderer.getPageCount();
                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    try {
                    // densityDpi / 72 is integer division, so at 480 dpi the scale is 6 and a page
                    // 612 points wide becomes 3672 pixels.
                    int nWidth = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();
                    int nHeight = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();
                    Bitmap bitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    page.render(bitmap, new Rect(0, 0, nWidth, nHeight), null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                    bitmap_list.add(bitmap);
                    } finally {
                    // close the page
                    page.close();
                    }
                    if (progressListener != null)
                        progressListener.onProgress(i*1.0/pageCount);
                }
                } finally {
                // close the renderer
                if (renderer != null) renderer.close();
                else fd.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return  stitchBitmaps(bitmap_list);
    }

    /**
     * Output width is the widest page and height is the sum of all page heights. For example,
     * pages 100x200 and 120x150 give a 120x350 result, with the second page drawn at y=200. Pages
     * are left-aligned and RGB_565 keeps no alpha. Each input bitmap is recycled after drawing, so
     * callers must not use the list afterwards.
     */
    private static Bitmap stitchBitmaps(ArrayList<Bitmap> bitmap_list) {
        //计算拼接成一幅图片后的宽高
        int max_w = 0;
        int sum_h = 0;
        for (Bitmap bitmap : bitmap_list) {
            sum_h += bitmap.getHeight();
            if (max_w < bitmap.getWidth()) {
                max_w = bitmap.getWidth();
            }
        }

        //创建新的空白bitmap，宽度为最大图片宽度，高度为所有图片高度之和
        Bitmap sumBitmap = Bitmap.createBitmap(max_w, sum_h, Bitmap.Config.RGB_565);
        // 创建一个 Canvas
        android.graphics.Canvas canvas = new Canvas(sumBitmap);
        int startY = 0; // 开始绘制图片的 y 坐标位置
        for (int i=0; i<bitmap_list.size(); i++){
            canvas.drawBitmap(bitmap_list.get(i), 0, startY, null);
            startY += bitmap_list.get(i).getHeight();
            bitmap_list.get(i).recycle();
        }

        return sumBitmap;
    }

    static final String chatUrl = "https://chat-api.example/chat";
    /**
     * The query is appended directly after chatUrl. With cmd 3 it appends
     * "/api6/c=3&v=4&a=andpptczd".
     */
    public static String buildChatUrl(int cmd) {
        String query = "/api6/c=" + cmd + "&v=4&a=andpptczd";
        return ApiConfig.server(PdfConverter.chatUrl) + query;
    }

    // 根据转换类型代码获取扩展名
    public static String getExtensionByCode(int nCode) {
        // Only 0 to 3 and 6 are mapped here, and 6 gives "jpg". Everything else, including 5,
        // gives "pdf".
        String ret = "pdf";
        switch (nCode) {
            case 0:
                ret = "xlsx";
                break;
            case 1:
                ret = "pptx";
                break;
            case 2:
                ret = "png";
                break;
            case 3:
                ret = "docx";
                break;
            case 6:
                ret = "jpg";
                break;
            default:
                ret = "pdf";
                break;
        }
        return ret;
    }
}
