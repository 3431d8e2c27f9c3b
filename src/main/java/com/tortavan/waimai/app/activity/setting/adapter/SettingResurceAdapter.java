/*
 * Builds a contact list from three parallel string arrays in resources: titles, emails and phone
 * numbers, where index i describes one contact. The constructor puts one index per title into
 * dataList, so the row count follows the titles and the other two arrays must be at least as long.
 * The first row shows an email and the plain phone number. Middle rows add the email and a suffix
 * string after the phone number. The last row hides the email and splits its phone entry into two
 * tappable numbers. Each tap passes a "tel:" URI to DeviceUtil.openCallPhone.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.ETSBaseAdapter;
import com.tortavan.waimai.app.util.DeviceUtil;
import com.tortavan.waimai.app.util.ViewHolderUtil;

/**
 * 资源适配器
 */
public class SettingResurceAdapter extends ETSBaseAdapter {

	private String[] mTitles;
	private String[] mEmails;
	private String[] mTels;
	/**
	 * Numbers split from the last row's entry; getView of that row fills it, and both tap handlers
	 * on that row read it.
	 */
	private String[] dialTeles;

	public SettingResurceAdapter(BaseActivity context, AbsListView listView) {
		super(context, listView);

		mTitles = context.getResources().getStringArray(R.array.resurce_secound_titles);
		mEmails = context.getResources().getStringArray(R.array.resurce_emails);
		mTels = context.getResources().getStringArray(R.array.resurce_tels);
		
		for(int i = 0; i < mTitles.length;i++){
			// Only the count matters, because getView reads the arrays by position rather than
			// through getItem.
			dataList.add(i);
		}
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public void loadData() {
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_resurce_contact_list, null);
		}

		TextView title = ViewHolderUtil.get(convertView, R.id.item_resurce_title_tv);
		TextView email = ViewHolderUtil.get(convertView, R.id.item_resurce_email_tv);
		TextView tel = ViewHolderUtil.get(convertView, R.id.item_resurce_tel_tv);
		TextView telTwo = ViewHolderUtil.get(convertView, R.id.item_resurce_tel_tv_two);

		String telephone = mTels[position];
		// The last-row test runs first, so with a single title row 0 takes the two-number branch,
		// not the email branch.
		if (position == dataList.size() - 1) {
			// 最后一项包含两个以全角逗号分隔的电话
			email.setVisibility(View.GONE);
			telTwo.setVisibility(View.VISIBLE);
			// The entry must contain a full-width comma: "A，B" gives ["A", "B"], while an entry
			// without one leaves only index 0, and reading index 1 then throws.
			dialTeles = mTels[position].split("，");
			telephone = dialTeles[0];
			colorText(telTwo, dialTeles[1]);
		} else if (position == 0) {
			telTwo.setVisibility(View.GONE);
			email.setVisibility(View.VISIBLE);
			email.setText(context.getString(R.string.resurce_email, mEmails[position]));
		} else {
			telTwo.setVisibility(View.GONE);
			// The suffix is only for display; the middle-row tap handler dials the raw array
			// entry.
			telephone = mTels[position] + " " + context.getString(R.string.resurece_end);
			email.setVisibility(View.VISIBLE);
			email.setText(context.getString(R.string.resurce_email, mEmails[position]));
		}
		colorText(tel, telephone);
		title.setText(mTitles[position]);
		tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position == dataList.size() - 1) {
					DeviceUtil.openCallPhone(context, "tel:" + dialTeles[0]);
				} else {
					DeviceUtil.openCallPhone(context, "tel:" + mTels[position]);
				}
			}
		});
		telTwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeviceUtil.openCallPhone(context, "tel:" + dialTeles[1]);
			}
		});
		return convertView;
	}

	// 颜色转化方法
	private void colorText(TextView tel, String telephone) {
		SpannableString spanString = new SpannableString(telephone);
		// Context.getColor(int) needs API level 23 or higher.
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getColor(R.color.title));
		// The span covers the whole string, so the entire number is drawn in the title colour.
		spanString.setSpan(colorSpan, 0, telephone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tel.setText(spanString);
	}
}
