/*
 * Links a dish and its category both ways: the dish holds the category, and the category's food
 * list holds the dish. The test then checks that toString shows the category as category=11 and
 * that Java serialization writes the dish without failing on the cycle.
 */
package com.tortavan.waimai.app.vo;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ShopDishVOTest {

    /** A dish and its category, linked both ways as a menu holds them, print and serialize. */
    @Test
    public void dishInItsCategoryPrintsAndSerializes() throws Exception {
        ShopCatetoryVO category = new ShopCatetoryVO();
        category.setCategory_id(11);
        ShopDishVO dish = new ShopDishVO(1001, "炸酱面", 18f, null, null, 0, 0, 11, 1, category);
        List<ShopDishVO> dishes = new ArrayList<ShopDishVO>();
        dishes.add(dish);
        category.setFood_list(dishes);

        // The dish's own string is used as the assertion message, so a failure prints the whole
        // toString.
        assertTrue(dish.toString(), dish.toString().contains("category=11"));
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(dish);
    }
}
