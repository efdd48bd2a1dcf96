/* Stand-in for the native game engine libgameEngine, which is not rebuilt: a Robolectric shadow of
 * JniInterface with no game logic. It keeps and logs what it is handed, counts frames, asks for the
 * background music on the first frame of a game and goes on until the back button ends it. */
package jalratec.defence.en;

import android.util.Log;

import jalratec.engine.SaveManager;
import jalratec.engine.SfxManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniInterface.class)
public class ShadowJniInterface
{
	static final String TAG = "gameEngine";
	public static SfxManager sfxManager;
	public static SaveManager saveManager;
	public static Aaa activity;
	public static final List<String> calls = new ArrayList<String>();
	public static int frames;
	public static boolean over;

	static void call(String what)
	{
		calls.add(what);
		Log.i(TAG, what);
	}

	@Implementation
	protected static void getObjSfx(SfxManager _smSfxManager)
	{
		sfxManager = _smSfxManager;
		Log.i(TAG, "getObjSfx " + _smSfxManager);
	}

	@Implementation
	protected static void getObjSave(SaveManager _saveManager)
	{
		saveManager = _saveManager;
		Log.i(TAG, "getObjSave " + _saveManager);
	}

	@Implementation
	protected static void getObjActivity(Aaa _app)
	{
		activity = _app;
		Log.i(TAG, "getObjActivity " + _app);
	}

	@Implementation
	protected static void initGame()
	{
		calls.clear();
		frames = 0;
		over = false;
		Log.i(TAG, "initGame");
	}

	@Implementation
	protected static void resizeScreen(int w, int h)
	{
		call("resizeScreen " + w + " " + h);
	}

	@Implementation
	protected static void scaleScreen(float ex)
	{
		call("scaleScreen " + ex);
	}

	@Implementation
	protected static void moveScreen(float tx, float ty)
	{
		call("moveScreen " + tx + " " + ty);
	}

	@Implementation
	protected static boolean gameRender(int[] _input)
	{
		if (frames++ == 0)
		{
			_input[OutData.OUT_BG_POOL * 5] = 1;
			_input[OutData.OUT_BG_POOL * 5 + 1] = 1;
		}
		return !over;
	}

	@Implementation
	protected static void backBtnListener()
	{
		over = true;
		Log.i(TAG, "backBtnListener: game over after " + frames + " frames");
	}
}
