/*
 * Lets the user pick a phone contact and returns the chosen name and number to the caller.
 * setupContent installs an empty ContactAdapter, hides the letter index bar and starts
 * ContactLoadTask to read contacts through contactLoader. A tapped contact with listed phones
 * opens a dialog whose choice goes to ContactPhoneClickListener. A contact without listed phones
 * returns at once through returnResult. finish dismisses the loading dialog and cancels the load
 * task before closing.
 */
package com.tortavan.waimai.app.activity.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.adapter.ContactAdapter;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.logic.contact.ContactLoader;
import com.tortavan.waimai.app.vo.ContactVO;
import com.tortavan.waimai.app.widget.dialog.WaitDialog;
import com.tortavan.waimai.app.widget.view.BladeView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人选择
 */
public class ContactActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ContactLoader contactLoader;
	ListView listView;
	ContactAdapter adapter;
	List<ContactVO> contacts;
	BladeView indexBar;
	WaitDialog loadingContactsDialog;

	@Override
	public final void initLayout() {
		setContentView(R.layout.activity_contacts);
	}

	private ContactLoadTask loadTask;
	/**
	 * Insertion-ordered map from an index letter to a list position; LinkedHashMap keeps letters
	 * in the order they were added.
	 */
	Map<String, Integer> letterPositions = new LinkedHashMap<String, Integer>();

	@Override
	public final void initData() {
		contactLoader = new ContactLoader(activity);
		loadingContactsDialog = new WaitDialog(activity, 0, true);
	}

	@Override
	public final void initViews() {
		listView = (ListView) findViewById(R.id.activity_my_waimai_listview);
		indexBar = (BladeView) findViewById(R.id.activity_contacts_blade_view);
	}

	@Override
	public final void initListeners() {
		listView.setOnItemClickListener(this);
		indexBar.setOnItemClickListener(new ContactLetterListener(this));
	}

	@Override
	public final void setupContent() {
		setTitleRes(R.string.activity_contacts_title);
		adapter = new ContactAdapter(activity, listView);
		listView.setAdapter(adapter);
		indexBar.setVisibility(View.INVISIBLE);
		// The task is created here and cancelled in finish, so finish relies on setupContent
		// having run.
		loadTask = new ContactLoadTask(this);
		loadTask.execute();
	}

	/**
	 * Caller reads the result from the "name" and "phone" extras with RESULT_OK.
	 */
	public final void returnResult(String name, String number) {
		Intent data = new Intent();
		data.putExtra("name", name);
		data.putExtra("phone", number);
		this.setResult(RESULT_OK, data);
		this.finish();
	}
	@Override
	public void finish() {
		if (loadingContactsDialog != null && loadingContactsDialog.isShowing()) {
			loadingContactsDialog.cancel();
		}
		if (!loadTask.isCancelled())
			loadTask.cancel(true);
		super.finish();
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		ContactVO vo = (ContactVO) listView.getItemAtPosition(position);
		if (vo != null)
			if (vo.getPhones().size() > 0) {
				// The phone list is copied into an array because the dialog's setItems takes a
				// string array; the dialog appears even when only one phone is listed.
				String[] phones = new String[vo.getPhones().size()];
				for (int i = 0; i < vo.getPhones().size(); i++) {
					phones[i] = vo.getPhones().get(i);
				}
				 AlertDialog.Builder builder = new AlertDialog.Builder(this);
	             builder.setTitle(R.string.activity_contacts_message_select_number);
	             builder.setItems(phones, new ContactPhoneClickListener(this, vo));
	             builder.create().show();
			} else {
				returnResult(vo.getName(), vo.getPhone());
			}
	}
}
