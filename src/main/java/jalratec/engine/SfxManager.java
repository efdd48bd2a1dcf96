/*
 * Loads sound effects into a 16-stream SoundPool on the music stream. Each sound id returned by
 * load is kept in soundIds at the caller's slot, which must be 0 to 15.
 */
package jalratec.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SfxManager
{
	Context context;
	SoundPool soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
	public final int[] soundIds = new int[16];

	public SfxManager(Context context)
	{
		this.context = context;
	}

	public void loadSfx(int resId, int index)
	{
		soundIds[index] = soundPool.load(context, resId, 1);
	}
}
