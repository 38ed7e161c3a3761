/*
 * Wraps Android SharedPreferences for the app: every method opens the preference file named by its
 * first argument (a group name from SharedSPConfig) in private mode through Utils.getContext(),
 * then reads or writes entries in it. Reads fall back to fixed defaults when an entry is absent.
 * All writes go through one generic helper, which picks the typed put from the value's runtime
 * class and commits synchronously. Each public save method only fixes which group file is written.
 */
package com.mitaza.runpay.model.dataSave;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitaza.runpay.utils.general.Utils;

import static com.mitaza.runpay.model.dataSave.SharedSPConfig.*;

public class SharedSP {

    public static String getSPStr(String key, String str) {
        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getString(str, "");
    }
    /**
     * Unlike getSPStr, this always reads the entry named IM_DATA inside the file named by key, and
     * str is not an entry name but the default returned when that entry is absent.
     */
    public static String getSPImUserData(String key, String str) {
        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getString(IM_DATA, str);
    }
    /**
     * Reads several string entries from one file into an array in the same order as the names,
     * with "" for each absent one; a single name resolves to the fixed-arity overload above, and
     * no names yields an empty array.
     */
    public static String[] getSPStr(String key, String... strArray) {
        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        int length = strArray.length;
        String[] array = new String[length];
        for (int i = 0; i < length; i++) {
            array[i] = sharedPreferences.getString(strArray[i], "");
        }
        return array;
    }

    /**
     * Same pattern for ints, with 0 as the default; as with getInt itself, an entry stored under
     * another type throws ClassCastException.
     */
    public static int[] getSPInt(String key, String... strArray) {
        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        int length = strArray.length;
        int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = sharedPreferences.getInt(strArray[i], 0);
        }
        return array;
    }

    public static int getSPInt(String key, String str) {
        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(str, 0);
    }

    public static Boolean getSPBoolean(String key, String str) {
        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(str, false);
    }

    public static long getSPLong(String key, String str) {
        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(str, 0);
    }

    public static Float getSPFloat(String key, String str) {
        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat(str, (float) 0);
    }

    /**
     * A value of any other class, or null, matches no branch, so nothing is put but the empty edit
     * is still committed; commit() writes synchronously on the calling thread and its success flag
     * is discarded.
     */
    private static <T> void saveSharedPreference(String key, String str, T value) {
        SharedPreferences sp = Utils.getContext().getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String)
            editor.putString(str, (String) value);
        else if (value instanceof Integer)
            editor.putInt(str, (int) value);
        else if (value instanceof Float)
            editor.putFloat(str, (float) value);
        else if (value instanceof Long)
            editor.putLong(str, (long) value);
        else if (value instanceof Boolean)
            editor.putBoolean(str, (boolean) value);
        editor.commit();
    }

    /**
     * Wipes every entry of each named file in turn, committing each one separately; with no names
     * nothing happens.
     */
    public static void clearSharedPreferences(String... key) {
        Context context = Utils.getContext();
        for (String str :
                key) {
            SharedPreferences sp = context.getSharedPreferences(str, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        }
    }

    public static <T> void saveLogin(String str, T value) {
        saveSharedPreference(LOGIN, str, value);
    }
    /**
     * Writes into the same LOGIN file as saveLogin; only the entry name the caller passes tells
     * the two apart.
     */
    public static <T> void saveLoginPassword(String str, T value) {
        saveSharedPreference(LOGIN, str, value);
    }

    public static <T> void saveSign(String str, T value) {
        saveSharedPreference(SIGN, str, value);
    }
    public static <T> void saveMobile(String str, T value) {
        saveSharedPreference(MOBILE, str, value);
    }

    public static <T> void saveTheme(String str, T value) {
        saveSharedPreference(THEME, str, value);
    }

    public static <T> void saveCache(String str, T value) {
        saveSharedPreference(CACHE, str, value);
    }

    public static <T> void saveData(String str, T value) {
        saveSharedPreference(DATA, str, value);
    }

    public static <T> void saveHomeData(String str, T value) {
        saveSharedPreference(HOME_DATA, str, value);
    }

    public static <T> void saveMakeData(String str, T value) {
        saveSharedPreference(MAKE_DATA, str, value);
    }

    public static <T> void saveShopData(String str, T value) {
        saveSharedPreference(SHOP_DATA, str, value);
    }

    public static <T> void saveMyData(String str, T value) {
        saveSharedPreference(MY_DATA, str, value);
    }

    public static <T> void saveImUserData(String str, T value) {
        saveSharedPreference(IM_DATA, str, value);
    }
}
