/*
 * Runnable that, when run, calls refresh on the given activity's cartDrawer and keeps that
 * activity reference for its whole lifetime.
 */
package com.tortavan.waimai.app.activity.shop;

/**
 * 餐厅数据刷新
 * 
 */
final class ShopFoodReloadRunnable implements Runnable {

	private ShopFoodActivity activity;

	ShopFoodReloadRunnable(ShopFoodActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.cartDrawer.refresh();
	}


}
