/*
 * Fills the contact list in the background: it reuses the app-wide cached contacts when present,
 * otherwise loads them, merges repeated names and assigns each contact an index group. Both paths
 * then build the group-to-position map that ContactLetterListener reads. onPreExecute shows the
 * loading dialog. onPostExecute hides it, writes the result back to the app cache and fills the
 * adapter or shows a toast. An empty cache on the next run triggers a fresh load.
 */
package com.tortavan.waimai.app.activity.setting;

import android.os.AsyncTask;
import android.view.View;

import com.tortavan.waimai.app.pay.AppLogger;
import com.sina.weibo.sdk.utils.LogUtil;

final class ContactLoadTask extends AsyncTask<Object, Integer, Object> {
	private ContactActivity activity;

	ContactLoadTask(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... values) {
		// A cache that is null or empty counts as missing, so an earlier failed load is retried.
		if (activity.app.getContacts() == null
				|| activity.app.getContacts().size() == 0) {
			LogUtil.d(activity.className, "loading contact start");
			activity.contacts = activity.contactLoader.loadContacts();
			if (activity.contacts == null || activity.contacts.size() == 0) {
				// Returning early skips building the position map; onPostExecute still runs and
				// shows the no-contacts toast.
				return null;
			}
			LogUtil.d(activity.className, "loading contact end");
			LogUtil.d(activity.className, "contact add group start");
			// merge consecutive entries with the same name, otherwise set the index group
			for (int i = 0; i < activity.contacts.size(); i++) {
				if (i <= 0
						|| !activity.contacts.get(i).getName()
								.equals(activity.contacts.get(i - 1).getName())) {
					if (AppLogger.isIndexable(activity.contacts.get(i).getName())) {
						String group = AppLogger.getIndexLetter(
								activity.contacts.get(i).getName()
										.substring(0, 1)).toUpperCase();
						activity.contacts.get(i).setGroup(group);
					}
				} else {
					// Only adjacent duplicates merge, e.g. A(p1), A(p2), B(p3): at i=1 the first A
					// gains p1 then p2, the second A is removed and i steps back so B is compared
					// with the first A, giving A[p1,p2], B.
					if (activity.contacts.get(i - 1).getPhones().size() == 0) {
						activity.contacts
								.get(i - 1)
								.getPhones()
								.add(activity.contacts.get(i - 1).getPhone());
					}
					activity.contacts
							.get(i - 1)
							.getPhones()
							.add(activity.contacts.get(i).getPhone());
					activity.contacts.remove(i);
					// Stepping back keeps the next element, which shifted into index i, from being
					// skipped.
					i--;
				}
			}
			LogUtil.d(activity.className, "contact add group end");
			LogUtil.d(activity.className, "index add group start");
		} else {
			LogUtil.d(activity.className, "loading cache contact");
			activity.contacts = activity.app.getContacts();
		}
		// "#" is mapped to the top of the list first; a contact whose group is also "#" overwrites
		// it.
		activity.letterPositions.put("#", 0);
		if (activity.contacts != null && activity.contacts.size() > 0) {
			// Walking backwards lets earlier indices overwrite later ones, so each group maps to
			// its first row, e.g. groups A,A,B map to A=0, B=2.
			for (int i = activity.contacts.size() - 1; i >= 0; i--) {
				activity.letterPositions
						.put(activity.contacts.get(i).getGroup(), i);
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object value) {
		super.onPostExecute(value);
		activity.loadingContactsDialog.cancel();
		// The result is cached even when it is null or empty; the check in doInBackground then
		// forces a reload next time.
		activity.app.setContacts(activity.contacts);
		if (activity.contacts == null || activity.contacts.size() == 0) {
			activity.showToast("无法获取联系人信息");
		} else {
			activity.adapter.appendItems(activity.contacts, false);
			activity.indexBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.loadingContactsDialog.show();
	}
}
