/*
 * Shows a fixed list through a HotlineAdapter bound to the ListView. It sets the title and hides
 * the right title button. It loads no data and registers no listeners of its own.
 */
package com.tortavan.waimai.app.activity.setting;

import android.view.View;
import android.widget.ListView;

import com.tortavan.waimai.app.R;
import com.tortavan.waimai.app.activity.setting.adapter.HotlineAdapter;
import com.tortavan.waimai.app.base.BaseActivity;

public class SettingResurceActivity extends BaseActivity
{
    private ListView listView;
    private HotlineAdapter adapter;

    @Override
    public final void initLayout()
    {
        setContentView(R.layout.activity_setting_resurce);
    }

    @Override
    public final void initData()
    {
    }

    @Override
    public final void initViews()
    {
        listView = (ListView) findViewById(R.id.setting_resurce_list);
    }

    @Override
    public final void initListeners()
    {

    }

    @Override
    public final void setupContent()
    {
        // The adapter is handed both the activity and the list view it fills.
        adapter = new HotlineAdapter(activity, listView);
        listView.setAdapter(adapter);
        setRightButton(View.GONE, 0, 0);
        setTitleRes(R.string.setting_resurce_title);
    }

}
