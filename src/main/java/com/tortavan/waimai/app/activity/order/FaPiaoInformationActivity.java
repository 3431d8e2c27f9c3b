/*
 * Shows the user's saved invoices, lets them pick one or none, and saves that choice as the
 * default on the server. loadInvoices fetches the list under type 1002, and onResponse rebuilds
 * one row plus a divider per invoice, showing a check image on the default row and storing its
 * position in selectedIndex. The "none" row hides every check and sets selectedIndex to -1. The
 * save button sends the chosen invoice id, or 0 for none, under type 1004, and that reply returns
 * the chosen invoice with result code 1003. A successful delete (1005) or a successful return from
 * the add screen (1001) reloads the list.
 */
package com.tortavan.waimai.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.api.OrderInvoiceRequest;
import com.tortavan.waimai.app.api.SuccessRequest;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.model.StringPair;
import com.tortavan.waimai.app.ui.ToastUtil;
import com.tortavan.waimai.app.util.DensityUtils;
import com.tortavan.waimai.app.vo.OrderInvoiceVO;

import java.util.List;

public class FaPiaoInformationActivity extends BaseActivity {

	private RelativeLayout addInvoiceLayout;
	private RelativeLayout noneLayout;
	private LinearLayout invoiceListLayout;

	private Button saveButton;
	/**
	 * Replaced on each successful load; selectedIndex is a position in this list, or -1.
	 */
	List<OrderInvoiceVO> invoices;
	/**
	 * Reset before each rebuild and set when any row is marked default.
	 */
	private boolean hasDefaultInvoice = false;

	ImageView noInvoiceImage;

	// 当前选中的发票编号
	int selectedIndex = 0;

	@Override
	public final void initLayout() {
		setContentView(R.layout.invoice_list_layout);
	}

	/**
	 * The reply arrives in onResponse under 1002; this is called from setupContent, after a
	 * successful delete and after the add screen returns RESULT_OK.
	 */
	private void loadInvoices() {
		List<StringPair> params = this.createEmptyList();
		params.add(new StringPair("user_id", String.valueOf(this.userInfo.getUser_id())));
		this.sendRequest("GET", "https://api.shop.example//User/GetUserInvoiceList", params, true, "", 1002);
	}
	
	/**
	 * The reply is handled under 1005, which reloads the list only on status 1.
	 */
	public final void deleteInvoice(int invoiceId){
		
		List<StringPair> params = this.createEmptyList();
		params.add(new StringPair("user_id", String.valueOf(this.userInfo.getUser_id())));
		params.add(new StringPair("invoice_id", String.valueOf(invoiceId)));
		this.sendRequest("GET", "https://api.shop.example//User/DeleteUserInvoice", params, true, "", 1005);
	}

	@Override
	public final void onResponse(String data, int requestType) {
		super.onResponse(data, requestType);
		switch (requestType) {
		case 1002:
			try {
				OrderInvoiceRequest oRequest = new OrderInvoiceRequest();
				oRequest.executeNotifying(data, false);
				if (oRequest.getStatusCode() == 1) {
					invoices = oRequest.getInvoices();
					
					// Clearing old rows first keeps a reload from showing each invoice twice.
					if(invoiceListLayout.getChildCount()>0){
						invoiceListLayout.removeAllViews();
					}

					hasDefaultInvoice = false;
					for (int i = 0; i < invoices.size(); i++) {
						
						OrderInvoiceVO invoice = invoices.get(i);
						
						RelativeLayout relativeLayout = new RelativeLayout(this,null,R.style.invoiceRlStyle);
						relativeLayout.setBackgroundResource(R.drawable.selector_my_default);
						// Each row stores itself under the R.id.relativeLayout key and its list
						// position as the plain tag.
						relativeLayout.setTag(R.id.relativeLayout, relativeLayout);
						relativeLayout.setTag(i);
						relativeLayout.setOnClickListener(this);

						LayoutParams layoutParams1 = new LayoutParams(LayoutParams.FILL_PARENT, getDimension(R.dimen.main_order_height));
						LayoutParams textParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						textParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT,1);
						textParams1.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
						TextView invoiceTextView = new TextView(this);
						// Every row's title view gets the same fixed id 12.
						invoiceTextView.setId(12);
						invoiceTextView.setTextAppearance(this,R.style.addressInformation);
						String invoiceTitle = invoice.getInvoice_title();
						// Titles over 15 characters keep their first 14 plus "...", so a
						// 20-character title shows as 17 characters.
						if (invoiceTitle.length() > 15) {
							invoiceTitle = invoiceTitle.substring(0, 14) + "...";
						}
						invoiceTextView.setText(invoiceTitle);
						invoiceTextView.setPadding(getDimension(R.dimen.address_information_margin), 0, 0, 0);
						relativeLayout.addView(invoiceTextView, textParams1);

						LayoutParams imageParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						imageParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,1);
						imageParams1.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
						ImageView imageView1 = new ImageView(this);
						imageView1.setImageResource(R.drawable.text_right);
						// The "imageView" + i tag is how the none-row handler finds each check
						// image again.
						imageView1.setTag("imageView" + i);
						imageView1.setPadding(0, 0, getDimension(R.dimen.address_information_margin), 0);

						// If several invoices are marked default, the last one sets selectedIndex.
						if (invoice.isInvoice_default()) {
							imageView1.setVisibility(View.VISIBLE);
							selectedIndex = i;
							hasDefaultInvoice = true;
						} else {
							imageView1.setVisibility(View.GONE);
						}

						relativeLayout.addView(imageView1, imageParams1);
						// A view keeps one click listener, so rows use this InvoiceSelectListener
						// rather than the one set earlier.
						relativeLayout.setOnClickListener(new InvoiceSelectListener(this));
						relativeLayout.setOnLongClickListener(new InvoiceLongClickListener(this, invoice));
						invoiceListLayout.addView(relativeLayout,layoutParams1);
						
						// 别忘了添加线
						View view = new View(this);
						view.setBackgroundColor(getColorValue(R.color.account_photo_selector_rowline));
						// The divider height is 0.667 times the screen density, truncated: density
						// 3.0 gives 2.001, so 2 px, and 1.5 gives 1 px.
						LinearLayout.LayoutParams rowLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(DensityUtils.getDensity(this) * 0.667));
						rowLineParams.setMargins(getDimension(R.dimen.default_address_margins), 0, getDimension(R.dimen.default_address_margins), 0);
						this.invoiceListLayout.addView(view, rowLineParams);
					} 
					
					// With no default, the none image shows and selectedIndex becomes -1, so a
					// later save sends invoice_id 0.
					if (!hasDefaultInvoice) {
						noInvoiceImage.setVisibility(View.VISIBLE);
						selectedIndex = -1;
					}else{
						noInvoiceImage.setVisibility(View.GONE);
					}

				} else {
					ToastUtil.show(activity, oRequest.getStatusMessage());
				}

			} catch (Exception e) {
				// ignored
			}
			break;
			
		case 1004:
			try {
					Intent in = new Intent();
					// At -1 the Intent carries no invoice extra, but the caller still gets result
					// code 1003.
					if(selectedIndex != -1){
						in.putExtra("invoice", invoices.get(selectedIndex));
					}
					// The 1004 reply body is not parsed; the screen returns its local choice.
					setResult(1003, in);
					finish();
			} catch (Exception e) {
				// ignored
			}
			break;
			
		case 1005:
			try{
				SuccessRequest rRequest = new SuccessRequest(activity);
				rRequest.execute(data);
				if(rRequest.getStatusCode() == 1){
					loadInvoices();	
				}
				
			}catch (Exception e){
				// ignored
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK coming back from request 1001, the add screen, triggers a reload.
		switch (resultCode) {

		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1001:
				this.loadInvoices();
				break;
			}
			break;
		}
	}

	@Override
	public final void initData() {
		
	}

	@Override
	public final void initViews() {
		this.addInvoiceLayout = (RelativeLayout) this.findViewById(R.id.add_invoice_rl);
		this.noneLayout = (RelativeLayout) this.findViewById(R.id.none_layout);
		this.invoiceListLayout = (LinearLayout) this.findViewById(R.id.invoice_all_list);
		this.saveButton = (Button) this.findViewById(R.id.invoice_information_save);
		this.noInvoiceImage = (ImageView) this.findViewById(R.id.none_iv);
	}

	@Override
	public final void initListeners() {
		this.addInvoiceLayout.setOnClickListener(this);
		this.saveButton.setOnClickListener(this);
		this.noneLayout.setOnClickListener(this);
	}

	@Override
	public final void setupContent() {
		this.setTitleRes(R.string.invoice_information);
		this.loadInvoices();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		int viewId = view.getId();

		switch (viewId) {

		case R.id.add_invoice_rl:
			this.startActivityForResult(this, AddFaPiaoActivity.class, 1001, null);
			break;
			
		case R.id.none_layout:
		// 无发票时更新界面
			noInvoiceImage.setVisibility(View.VISIBLE);
			// The loop bound matches the number of tagged check images built in the last rebuild.
			for (int i = 0; i < invoices.size(); i++) {
				ImageView imageView = (ImageView) this.invoiceListLayout.findViewWithTag("imageView" + i);
				imageView.setVisibility(View.GONE);
			}
			selectedIndex = -1;
			break;
	
		case R.id.invoice_information_save:
			List<StringPair> reqParam = this.createEmptyList();
			reqParam.add(new StringPair("user_id", String.valueOf(this.userInfo.getUser_id())));
			if(selectedIndex != -1){
				reqParam.add(new StringPair("invoice_id", String.valueOf(this.invoices.get(selectedIndex).getInvoice_id())));
			}else{
				// 0 is the invoice_id sent when no invoice is selected.
				reqParam.add(new StringPair("invoice_id", String.valueOf(0)));
			}
			this.sendRequest("GET", "https://api.shop.example//User/SetDefaultInvoice", reqParam, true, "", 1004);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
