/*
 * Themed wait indicator with a fixed layout. When waitOnDismiss is set, dismissing also waits
 * briefly on RequestManager's shared executor, and the back key goes through that dismiss. The
 * flag is fixed at construction.
 */
package com.tortavan.waimai.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.net.RequestManager;
import com.tortavan.waimai.app.pay.AppLogger;

import java.util.concurrent.TimeUnit;

public final class WaitDialog extends Dialog
{
  /**
   * Decides whether dismiss waits on the executor and whether the back key dismisses first.
   */
  private boolean waitOnDismiss;

  public WaitDialog(Context context, int messageId, boolean waitOnDismiss)
  {
    super(context, R.style.WaitDialogTheme);
    this.waitOnDismiss = true;
  }

  public WaitDialog(Context context, String message, boolean waitOnDismiss)
  {
    super(context, R.style.WaitDialogTheme);
    this.waitOnDismiss = waitOnDismiss;
  }

  public final void dismiss()
  {
    super.dismiss();
    // awaitTermination only blocks the calling thread for up to the timeout and doesn't shut the
    // executor down.
    try
    {
      if (this.waitOnDismiss)
        RequestManager.executor.awaitTermination(1L, TimeUnit.MICROSECONDS);
    }
    catch (Exception e)
    {
      AppLogger.error("awaitTermination", "awaitTermination");
    }
  }

  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout is set in onCreate, so it is applied on first show.
    setContentView(R.layout.view_wait_dialog);
  }

  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean bool;
    // The back key dismisses first only when waitOnDismiss is set, and default
    // handling runs in every case.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (this.waitOnDismiss)
      {
        dismiss();
        bool = super.onKeyDown(keyCode, event);
      }
      else
        bool = super.onKeyDown(keyCode, event);
    }
    else
      bool = super.onKeyDown(keyCode, event);
    return bool;
  }

  /**
   * Pass-through lifecycle overrides with no added behaviour.
   */
  protected final void onStart()
  {
    super.onStart();
  }

  protected final void onStop()
  {
    super.onStop();
  }

  public final void show()
  {
    super.show();
  }
}
