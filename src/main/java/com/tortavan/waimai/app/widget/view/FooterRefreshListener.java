package com.tortavan.waimai.app.widget.view;

/**
 * Set on a PullToRefreshView to let its list be pulled up at its end; only its presence counts.
 */
public interface FooterRefreshListener
{
}
