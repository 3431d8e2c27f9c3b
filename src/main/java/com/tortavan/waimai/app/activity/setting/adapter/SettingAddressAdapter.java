/*
 * Binds shipping addresses from the inherited data list into item_setting_address_list rows and
 * wires three actions on each row. The edit icon opens SettingAddressEditActivity for result with
 * request code 10001, passing the address under key "date". Tapping the row does one of two
 * things: when `from` is "SubmitTakeOutOrderActivity` it returns the address to the caller with
 * result code 10001 and finishes; otherwise it opens the same edit screen. A long press asks for
 * confirmation and then calls deleteAddress on the host, which must be a SettingAddressActivity or
 * the cast throws.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.SettingAddressActivity;
import com.tortavan.waimai.app.activity.setting.SettingAddressEditActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.ETSBaseAdapter;
import com.tortavan.waimai.app.util.DialogUtil;
import com.tortavan.waimai.app.util.ViewHolderUtil;
import com.tortavan.waimai.app.vo.ShippingAddressVO;

/**
 * 收货地址列表适配器
 */
public class SettingAddressAdapter extends ETSBaseAdapter {
	
	/**
	 * Caller tag, compared only against "SubmitTakeOutOrderActivity" to decide whether a row tap
	 * returns the address or edits it.
	 */
	private String from;

	public SettingAddressAdapter(BaseActivity context, ListView listView,String from) {
		super(context, listView);
		this.from = from;
	}

	@Override
	public void loadData() {
		
	}
	
	@Override
	public int getCount() {
		// Reports zero rows while the list has not been set.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_setting_address_list, null);
		}
		TextView itemAddressUserNameTv = ViewHolderUtil.get(convertView, R.id.item_address_user_name_tv);
		TextView itemAddressPhoneTv = ViewHolderUtil.get(convertView, R.id.item_address_phone_tv);
		TextView itemAddressInfoTv = ViewHolderUtil.get(convertView, R.id.item_address_info_tv);
		ImageView itemAddressEditBtn = ViewHolderUtil.get(convertView, R.id.item_address_edit_btn);
		ImageView itemLine = ViewHolderUtil.get(convertView,R.id.item_line);
		
		final ShippingAddressVO item = (ShippingAddressVO) getItem(position);
		if (item != null) {
			// Address and detail are joined with no separator, so "Main St" plus "Room 5" shows
			// "Main StRoom 5".
			if (TextUtils.isEmpty(item.getAddress())) {
				itemAddressInfoTv.setText(item.getInfo());
			} else {
				itemAddressInfoTv.setText(item.getAddress() + item.getInfo());
			}
			itemAddressPhoneTv.setText(item.getMobile());
			if(!TextUtils.isEmpty(item.getName())){
				// Names over 12 characters keep the first 11 plus an ellipsis, so a 15-character
				// name shows 12 characters; a 12-character name shows whole.
				if (item.getName().length() > 12) {
					String name = item.getName().substring(0, 11)+"…";
					itemAddressUserNameTv.setText(name);
				}else{
					itemAddressUserNameTv.setText(item.getName());
				}
			}
			// Listeners are set again on every bind so that a recycled row acts on its current
			// item, not the one it showed before.
			itemAddressEditBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle params = new Bundle();
					params.putSerializable("date", item);
					BaseActivity.showActivityForResult(context, SettingAddressEditActivity.class, 
							10001, params);
				}
			});
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if("SubmitTakeOutOrderActivity".equals(from)){
						Intent data = new Intent();
						data.putExtra("date", item);
						// The result code equals the edit request code 10001, and the extra reuses
						// the key "date".
						context.setResult(10001, data);
						context.finish();
					}else{
						Bundle params = new Bundle();
						params.putSerializable("date", item);
						BaseActivity.showActivityForResult(context, SettingAddressEditActivity.class, 
								10001, params);
					}
				}
			});
			convertView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if(item!=null){
						DialogUtil.showDoubleBtnTipDialog(context, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								((SettingAddressActivity) context).deleteAddress(item.getAddress_id());
							}
						}, context.getString(R.string.setting_address_remove_tip));
					}
					// Returning true consumes the long press, so the row's click listener does not
					// also run.
					return true;
				}
			});
		}
		// The divider is hidden under the last row; INVISIBLE keeps the row's height the same as
		// the others.
		if(position == dataList.size() - 1 ){
			itemLine.setVisibility(View.INVISIBLE);
		}else{
			itemLine.setVisibility(View.VISIBLE);				
		}

		return convertView;
	}
	
	
}
