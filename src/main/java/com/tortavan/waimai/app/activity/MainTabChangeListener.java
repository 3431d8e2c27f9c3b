/*
 * Turns a tab tag back into a tab index for MainActivity. A tag whose first character is a digit
 * is parsed whole and drives selectTab, so tag "2" selects index 1. Null, empty or non-digit tags
 * are ignored.
 */
package com.tortavan.waimai.app.activity;

import android.widget.TabHost;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MainTabChangeListener
	implements TabHost.OnTabChangeListener
{
	private MainActivity mainActivity;

	MainTabChangeListener(MainActivity main)
	{
		mainActivity = main;
	}

	@Override
	public final void onTabChanged(String tabId)
	{
		boolean isDigit;
		if (tabId == null || "".equals(tabId))
			isDigit = false;
		else
		{
			String first = tabId.substring(0, 1);
			Pattern pattern = Pattern.compile("[0-9]");
			Matcher isNum = pattern.matcher(first);
			isDigit = isNum.find();
		}
		// tab tags are "1".."3", tab indexes start at 0
		if (isDigit)
		{
			int tabIndex = Integer.parseInt(tabId);
			mainActivity.selectTab(tabIndex - 1);
		}
	}
}
