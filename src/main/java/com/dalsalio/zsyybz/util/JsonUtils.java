/*
 * Wrappers around org.json lookups and puts that return null instead of throwing. Each method
 * catches any exception, such as a missing key, a wrong type or a null object, and returns null or
 * does nothing.
 */
package com.dalsalio.zsyybz.util;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {
    public static JSONObject getChildObject(JSONObject jsonObject, String childName) {
        JSONObject childObject = null;

        try {
            // A value that exists but is not a JSONObject makes the cast throw; that exception is
            // caught below and null is returned.
            childObject = (JSONObject) jsonObject.get(childName);
        } catch (Exception ex) {
        }

        return childObject;
    }

    public static JSONArray getChildArray(JSONObject jsonObject, String childName) {
        JSONArray childArray = null;

        try {
            childArray = jsonObject.getJSONArray(childName);
        } catch (Exception ex) {
        }

        return childArray;
    }

    public static JSONObject getObjectAt(JSONArray array, int index) {
        JSONObject value = null;

        try {
            // opt returns null for an index out of range, and a value of another type fails the
            // cast, which also gives null.
            value = (JSONObject) array.opt(index);
        } catch (Exception ex) {
        }

        return value;
    }

    public static JSONArray getArray(JSONArray array, int index) {
        JSONArray value = null;

        try {
            value = (JSONArray) array.opt(index);
        } catch (Exception ex) {
        }

        return value;
    }

    public static void putValue(JSONObject jsonObject, String key, Object value) {
        try {
            // A key or value rejected by put is dropped without any sign to the caller.
            jsonObject.put(key, value);
        } catch (Exception ex) {
        }
    }

    public static String getString(JSONObject jsonObject, String key) {
        String value = null;
        try {
            // getString turns a non-string value into text instead of failing; only a missing key
            // or a null object gives null.
            value = jsonObject.getString(key);
        } catch (Exception ex) {
        }
        return value;
    }
    
    public static JSONObject parseObject(String json){
    	JSONObject value = null;
    	try{
    		// Malformed text or null input yields null.
    		value = new JSONObject(json);
    	}catch(Exception e){
    		
    	}
    	return value;
    }
}
