/*
 * Hands a saved work file to another app. export first makes sure a file exists: when the named
 * file is absent from the works folder, it writes the record's text to a .docx there. It then
 * sends the path either to the system share chooser or to WeChat. One shared instance is kept, and
 * getInstance swaps in the caller's context on each call, so intents and dialogs use the most
 * recent context passed.
 */
package com.welretix.pptczd.chargecache;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import logging.core.util.LogUtil;

import com.google.gson.Gson;
import com.welretix.app.AppConstants;
import com.welretix.pptczd.network.bean.RecordData;
import com.welretix.pptczd.utils.CommonConfig;
import com.welretix.pptczd.utils.FileUtil;
import com.welretix.pptczd.utils.StringUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class ShareExporter {
	
	public static final String EXPORT_WX_DIR = "export_wx_ppt";
	
	public static final String EXPORT_SD_DIR = "export_sd_ppt";
	
	private static ShareExporter instance;
	
	private static final String TAG = "ZctTPP";
	
	public enum ExportTarget {
		ExportToSD,
		ExportToQQ,
		ExportToWX,
		ExportToUStorage,
		ExportToOther
	}
	
	public ShareExporter(Context context) {
		this.context = context;
	}
	
	private ExportTarget exportTarget;
	
	private Context context;
	
	private void shareFile(String filePath) {
		
		
		File fileOther = new File(filePath);
		Uri uriOther = null;
		if (Build.VERSION.SDK_INT >= 24) {
			uriOther = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", fileOther);
		} else {
			uriOther = Uri.fromFile(fileOther);
		}

		Intent intent = new Intent(); 
		intent.setAction(Intent.ACTION_SEND); 
		intent.setType(FileUtil.getReturnsTheTypeBasedOnTheSuffixName(filePath)); 
		intent.putExtra(Intent.EXTRA_STREAM, uriOther); 
		Intent chooserIntent = Intent.createChooser(intent, "分享到:");
		context.startActivity(chooserIntent);
	}
	public static synchronized ShareExporter getInstance(Context context) {  
		
        // Synchronized so that two first callers cannot create two instances; a later call keeps
        // the instance but replaces its context.
        if (instance == null) {  
        	instance = new ShareExporter(context);  
        } else {
        	instance.context = context;
        }
        return instance;  
    }

    private void exportToWeChat(String filePath, String fileName) {
		// From API 24 the content URI goes straight to WeChat's share activity, named by package
		// and class, without the SDK; older versions send a file message through the WeChat open
		// SDK.
		if (Build.VERSION.SDK_INT >= 24) {
			File fileOther = new File(filePath);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType(FileUtil.getReturnsTheTypeBasedOnTheSuffixName(fileName));
			Uri uriOther = FileProvider.getUriForFile(context,
					context.getPackageName() + ".fileprovider",
					fileOther);
			intent.putExtra(Intent.EXTRA_STREAM, uriOther);
			ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
			intent.setComponent(comp);
			context.startActivity(intent);
		} else {
			IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.getWechatAppId(), true);
			api.registerApp(AppConstants.getWechatAppId());
			WXFileObject  fileObj = new WXFileObject();
			fileObj.setFilePath(filePath);
			WXMediaMessage msg = new WXMediaMessage();
			msg.description = fileName;
			msg.mediaObject = fileObj;
			msg.mediaTagName = fileName;
			msg.title       = fileName;

			// title equals fileName here, so this only applies to names ending in pptx without the
			// dot: "reportpptx" loses its last four characters and becomes "report.pptx".
			if (!fileName.endsWith(".pptx") && msg.title.endsWith("pptx")){
				msg.title = fileName.substring(0, fileName.length() - 4) + ".pptx";
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The timestamp keeps each request's transaction string distinct; WXSceneSession
			// targets a chat.
			req.transaction = "file" + System.currentTimeMillis();
			req.scene = SendMessageToWX.Req.WXSceneSession;
			req.message = msg;
			boolean isOk = api.sendReq(req);
			// When sendReq returns false, a dialog opens whose confirm button shows a help page
			// through ACTION_VIEW and whose close button only dismisses it.
			if(!isOk){
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("微信导出失败");
				builder.setMessage("导出文件大于过大，需要直接从微信应用里面导出，是否查看导出教程?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://www.example/app/android/help/zh_hans/export_help.html?app=andpptczd"));
						context.startActivity(intent);

					}
				});
				builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.show();
			}
		}
	}
	
	/**
	 * @Description 导出文件接口
	 * @param exportTarget 导出到哪里
	 * @param saveData 数据实体
	 */
	public void export(ExportTarget exportTarget, RecordData saveData) {
		LogUtil.log(new Gson().toJson(saveData));
		
		
		// 文件不存在但有文本时，先把文本另存为docx
		if (StringUtil.isEmpty(saveData.getTxtFileName()) || !FileUtil.isExist(CommonConfig.getWorksPath() + saveData.getTxtFileName())){
			if (!StringUtil.isEmpty(saveData.getText())){

				saveData.setTxtFileName(FileUtil.getFileNameNoEx(saveData.getTxtFileName()) + ".docx");
				FileUtil.saveDocxWithMetadata(CommonConfig.getWorksPath() + saveData.getTxtFileName(), saveData.getText());

				saveData.setTextLength(saveData.getText().length());
			}
		}

		LogUtil.log(CommonConfig.getWorksPath() + saveData.getTxtFileName());
		
		// Paths are built by plain concatenation of the works path and the file name, so the works
		// path has to end with a separator for the result to name the file.
		switch (exportTarget) {
			case ExportToSD:
				break;
			case ExportToQQ:
				break;
			case ExportToWX:
				exportToWeChat(CommonConfig.getWorksPath() + saveData.getTxtFileName(), saveData.getTxtFileName());
				break;
			case ExportToUStorage:
				break;
			case ExportToOther:
				shareFile(CommonConfig.getWorksPath() + saveData.getTxtFileName());
				break;
			default:			
		}
	}
}
