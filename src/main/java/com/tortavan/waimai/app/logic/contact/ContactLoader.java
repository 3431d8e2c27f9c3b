/*
 * Reads each phone row of the device contacts into a name and number pair, sorted by display name.
 */
package com.tortavan.waimai.app.logic.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.tortavan.waimai.app.vo.ContactVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录
 * 
 * One ContactVO per phone number, ordered by name; ContactLoadTask merges the rows of one name.
 */
public class ContactLoader {

	private Context context;

	public ContactLoader(Context context) {
		this.context = context;
	}

	public List<ContactVO> loadContacts() {
		List<ContactVO> contacts = new ArrayList<ContactVO>();
		// The projection fixes column 0 as the name and column 1 as the number, which the reads
		// below rely on.
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null,
				Phone.DISPLAY_NAME);
		// A null cursor yields an empty list rather than null.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Rows with no display name are skipped; a null number is kept.
				if (cursor.getString(0) != null) {
					ContactVO vo = new ContactVO();
					vo.setName(cursor.getString(0));
					vo.setPhone(cursor.getString(1));
					contacts.add(vo);
				}
			}
			cursor.close();
		}
		return contacts;
	}
}
