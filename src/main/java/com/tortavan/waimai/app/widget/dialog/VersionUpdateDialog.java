/*
 * Shows an app update prompt built from a VersionUpdateVO, with a description, the version name, a
 * progress bar, and cancel and update buttons. Update with an .apk URL starts AppUpdateService
 * with that URL. The service's broadcasts reach a DownloadReceiver that show registers and the
 * dismiss listener unregisters. A compulsory update can't be cancelled and stays open after the
 * download starts, so progress shows until success or failure dismisses it. The layout is inflated
 * in the constructor and attached in onCreate.
 */
package com.tortavan.waimai.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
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
import com.tortavan.waimai.app.vo.VersionUpdateVO;
import com.tortavan.waimai.app.widget.NumberProgressBar;

public final class VersionUpdateDialog extends Dialog
  implements View.OnClickListener
{
  /**
   * Package-visible so the receiver can show its toast on this activity.
   */
  Activity activity;
  private TextView cancelButton;
  private boolean compulsory;
  private View contentView;
  private TextView descText;
  private String downloadUrl;
  /**
   * Null whenever no receiver is registered, which show checks before registering.
   */
  DownloadReceiver receiver;
  private TextView updateButton;
  private String versionDesc;
  private String versionName;
  private TextView versionText;
  /**
   * Package-visible so the receiver can update progress directly.
   */
  NumberProgressBar progressBar;

  // The storage paths are built here but never kept.
  static
  {
    String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    new StringBuilder(String.valueOf(externalRoot)).append("/sampleshop/app").toString();
    String dataRoot = Environment.getDataDirectory().getAbsolutePath();
    new StringBuilder(String.valueOf(dataRoot)).append("/data/sampleshop/app").toString();
  }

  public VersionUpdateDialog(Activity activity, VersionUpdateVO versionUpdate)
  {
    super(activity);
    this.activity = activity;
    this.versionDesc = versionUpdate.getVersion_desc();
    this.versionName = versionUpdate.getLast_version_name();
    this.downloadUrl = versionUpdate.getDownload_url();
    this.compulsory = versionUpdate.isVersion_compulsory();
    // Must come before any content is set, which happens later in onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawableResource(R.color.transparent_background);
    // Not cancelable, so the back key doesn't close it, and only the buttons or the receiver
    // dismiss it.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    this.contentView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_app_update, null);
    this.descText = ((TextView)this.contentView.findViewById(R.id.view_dialog_app_update_desc));
    this.versionText = ((TextView)this.contentView.findViewById(R.id.view_dialog_app_update_version));
    this.progressBar = ((NumberProgressBar)this.contentView.findViewById(R.id.view_dialog_app_update_progress_bar));
    this.cancelButton = ((TextView)this.contentView.findViewById(R.id.view_dialog_app_update_cancal_btn));
    this.updateButton = ((TextView)this.contentView.findViewById(R.id.view_dialog_app_update_update_btn));
    this.cancelButton.setOnClickListener(this);
    this.updateButton.setOnClickListener(this);
    // Every way of dismissing therefore unregisters the receiver.
    setOnDismissListener(new ReceiverUnregisterListener(this));
    this.descText.setText(this.versionDesc);
    // Formats the version string resource with the version name.
    this.versionText.setText(this.activity.getString(R.string.dialog_app_update_version, new Object[] { this.versionName }));
    // Must follow setOnClickListener, which makes a view clickable again.
    if (this.compulsory)
      this.cancelButton.setClickable(false);
  }

  public final void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.view_dialog_app_update_cancal_btn:
      dismiss();
      break;
    case R.id.view_dialog_app_update_update_btn:
      // A null or empty URL does nothing and the dialog stays open.
      if (!TextUtils.isEmpty(this.downloadUrl))
      {
        // Only a URL ending in .apk starts a download; any other URL dismisses and shows an error
        // toast.
        if (this.downloadUrl.endsWith(".apk"))
        {
          Intent intent = new Intent(getContext(), AppUpdateService.class);
          intent.putExtra("downloadUrl", this.downloadUrl);
          getContext().startService(intent);
          // A compulsory update stays open so its progress shows, and the receiver dismisses it
          // later.
          if (!this.compulsory)
            dismiss();
        }
        else
        {
          dismiss();
          Toast.makeText(this.activity, this.activity.getString(R.string.dialog_app_update_download_error),
              Toast.LENGTH_SHORT).show();
        }
      }
      break;
    default:
      break;
    }
  }

  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(this.contentView);
  }

  public final void show()
  {
    // Registering only when no receiver is held avoids a double registration on repeated show
    // calls.
    if (this.receiver == null)
    {
      this.receiver = new DownloadReceiver(this);
      IntentFilter filter = new IntentFilter();
      filter.addAction("broadcast_downloading");
      filter.addAction("broadcast_download_failed");
      filter.addAction("broadcast_download_successed");
      // Registered on the dialog's context, which is the one the dismiss listener unregisters
      // from.
      getContext().registerReceiver(this.receiver, filter);
    }
    super.show();
  }
}
