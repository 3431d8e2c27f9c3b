/*
 * Lists support hotlines from three parallel string arrays (titles, hints, values), indexed by row
 * position. The first row shows a hint, middle rows append a time string to their number, and the
 * last row splits its value into two numbers that are shown and dialled separately. Taps go to
 * HotlineClickListener and ServiceClickListener, which read values and parts back from this
 * adapter, so those fields are package-visible.
 */
package com.tortavan.waimai.app.activity.setting.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.base.BaseActivity;
import com.tortavan.waimai.app.base.BaseListAdapter;
import com.tortavan.waimai.app.pay.AppLogger;

public final class HotlineAdapter extends BaseListAdapter {

    private String[] titles;
    private String[] hints;
    /**
     * Raw hotline values, which HotlineClickListener dials by row position.
     */
    String[] values;
    /**
     * Set only while getView renders the last row, holding that row's value split on the
     * full-width comma. Both click listeners read it later, so it reflects the most recent
     * last-row bind.
     */
    String[] parts;

    public HotlineAdapter(BaseActivity activity, AbsListView view) {
        super(activity, view);

        titles = activity.getResources().getStringArray(R.array.setting_repo_hotline_titles);
        hints = activity.getResources().getStringArray(R.array.setting_repo_hotline_hints);
        values = activity.getResources().getStringArray(R.array.setting_repo_hotline_values);
        // one list row per title
        for (int i = 0; i < titles.length; i++) {

            items.add(i);
        }
    }

    @Override
    public final void reload() {
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setting_listitem_hotline, null);
        }
        TextView tvTitle = (TextView) AppLogger.findView(convertView, R.id.tv_title);
        TextView tvHint = (TextView) AppLogger.findView(convertView, R.id.tv_hint);
        TextView tvValue = (TextView) AppLogger.findView(convertView, R.id.tv_value);
        TextView tv400 = (TextView) AppLogger.findView(convertView, R.id.tv_400);
        String sValue = values[position];

        // Example for the last row: a value "A，B" gives parts {"A", "B"}, with A shown in tvValue
        // and B in tv400, and the hint hidden. Because this test comes before the position 0 test,
        // a one-row list is treated as the last row.
        if (position == items.size() - 1) {
            tvHint.setVisibility(View.GONE);
            tv400.setVisibility(View.VISIBLE);
            parts = values[position].split("，");
            sValue = parts[0];
            setColoredText(tv400, parts[1]);
        } else if (position == 0) {
            tv400.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(activity.getString(R.string.setting_repo_hotline_hint, hints[position]));
        } else {
            tv400.setVisibility(View.GONE);

            // Middle rows show the number, a space and the time string, while the click listener
            // still dials values[position] without that suffix.
            sValue = values[position] + " " + activity.getString(R.string.setting_repo_time_all);
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setText(activity.getString(R.string.setting_repo_hotline_hint, hints[position]));
        }

        setColoredText(tvValue, sValue);
        tvTitle.setText(titles[position]);
        tvValue.setOnClickListener(new HotlineClickListener(this, position));
        // The listener is attached on every row, although tv400 is visible only on the last one.
        tv400.setOnClickListener(new ServiceClickListener(this));

        return convertView;
    }

    /**
     * Colors the whole text with the title color by spanning from 0 to its length.
     */
    private void setColoredText(TextView tv, String text) {
        SpannableString sp = new SpannableString(text);
        sp.setSpan(new ForegroundColorSpan(activity.getColorValue(R.color.txt_color_title)),
                0,
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

}
