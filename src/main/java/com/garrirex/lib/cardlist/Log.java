package com.garrirex.lib.cardlist;

/**
 * This class offers a customizable way to use Log. 
 * 
 * The method ee() with double e is the default Log.
 * <p> Use {@link Log#ee(String, String)} to keep displaying a debog,
 * and track potential bug sources.
 * 
 * <p> The method e() with simple e, allow to logging them when
 * IS_LOGGING_E1 is set to true, allowing to easily control what
 * should be logging or not.
 *
 */

public class Log {
	
	/**
	 * While false, e() writes nothing; ee() keeps logging while IS_LOGGING_E2 is true.
	 */
	static final boolean IS_LOGGING_E1 = false;
	static final boolean IS_LOGGING_E2 = true;

	/**
	 * 
	 * @param tag String
	 * @param msg String
	 * <p>Calling android.util.Log.e(String tag, String msg)
	 * only if IS_LOGGING_E1 = true. 
	 */
	public static void e(String tag, String msg){
		if(IS_LOGGING_E1)
			android.util.Log.e(tag, msg);
	}
	
	/**
	 * 
	 * @param tag String
	 * @param msg String
	 * Calling android.util.Log.e(String tag, String msg)
	 * only if IS_LOGGING_E2 = true.
	 */
	public static void ee(String tag, String msg){
		if(IS_LOGGING_E2)
			android.util.Log.e(tag, msg);
	}
	
}
