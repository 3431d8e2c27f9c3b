/*
 * Address entry form with a name field, a phone field and two type options that act as a radio
 * pair. The option icons are swapped through AppLogger.setDrawables, and the choice is kept in
 * selectedTypeIndex. The save button opens ContactActivity for a result. A RESULT_OK reply fills
 * the name and phone fields from its "name" and "phone" extras.
 */
package com.tortavan.waimai.app.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.ContactActivity;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.pay.AppLogger;

public class AddNewAddressActivity extends BaseActivity
{
	private EditText nameInput;
	private TextView typeOption1;
	private TextView typeOption2;
	private EditText phoneInput;
	private Button saveButton;
	/**
	 * -1 means no type is chosen yet, 0 the first option and 1 the second. Starting at -1 means
	 * the first click on either option always applies its icons.
	 */
	private int selectedTypeIndex = -1;

	@Override
	public final void initLayout()
	{
		setContentView(R.layout.activity_address_add);
	}

	@Override
	public final void initData()
	{
	}

	@Override
	public final void initViews()
	{
		nameInput = (EditText) findViewById(R.id.textName);
		typeOption1 = (TextView) findViewById(R.id.btnOption1);
		typeOption2 = (TextView) findViewById(R.id.btnOption2);

		phoneInput = (EditText) findViewById(R.id.textPhone);
		saveButton = (Button) findViewById(R.id.btnSave);

		findViewById(R.id.textRoomNo);
		findViewById(R.id.textBlock);
		findViewById(R.id.textStreet);
		findViewById(R.id.textTown);
		findViewById(R.id.textCity);
		findViewById(R.id.textCountry);
		findViewById(R.id.textAddressTag);
	}

	@Override
	public final void initListeners()
	{
		typeOption1.setOnClickListener(this);
		typeOption2.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	public final void setupContent()
	{
		setTitleRes(R.string.title_address_add);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		case 10003:
			// Cancelled or empty replies leave the fields as they are. Request code 10003 matches
			// the one passed when ContactActivity is started.
			if (resultCode == Activity.RESULT_OK && data != null)
			{
				String name = data.getStringExtra("name") ;
				String phone = data.getStringExtra("phone");
				this.nameInput.setText(name);
				this.phoneInput.setText(phone);
			}
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.btnOption1:
			// Clicking the option that is already chosen does nothing, so icons are only rewritten
			// on a real change.
			if (selectedTypeIndex != 0)
			{
				AppLogger.setDrawables(activity, typeOption1, R.drawable.selected, 0, 0,
						0);
				AppLogger.setDrawables(activity, typeOption2,
						R.drawable.select, 0, 0, 0);
				selectedTypeIndex = 0;
			}
			break;
		case R.id.btnOption2:
			if (selectedTypeIndex != 1)
			{
				AppLogger.setDrawables(activity, typeOption1,
						R.drawable.select, 0, 0, 0);
				AppLogger.setDrawables(activity, typeOption2, R.drawable.selected,
						0, 0, 0);
				selectedTypeIndex = 1;
			}
			break;
		case R.id.btnSave:
			startActivityForResult(activity, ContactActivity.class,
					10003, null);
			break;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Hands the name field to the base class's delayed action on each resume.
		postDelayedAction(this.nameInput);
	}
}
