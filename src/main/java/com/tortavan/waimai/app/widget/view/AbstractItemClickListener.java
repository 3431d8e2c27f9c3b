/*
 * Abstract base for adapter item click handlers; subclasses implement onItemClick.
 */
package com.tortavan.waimai.app.widget.view;

import android.widget.AdapterView;

public abstract class AbstractItemClickListener implements AdapterView.OnItemClickListener
{
}
