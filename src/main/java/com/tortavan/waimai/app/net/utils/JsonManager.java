/*
 * Fills Java objects from JSON text by reflection. jsonToObject copies each top-level JSON value
 * into the target's declared field of the same name. jsonToList applies jsonToObject to each
 * element of one array. Both print and swallow exceptions, so they return partial results instead
 * of throwing.
 */
package com.tortavan.waimai.app.net.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonManager {

    public JsonManager() {

    }


    /**
     * 将json转换成obj
     *
     * @param jsonStr
     * @param returnObject
     * @return
     */

    public static Object jsonToObject(String jsonStr, Object returnObject) {

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (returnObject != null) {
                // getDeclaredFields skips inherited fields. Values are assigned as org.json types,
                // so a field whose type doesn't match throws IllegalArgumentException, ending the
                // loop with only the earlier fields set.
                Field[] fields = returnObject.getClass().getDeclaredFields();
                for (Field f : fields) {
                    if (jsonObject.has(f.getName())) {
                        f.setAccessible(true);
                        f.set(returnObject, jsonObject.get(f.getName()));
                    }

                }
                return returnObject;
            }

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return returnObject;
    }

    /**
     * 转换BaseList
     *
     * @param jsonStr
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> jsonToList(String jsonStr, BaseList<T> baseList) {

        List<T> list = new ArrayList<T>();
        Class<T> object = null;
        try {
            object = (Class<T>) Class.forName(baseList.getObjectType());
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // The array is read under the element class's simple name; for example, type
            // com.x.Shop reads the key "Shop". If forName failed, object is null and this throws,
            // leaving the list empty.
            JSONArray jsonArray = jsonObject.getJSONArray(object
                    .getSimpleName());
            for (int i = 0; i < jsonArray.length(); i++) {

                list.add((T) jsonToObject(jsonArray.get(i).toString(),
                        object.newInstance()));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        baseList.setList(list);
        return baseList.getList();


    }

}
