/*
 * Static helpers that wrap Toast and AlertBuilder so screens show uniform messages. Alerts and
 * confirms follow one builder path and differ only in whether the negative button stays. The
 * network dialog gives both buttons listeners, while the wait and dish dialogs come back unshown
 * for the caller to show. Several public names are aliases of the same method.
 */
package com.tortavan.waimai.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tortavan.waimai.app.MyApp;
import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.shop.ShopFoodActivity;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ShopCatetoryVO;
import com.tortavan.waimai.app.vo.ShopDishVO;
import com.tortavan.waimai.app.widget.dialog.AlertBuilder;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;

/**
 * Toasts and the app's message dialogs (built with AlertBuilder).
 */
public final class ToastUtil {

	/** Message of the dialog shown when there is no network. */
	private static final String NO_NETWORK_MESSAGE = "网络不可用，请检查网络设置";

	// -------------------------------------------------------------------------------------------//
	// Toasts
	// -------------------------------------------------------------------------------------------//

	/**
	 * A short toast with the message, not yet shown; null shows as an empty text.
	 */
	public static Toast makeText(Context context, String msg) {
		return Toast.makeText(context, msg == null ? "" : msg,
				Toast.LENGTH_SHORT);
	}

	public static void show(Context context, String msg) {
		makeText(context, msg).show();
	}

	public static void showToast(Context context, String msg) {
		show(context, msg);
	}

	public static void showTip(Context context, String msg) {
		show(context, msg);
	}

	// -------------------------------------------------------------------------------------------//
	// Dialogs
	// -------------------------------------------------------------------------------------------//

	/**
	 * A message with a single OK button; OK dismisses and calls the listener.
	 */
	public static void showAlert(Activity activity,
			DialogInterface.OnClickListener listener, String msg) {
		// A new builder per call, so each alert is its own dialog.
		AlertBuilder builder = new AlertBuilder(activity);
		builder.setTextContent(msg);
		builder.setPositiveListener(listener);
		Dialog dialog = builder.getDialog();
		// This relies on AlertBuilder's dialog containing negative_btn; otherwise findViewById
		// returns null and this line throws.
		dialog.findViewById(R.id.negative_btn).setVisibility(View.GONE);
		// The dialog is shown at once and nothing is returned, so the caller cannot dismiss it
		// from code.
		dialog.show();
	}

	public static void showAlertDialog(Activity activity,
			DialogInterface.OnClickListener listener, String msg) {
		showAlert(activity, listener, msg);
	}

	public static void showMessageDialog(Activity activity,
			DialogInterface.OnClickListener listener, String msg) {
		showAlert(activity, listener, msg);
	}

	/**
	 * A question with OK and Cancel; OK dismisses and calls the listener, Cancel only dismisses.
	 */
	public static void showConfirmDialog(Activity activity,
			DialogInterface.OnClickListener listener, String msg) {
		AlertBuilder builder = new AlertBuilder(activity);
		builder.setTextContent(msg);
		builder.setPositiveListener(listener);
		// No negative listener is set and the button stays visible, unlike in showAlert.
		builder.getDialog().show();
	}

	public static void showConfirm(Activity activity,
			DialogInterface.OnClickListener listener, String msg) {
		showConfirmDialog(activity, listener, msg);
	}

	public static void showWithConfirm(Activity activity,
			DialogInterface.OnClickListener listener, String msg) {
		showConfirmDialog(activity, listener, msg);
	}

	public static void showPrompt(Activity activity,
			DialogInterface.OnClickListener listener, String msg) {
		showConfirmDialog(activity, listener, msg);
	}

	public static void showDialog(Activity activity,
			DialogInterface.OnClickListener listener, String msg) {
		showConfirmDialog(activity, listener, msg);
	}

	/**
	 * Shows and returns the no-network dialog: OK opens the Wi-Fi settings, Cancel dismisses.
	 */
	public static Dialog showNetworkDialog(Activity activity) {
		AlertBuilder builder = new AlertBuilder(activity);
		builder.setTextContent(NO_NETWORK_MESSAGE);
		builder.setPositiveListener(new WifiSettingsListener(activity));
		builder.setNegativeListener(new DialogCancelListener());
		Dialog dialog = builder.getDialog();
		dialog.show();
		// Returned so the caller can keep the dialog and dismiss it.
		return dialog;
	}

	/**
	 * Returns a wait dialog for the activity, not yet shown.
	 */
	public static Dialog createWaitDialog(Activity activity) {
		// Built like Request's wait dialog but with an empty title; the caller decides when to
		// show it.
		return new WaitDialog(activity, "", true);
	}

	/**
	 * A dialog with the dish's name, picture, price and description, its count with minus/plus
	 * buttons that change the cart, and a close button. Not yet shown.
	 */
	public static Dialog createDishDialog(ShopFoodActivity activity,
			ShopCatetoryVO category, ShopDishVO dish) {
		// A plain Dialog bound to the activity, not one built with AlertBuilder.
		Dialog dialog = new Dialog(activity);
		// requestWindowFeature must be called before setContentView, or Android throws; this order
		// removes the title bar.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_dish_detail);
		((TextView) dialog.findViewById(R.id.food_name_tv)).setText(dish.getFood_name());
		((TextView) dialog.findViewById(R.id.food_price_tv)).setText(activity.getString(
				R.string.n_yen, NumberUtil.formatDecimal(dish.getFood_price())));
		((TextView) dialog.findViewById(R.id.food_desc_tv)).setText(dish.getFood_desc());
		ImageView icon = (ImageView) dialog.findViewById(R.id.food_icon_iv);
		// With no icon URL the image is GONE, so it takes no space in the layout.
		if (AppLogger.isNotEmpty(dish.getFood_icon())) {
			ImageLoader.getInstance().displayImage(dish.getFood_icon(), icon,
					MyApp.getDisplayImageOptions());
		} else {
			icon.setVisibility(View.GONE);
		}
		TextView count = (TextView) dialog.findViewById(R.id.food_number_tv);
		ImageView minus = (ImageView) dialog.findViewById(R.id.food_minus_iv);
		ImageView add = (ImageView) dialog.findViewById(R.id.food_add_iv);
		// The label is set even at zero, so it is already correct when a later press shows it.
		count.setText(String.valueOf(dish.getFood_num()));
		// INVISIBLE rather than GONE keeps the space of count and minus when the count is zero, so
		// the add button does not shift when they appear.
		int shown = dish.getFood_num() > 0 ? View.VISIBLE : View.INVISIBLE;
		count.setVisibility(shown);
		minus.setVisibility(shown);
		// The add icon depends on whether the dish is already in the cart.
		add.setImageResource(dish.getFood_num() > 0 ? R.drawable.icon_add_cart
				: R.drawable.icon_reduce_cart);
		// Both listeners receive the same dish, views, activity and category.
		add.setOnClickListener(new AddToCartListener(dish, count, minus, add, activity, category));
		minus.setOnClickListener(new RemoveFromCartListener(dish, count, minus, add, activity, category));
		dialog.findViewById(R.id.food_close_iv).setOnClickListener(new DismissDialogListener(dialog));
		return dialog;
	}
}
