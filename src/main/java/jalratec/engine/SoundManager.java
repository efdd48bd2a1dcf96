/*
 * Plays asset music tracks by slot from 0 to 15. loadSound only records the path. The first play
 * of a slot creates and prepares a MediaPlayer, and later plays reuse it. stop releases the player
 * and clears the slot, so the next play builds a new one.
 */
package jalratec.engine;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class SoundManager
{
	Context context;
	String[] tracks = new String[16];
	public final MediaPlayer[] players = new MediaPlayer[16];

	public SoundManager(Context context)
	{
		this.context = context;
	}

	public void loadSound(String asset, int index)
	{
		tracks[index] = asset;
	}

	public void play(int index, boolean loop)
	{
		try
		{
			if (players[index] == null)
			{
				AssetFileDescriptor afd = context.getAssets().openFd(tracks[index]);
				players[index] = new MediaPlayer();
				players[index].setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				players[index].prepare();
			}
			players[index].setLooping(loop);
			players[index].start();
		}
		catch (IOException e)
		{
			// If openFd fails, the error is only logged and the slot stays null, so a later play
			// tries again.
			Log.e("SoundManager", "cannot play " + tracks[index], e);
		}
	}

	public void stop(int index)
	{
		if (players[index] != null)
		{
			players[index].release();
			players[index] = null;
		}
	}
}
