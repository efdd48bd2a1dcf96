/* Stand-in for the analytics SDK's MobclickAgent: it sends nothing and only logs each call. */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent
{
	static final String TAG = "MobclickAgent";

	public static void onError(Context context)
	{
		Log.i(TAG, "onError " + context);
	}

	public static void setReportPolicy(int policy)
	{
		Log.i(TAG, "setReportPolicy " + policy);
	}

	public static void onEvent(Context context, String event)
	{
		Log.i(TAG, "onEvent " + context + " " + event);
	}

	public static void onEvent(Context context, String event, String label)
	{
		Log.i(TAG, "onEvent " + context + " " + event + " " + label);
	}

	public static void onPause(Context context)
	{
		Log.i(TAG, "onPause " + context);
	}

	public static void onResume(Context context)
	{
		Log.i(TAG, "onResume " + context);
	}
}
