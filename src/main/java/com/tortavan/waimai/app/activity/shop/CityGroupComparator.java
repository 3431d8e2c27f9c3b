/*
 * Orders cities by comparing their group values, so that a city list sorts into groups. The
 * activity passed to the constructor is not stored or used.
 */
package com.tortavan.waimai.app.activity.shop;

import com.tortavan.waimai.app.vo.CityVO;

import java.util.Comparator;

/**
 * 城市分组比较器类
 * 
 */
final class CityGroupComparator implements Comparator<CityVO> {
    /**
     * 构造函数
     */
    CityGroupComparator(CitySearchActivity searchActivity) {
    }

    /**
     * 比较
     */
    @Override
    public final int compare(final CityVO lhs, final CityVO rhs) {
        return lhs.getCity_group().compareTo(rhs.getCity_group());
    }
}
