/*
 * Stages string entries in a SharedPreferences editor with updateData, and writeDataToFile commits
 * them. Callers must set editor first.
 */
package jalratec.engine;

import android.content.SharedPreferences;

public class SaveManager
{
	public SharedPreferences gameStoreData;
	public SharedPreferences.Editor editor;

	public void updateData(String key, String value)
	{
		editor.putString(key, value);
	}

	public void writeDataToFile()
	{
		editor.commit();
	}
}
