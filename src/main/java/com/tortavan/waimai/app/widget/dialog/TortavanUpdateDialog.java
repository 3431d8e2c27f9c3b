/*
 * Shows an app-update prompt built from a VersionUpdateVO. When the user accepts, it starts
 * AppUpdateService with the download URL and mirrors the download progress. The constructor
 * inflates the layout, wires the listeners and fills in the text, and onCreate then installs the
 * inflated view. show registers a receiver for three broadcast actions and dismissing unregisters
 * it, so progress reaches the bar only while the dialog is showing. A forced update keeps the
 * dialog open after the download starts so the bar can fill; otherwise the dialog closes at once.
 */
package com.tortavan.waimai.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.service.AppUpdateService;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.vo.VersionUpdateVO;
import com.tortavan.waimai.app.widget.NumberProgressBar;

/**
 * @Description 更新对话框
 */
public class TortavanUpdateDialog extends Dialog implements View.OnClickListener {
	private Activity mActivity;
	private TextView mUpdateDescTv, mUpdateVersionTv, mCancelBtn, mUpdateBtn;
	private String mVersion, mDesc, mDownloadUrl;
	private NumberProgressBar mUpdateProgressBar;
	private boolean isForceUpdate;

	private View mDialogView;
	private DownloadProgressReceiver mDownloadProgressReceiver;

	private static final int MSG_DOWNLOADING = 1001;
	private static final int MSG_DOWNLOAD_SUCCESSED = 1002;
	private static final int MSG_DOWNLOAD_FAILED = 1003;

	/**
	 * Actions the receiver listens for. A sender must use these exact strings, and the downloading
	 * action carries the int extras "progress" and "max".
	 */
	public static final String BROADCAST_DOWNLOADING = "broadcast_downloading";
	public static final String BROADCAST_DOWNLOAD_SUCCESSED = "broadcast_download_successed";
	public static final String BROADCAST_DOWNLOAD_FAILED = "broadcast_download_failed";

	/**
	 * apk文件下载到此文件夹
	 */
	public static final String APK_DOWNLOAD_SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tortavan/app";
	public static final String APK_DOWNLOAD_DATA_PATH = Environment.getDataDirectory().getAbsolutePath() + "/data/tortavan/app";


	public TortavanUpdateDialog(Activity context, VersionUpdateVO mVersion) {
		super(context);
		mActivity = context;
		this.mDesc = mVersion.getVersion_desc();
		this.mVersion = mVersion.getLast_version_name();
		this.mDownloadUrl = mVersion.getDownload_url();
		isForceUpdate = mVersion.isVersion_compulsory();
		initView();
		initListener();
		// initListener must run before setValuse, because setOnClickListener makes a view
		// clickable again and would undo the setClickable(false) applied for a forced update.
		setValuse();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mDialogView);
	}

	@Override
	public void show() {
		// The null check prevents a second registration if show is called again. The dismiss
		// listener clears the field, so a later show registers afresh.
		if (mDownloadProgressReceiver == null) {
			mDownloadProgressReceiver = new DownloadProgressReceiver();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(BROADCAST_DOWNLOADING);
			intentFilter.addAction(BROADCAST_DOWNLOAD_FAILED);
			intentFilter.addAction(BROADCAST_DOWNLOAD_SUCCESSED);
			getContext().registerReceiver(mDownloadProgressReceiver, intentFilter);
		}
		super.show();
	}

	/**
	 * @Description 初始化view
	 */
	private void initView() {
		// Runs in the constructor, before onCreate calls setContentView, because
		// requestWindowFeature must come before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.transparent_background);
		// Neither the back key nor a touch outside closes the dialog; only the dismiss calls from
		// the buttons or the receiver do.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		mDialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_app_update, null);
		mUpdateDescTv = (TextView) mDialogView.findViewById(R.id.view_dialog_app_update_desc);

		mUpdateVersionTv = (TextView) mDialogView.findViewById(R.id.view_dialog_app_update_version);
		mUpdateProgressBar = (NumberProgressBar) mDialogView.findViewById(R.id.view_dialog_app_update_progress_bar);
		mCancelBtn = (TextView) mDialogView.findViewById(R.id.view_dialog_app_update_cancal_btn);
		mUpdateBtn = (TextView) mDialogView.findViewById(R.id.view_dialog_app_update_update_btn);
	}

	/**
	 * @Description 初始化监听器
	 */
	private void initListener() {

		mCancelBtn.setOnClickListener(this);
		mUpdateBtn.setOnClickListener(this);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Unregistering throws if the receiver is not registered. Any exception is
				// dropped, and in that case the field stays set.
				if (mDownloadProgressReceiver != null) {
					try {
						getContext().unregisterReceiver(mDownloadProgressReceiver);
						mDownloadProgressReceiver = null;
					} catch (Exception e) {
					}
				}
			}
		});
	}

	private class DownloadProgressReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BROADCAST_DOWNLOADING.equals(intent.getAction())) {//更新下载进度
				// Missing extras default to 0, so a broadcast without "max" sets the bar's maximum
				// to 0. The bar becomes visible on the first progress broadcast.
				int progress = intent.getIntExtra("progress", 0);
				int max = intent.getIntExtra("max", 0);
				mUpdateProgressBar.setMax(max);
				mUpdateProgressBar.setProgress(progress);
				mUpdateProgressBar.setVisibility(View.VISIBLE);

			} else if (BROADCAST_DOWNLOAD_SUCCESSED.equals(intent.getAction())) {
				// dismiss also unregisters this receiver through the dismiss listener.
				dismiss();
			} else if (BROADCAST_DOWNLOAD_FAILED.equals(intent.getAction())) {
				ToastUtil.showAlert(mActivity, null, "文件下载失败");
				dismiss();
			}
		}
	}


	private void setValuse() {
		mUpdateDescTv.setText(mDesc);
		mUpdateVersionTv.setText(mActivity.getString(R.string.dialog_app_update_version, mVersion));
		// For a forced update the cancel button stops responding to clicks, which leaves the
		// update button as the only way forward.
		if (isForceUpdate) {
			mCancelBtn.setClickable(false);
		}
	}

	public Activity getActivity() {
		return mActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.view_dialog_app_update_cancal_btn:
				dismiss();
				break;
			case R.id.view_dialog_app_update_update_btn:
				// A null or empty URL makes the click do nothing, and the dialog stays open.
				if (TextUtils.isEmpty(mDownloadUrl)) {
					return;
				} else {
					// Only a URL ending in ".apk" starts the service. For example, "x/app.apk"
					// starts the download, while "x/app.zip" closes the dialog and shows an error
					// toast.
					if (mDownloadUrl.endsWith(".apk")) {
						Intent intent = new Intent(getContext(), AppUpdateService.class);
						intent.putExtra("downloadUrl", mDownloadUrl);
						getContext().startService(intent);
						// For a non-forced update the dialog closes right away, which unregisters
						// the receiver, so later progress broadcasts are not shown.
						if (!isForceUpdate) {
							dismiss();
						}
                    } else {
    					dismiss();
						Toast.makeText(mActivity, mActivity.getString(R.string.dialog_app_update_download_error), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
		}
	}
}
