/*
 * Runs the in-app update flow. checkUpdate shows a notice that cannot be dismissed by back or
 * outside taps; choosing to update opens a progress dialog and starts a background thread that
 * streams the APK to external storage. The thread posts progress and completion to mHandler, so
 * the dialogs and the installer are touched only on the main thread. Postponing or cancelling
 * calls show on IndexPage's static instance, except that cancelling under flag "2" exits the app.
 */
package cn.bribedor.lazypig.uitil.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bribedor.lazypig.ui.IndexPage;
import cn.bribedor.lazypig.uitil.MyApplication;

import com.elbeno.hsd.R;

/**
 * 版本更新：flag "1" 可选更新（以后再说 → 继续进入），flag "2" 强制更新（只能更新）
 */
public class UpdateManager {
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private Context mContext;
	private String apkUrl;
	private String flag;
	private String mark;
	private String saveFileName;
	private Dialog noticeDialog;
	private Dialog downloadDialog;
	private ProgressBar mProgress;
	private TextView mProgressText;
	private int progress;
	/**
	 * Set by the cancel button on the main thread and checked by the download loop after each
	 * chunk.
	 */
	private boolean interceptFlag = false;

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that constructs the
	 * UpdateManager, so that thread must have one, normally the main thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				mProgressText.setText(progress + "%");
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			}
		}
	};

	public UpdateManager(Context context, String url, String flag, String mark) {
		this.mContext = context;
		this.apkUrl = url;
		this.flag = flag;
		this.mark = mark;
		this.saveFileName = Environment.getExternalStorageDirectory() + "/lazypig/lazypig.apk";
	}

	/** 检查更新 */
	public void checkUpdate() {
		showNoticeDialog();
	}

	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("软件版本更新");
		builder.setMessage(mark);
		builder.setCancelable(false);
		builder.setPositiveButton("立即更新", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		// flag must be non-null; with "2" only the update button is offered, so the dialog cannot
		// be left any other way.
		if (!flag.equals("2")) {
			builder.setNegativeButton("以后再说", new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					IndexPage.IndexPageinstance.show();
				}
			});
		}
		noticeDialog = builder.create();
		noticeDialog.show();
	}

	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("正在下载");
		View v = LayoutInflater.from(mContext).inflate(R.layout.app_version, null);
		mProgress = (ProgressBar) v.findViewById(R.id.updateProgress);
		mProgressText = (TextView) v.findViewById(R.id.updatetx);
		builder.setView(v);
		builder.setCancelable(false);
		builder.setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				interceptFlag = true;
				if (flag.equals("2")) {
					MyApplication.getInstance().exit();
				} else {
					IndexPage.IndexPageinstance.show();
				}
			}
		});
		downloadDialog = builder.create();
		downloadDialog.show();
		// Started after the dialog is shown, because the first progress message updates mProgress
		// and mProgressText, which this method has just bound.
		downloadApk();
	}

	private void downloadApk() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					conn.connect();
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					File apkFile = new File(saveFileName);
					// Creates the lazypig folder on external storage if needed.
					apkFile.getParentFile().mkdirs();
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					byte buf[] = new byte[1024];
					do {
						int numread = is.read(buf);
						if (numread <= 0) {
							// Sent when the stream ends; a cancel seen first by the loop condition
							// ends the loop without it.
							mHandler.sendEmptyMessage(DOWN_OVER);
							break;
						}
						count += numread;
						// Percent of the Content-Length: 512000 of 1024000 bytes gives 50.
						progress = (int) (((float) count / length) * 100);
						mHandler.sendEmptyMessage(DOWN_UPDATE);
						fos.write(buf, 0, numread);
					} while (!interceptFlag);
					fos.close();
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** 安装下载的新版本 */
	private void installApk() {
		File apkfile = new File(saveFileName);
		// A missing file means no installer is started.
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The file URI and the package-archive MIME type let the system installer open the APK.
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		mContext.startActivity(i);
	}
}
