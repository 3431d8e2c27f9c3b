/*
 * Handles a tap in the phone-choice dialog for one contact, using the tapped row index to pick
 * that contact's phone and pass it to the activity along with the contact's name.
 */
package com.tortavan.waimai.app.activity.setting;

import android.content.DialogInterface;

import com.tortavan.waimai.app.vo.ContactVO;

final class ContactPhoneClickListener implements
        DialogInterface.OnClickListener {
    private final ContactVO contact;
    private ContactActivity activity;

    ContactPhoneClickListener(ContactActivity activity, ContactVO contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into getPhones(), so the dialog rows have to be built from
        // this same list in the same order.
        activity.returnResult(contact.getName(), contact.getPhones().get(which));
    }
}
