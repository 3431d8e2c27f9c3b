/*
 * Renders contact rows grouped by label. Each row shows its name, shows a group header only where
 * a new group starts, and hides the divider below the last row of each group. Rows are only
 * compared with their neighbours, so rows of the same group must already be adjacent in items.
 * reload does nothing, so items are filled from outside.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;
import com.tortavan.waimai.app.vo.ContactVO;

public final class ContactAdapter extends BaseListAdapter {

    public ContactAdapter(BaseActivity activity, AbsListView listView) {
        super(activity, listView);
    }

    @Override
    public final void reload() {
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setting_listitem_contact, null);
        }
        TextView section = (TextView) AppLogger.findView(convertView,
                R.id.section);
        TextView name = (TextView) AppLogger.findView(convertView, R.id.name);
        ImageView imService = (ImageView) AppLogger.findView(convertView, R.id.iv_divider);
        ContactVO vo = (ContactVO) getItem(position);
        // Both neighbours are fetched on every bind, even for the first and last rows. The tests
        // below check position first, so row 0 always gets a header and the last row always hides
        // its divider, whatever the neighbour lookup returned.
        ContactVO lagGroup = (ContactVO) getItem((position - 1));
        ContactVO nextGroup = (ContactVO) getItem(position + 1);
        // the group header is shown on the first row and wherever the group changes
        if (position != 0
                && (vo == null
                || lagGroup == null
                || vo.getGroup().equals(lagGroup.getGroup()))) {
            section.setVisibility(View.GONE);
        } else {
            section.setText(vo.getGroup());
            section.setVisibility(View.VISIBLE);
        }
        // The divider stays visible only between rows of the same group. With groups A, A, B it
        // shows on row 0 and is hidden on row 1 (the next group differs) and on row 2 (the last
        // row). INVISIBLE keeps the row height unchanged.
        if (position != items.size() - 1
                && (vo == null
                || nextGroup == null
                || vo.getGroup().equals(nextGroup.getGroup()))) {
            imService.setVisibility(View.VISIBLE);
        } else {
            imService.setVisibility(View.INVISIBLE);
        }
        name.setText(vo.getName());
        return convertView;
    }

}
