/*
 * Lists saved invoice titles in item_setting_invoice_list rows. Each row's edit icon opens
 * SettingInvoiceEditActivity for result with request code 101, passing the invoice under key
 * "data". The adapter is also the list's long-click listener: after a confirmation dialog, it
 * calls deleteInvoice with the invoice id on the host, which is cast to SettingInvoiceActivity.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.SettingInvoiceActivity;
import com.tortavan.waimai.app.activity.setting.SettingInvoiceEditActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.ETSBaseAdapter;
import com.tortavan.waimai.app.util.DialogUtil;
import com.tortavan.waimai.app.util.ViewHolderUtil;
import com.tortavan.waimai.app.vo.OrderInvoiceVO;

/**
 * 发票列表适配器
 */
public class SettingInvoiceAdapter extends ETSBaseAdapter implements AdapterView.OnItemLongClickListener {

	public SettingInvoiceAdapter(BaseActivity context, ListView listView) {
		super(context, listView);
	}
	

	@Override
	public int getCount() {
		// Dereferences dataList directly, so the list must exist before the view asks for a count.
		return dataList.size();
	}

	@Override
	public void loadData() {
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_setting_invoice_list, null);
		}
		TextView itemInvoiceNameTv = ViewHolderUtil.get(convertView, R.id.item_invoice_name_tv);
		ImageView itemInvoiceEditBtn = ViewHolderUtil.get(convertView, R.id.item_invoice_edit_btn);
		ImageView itemLine = ViewHolderUtil.get(convertView,R.id.item_line);
		
		// The item is final so the edit listener can capture it; the listener is replaced on every
		// bind, so a recycled row edits its current invoice.
		final OrderInvoiceVO item = (OrderInvoiceVO) getItem(position);
		if (item != null) {
			itemInvoiceNameTv.setText(item.getInvoice_title());
			itemInvoiceEditBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle params = new Bundle();
					params.putSerializable("data", item);
					BaseActivity.showActivityForResult(context, SettingInvoiceEditActivity.class, 
							101, params);
				}
			});
		}
		// The divider is hidden under the last row and shown on every other row, which also resets
		// a recycled row that was last.
		if(position == dataList.size() - 1){
			itemLine.setVisibility(View.INVISIBLE);
		}else{
			itemLine.setVisibility(View.VISIBLE);				
		}

		return convertView;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final OrderInvoiceVO item = (OrderInvoiceVO) getItem(position);
		if (item != null) {
			DialogUtil.showDoubleBtnTipDialog(context, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					((SettingInvoiceActivity) context).deleteInvoice(item.getInvoice_id());
				}
			}, context.getString(R.string.setting_invoice_remove_tip));
		}
		// Returning true consumes the long press whether or not a dialog was shown.
		return true;
	}
	
	
	
}
