package com.tortavan.waimai.app.widget;

/**
 * Wheel adapter interface.
 * <p>
 * Provides necessary information about each item
 * @see WheelView
 */
public interface WheelAdapter {
    /**
     * Gets items count 
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * 根据item索引获取滚轮中每个item的数据
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * 获取最大长度 
     * @return the maximum item length or -1 to calculate it automatically
     */
    public int getMaximumLength();
}
