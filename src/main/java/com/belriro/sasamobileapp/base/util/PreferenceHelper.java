/*
 * Reads and writes single values in one private SharedPreferences file. Each put opens an editor,
 * stores one value and calls commit, which writes synchronously; its success flag is not checked.
 * The string, int and long methods accept a null context: reads return "" or -1 instead of def,
 * and writes do nothing. The boolean methods call getPrefs directly, so they need a non-null
 * context.
 */
package com.belriro.sasamobileapp.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceHelper
{
	    /**
	     * Renaming this points every method at a different file, so values stored under the old
	     * name are no longer read.
	     */
	    private static final String PREFS_NAME = "sasamobile";

	    public static SharedPreferences getPrefs(Context context)
	    {
	        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	    }

	    public static String getString2(Context context, String key, String def)
	    {
	    	return context != null ? getPrefs(context).getString(key, def) : "";
	    }
	    public static void putString(Context context, String key, String value)
	    {
	    	if(context != null)
	    	{
	    		SharedPreferences preferences = getPrefs(context);
	    		Editor editor = preferences.edit();
	    		editor.putString(key, value);
	    		editor.commit();
	    	}
	    }
	    
	    public static boolean getBoolean2(Context context, String key, boolean def)
	    {
	        return  getPrefs(context).getBoolean(key, def);
	    }
	    public static void putBoolean(Context context, String key, Boolean value)
	    {
    		SharedPreferences preferences = getPrefs(context);
    		Editor editor = preferences.edit();
    		editor.putBoolean(key, value);
    		editor.commit();
	    }

	    public static int getInt2(Context context, String key, int def)
	    {
	        return context != null ? getPrefs(context).getInt(key, def) : -1;
	    }
	    public static void putInt(Context context, String key, int value)
	    {
	    	if(context != null)
	    	{
	    		SharedPreferences preferences = getPrefs(context);
	    		Editor editor = preferences.edit();
	    		editor.putInt(key, value);
	    		editor.commit();
	    	}
	    }
	    public static Long getLong2(Context context, String key, Long def)
	    {
	        // The -1 fallback is widened and boxed to Long here.
	        return context != null ? getPrefs(context).getLong(key, def) : -1;
	    }
	    public static void putLong(Context context, String key, Long value)
	    {
	    	if(context != null)
	    	{
	    		SharedPreferences preferences = getPrefs(context);
	    		Editor editor = preferences.edit();
	    		editor.putLong(key, value);
	    		editor.commit();
	    	}
	    }
}
