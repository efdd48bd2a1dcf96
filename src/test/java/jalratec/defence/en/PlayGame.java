/*
 * Runs one game session end to end and prints what happens, for a person to watch rather than to
 * assert. A local version server answers the update check through the HTTP proxy. The renderer
 * then draws frames, takes a touch and a D-pad key, and the activity is torn down while the
 * printed lines report music, input and finishing state.
 */
package jalratec.defence.en;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/* Starts the game as a device would: run by mvn -q test -Dtest=PlayGame. */
@RunWith(RobolectricTestRunner.class)
public class PlayGame
{
	@Test
	public void play() throws Exception
	{
		// Sends every Android log line to stdout, including the engine shadow's and analytics
		// stub's call logs.
		ShadowLog.stream = System.out;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		HttpServer server = VersionServer.start("beta1.1.0", "http://www.games.example/defence-beta1.1.0.apk");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

		ActivityController<Aaa> controller = Robolectric.buildActivity(Aaa.class).create().start().resume();
		Aaa app = controller.get();
		app.checkV.join();
		// With "beta1.1.0" as latest, any other vID makes the build old and urlUpdate the apk
		// address.
		System.out.println("IsOldVer: " + app.IsOldVer() + ", new version at " + app.urlUpdate);

		SpriteGLSurfaceView view = (SpriteGLSurfaceView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		SpriteRenderer renderer = view.mRenderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
		// The first of these frames makes the engine shadow ask for background music, so player 0
		// exists when it is printed.
		for (int frame = 0; frame < 3; frame++)
		{
			renderer.onDrawFrame(null);
		}
		System.out.println("music playing: " + app.soundManager.players[0].isPlaying());
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 300, 0));
		System.out.println("touch down at " + renderer.input[1] + "," + renderer.input[2]);
		view.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		renderer.onDrawFrame(null);
		controller.pause().stop().destroy();
		// One more frame after teardown, then the finishing state is printed.
		renderer.onDrawFrame(null);
		System.out.println("finished: " + app.isFinishing());
		server.stop(0);
	}
}
