/*
 * Parses a JSON array of objects into instances of a class by reflection. Each element gets a new
 * instance from the no-argument constructor. Each non-static declared field whose name is a key in
 * the object is then set from that key's value. Any exception stops the parse and is logged.
 */
package org.ralberel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * Reads server JSON into beans: each object's keys fill the bean's fields of the same name.
 */
public class JsonUtils {

    /** Returns an empty list for text that is not a JSON array of objects. */
    public static <T> ArrayList<T> parseList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                T item = cls.newInstance();
                for (Field field : cls.getDeclaredFields()) {
                    // Only fields declared on the class itself are seen, not inherited ones. A
                    // missing key leaves the field at the value the constructor gave it.
                    if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    String name = field.getName();
                    if (type == int.class) {
                        field.setInt(item, object.getInt(name));
                    } else if (type == long.class) {
                        field.setLong(item, object.getLong(name));
                    } else if (type == boolean.class) {
                        field.setBoolean(item, object.getBoolean(name));
                    } else if (type == String.class) {
                        // Fields of any other type are left unset even when their key is present.
                        field.set(item, object.getString(name));
                    }
                }
                list.add(item);
            }
        } catch (Exception e) {
            // Items parsed before the failure stay in the returned list, so the list can be
            // partial rather than empty.
            Logger.debug("JsonUtils", "not a list: " + e);
        }
        return list;
    }
}
