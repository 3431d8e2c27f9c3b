/*
 * Runnable that, when run, calls refresh on the given activity's cartDrawer and keeps that
 * activity reference for its whole lifetime.
 */
package com.tortavan.waimai.app.activity.shop;

/**
 * 数据刷新runnable
 * 
 */
final class ShopFoodRefreshRunnable implements Runnable {

	private ShopFoodActivity activity;

	ShopFoodRefreshRunnable(ShopFoodActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.cartDrawer.refresh();
	}

}
