/*
 * Robolectric tests for the Aaa activity. Before each test, a local VersionServer is made the HTTP
 * proxy, the activity is created and resumed, and the test waits for its version check. The
 * renderer and view are then driven by direct calls rather than a GL thread. The JniInterface
 * shadow stands in for the engine and keeps what it is given and asked in static fields, which the
 * tests read.
 */
package jalratec.defence.en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AaaTest
{
	static final String NEW_APK = "http://www.games.example/defence-beta1.1.0.apk";
	HttpServer server;
	ActivityController<Aaa> controller;
	Aaa app;
	SpriteGLSurfaceView view;
	SpriteRenderer renderer;

	@Before
	public void start() throws Exception
	{
		// Gives every media source a 1000 ms duration and no preparation delay, so the shadow
		// MediaPlayer can prepare and play tracks.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The server reports "beta1.1.0" as latest and NEW_APK as the download for any other
		// version, so IsOldVer is true unless Aaa.vID equals it.
		server = VersionServer.start("beta1.1.0", NEW_APK);
		app = check(server.getAddress().getPort());
		view = (SpriteGLSurfaceView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		renderer = view.mRenderer;
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	/**
	 * Sends plain HTTP through the local server via the standard proxy properties. The join lets
	 * the check thread finish first, so urlUpdate is already set when asserts run.
	 */
	Aaa check(int proxyPort) throws Exception
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
		controller = Robolectric.buildActivity(Aaa.class).create().start().resume();
		controller.get().checkV.join();
		return controller.get();
	}

	/**
	 * Calls the renderer's surface callbacks directly with a 480x800 size and null GL objects.
	 */
	void surface()
	{
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 480, 800);
	}

	@Test
	public void startSavesTheApkPathAndLoadsTheSounds()
	{
		assertEquals(app.getApplicationInfo().sourceDir, app.getSharedPreferences("MySaveFile1", 0).getString("21", null));
		// 11 of the 16 effect slots receive a nonzero sound id.
		assertEquals(11, Arrays.stream(app.smSfxManager.soundIds).filter(id -> id != 0).count());
		assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void renderLoopPlaysMusicAndEndsWithTheGame()
	{
		surface();
		assertSame(app.smSfxManager, ShadowJniInterface.sfxManager);
		assertSame(app.saveManager, ShadowJniInterface.saveManager);
		assertSame(app, ShadowJniInterface.activity);
		// calls is static and shared across tests, so this exact list relies on initGame, which
		// clears it, having run since the previous test.
		assertEquals(List.of("resizeScreen 480 800"), ShadowJniInterface.calls);
		// On its first frame, the shadow's gameRender sets the background-music request, so track
		// 0 starts looping.
		renderer.onDrawFrame(null);
		assertTrue(app.soundManager.players[0].isPlaying());
		assertTrue(app.soundManager.players[0].isLooping());
		// Setting slots 500 and 501 by hand asks for a stop when the second value is 0: the player
		// is released and its slot nulled. When the second value is 1, play starts again.
		renderer.input[500] = 1;
		renderer.input[501] = 0;
		renderer.onDrawFrame(null);
		assertNull(app.soundManager.players[0]);
		renderer.input[500] = 1;
		renderer.input[501] = 1;
		renderer.onDrawFrame(null);
		assertTrue(app.soundManager.players[0].isPlaying());
		assertFalse(app.isFinishing());
		// The shadow sets over, so the next gameRender returns false, and the frame after that
		// leaves the activity finishing.
		JniInterface.backBtnListener();
		renderer.onDrawFrame(null);
		assertTrue(app.isFinishing());
	}

	@Test
	public void dpadKeysScaleAndMoveTheMapOnce()
	{
		surface();
		renderer.onDrawFrame(null);
		view.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		renderer.onDrawFrame(null);
		view.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		renderer.onDrawFrame(null);
		// A second frame with no new key adds nothing. UP gives one scale of 1.1, and LEFT gives
		// one move of -50 on x.
		renderer.onDrawFrame(null);
		assertEquals(List.of("resizeScreen 480 800", "scaleScreen 1.1", "moveScreen -50.0 0.0"), ShadowJniInterface.calls);
	}

	@Test
	public void touchesFillTheRendererInput()
	{
		surface();
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 30, 40, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 60, 0));
		// Each event fills a five-int record: flag 1, x, y. The third event (UP at 50,60) lands at
		// indexes 10 to 12.
		assertEquals(List.of(1, 10, 20, 1, 30, 40, 1, 50, 60), List.of(renderer.input[0], renderer.input[1], renderer.input[2],
			renderer.input[5], renderer.input[6], renderer.input[7], renderer.input[10], renderer.input[11], renderer.input[12]));
		assertEquals(3, renderer.input_num_sum);
	}

	void assertOpens(String url)
	{
		// Each call consumes the next started intent, so successive calls check links in the order
		// they were opened.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void linksOpenTheirAddresses()
	{
		app.MoreGame();
		assertOpens("http://www.games.example:8080/en/m/");
		app.Feedback();
		assertOpens("http://www.support.example:8080/webgame/ide/empire/feedback.html");
		app.HttpConnect("http://www.games.example/");
		assertOpens("http://www.games.example/");
	}

	@Test
	public void analyticsGetEventsPauseAndResume()
	{
		app.UmengEvent(UMENG_EVENT.EventID[0]);
		app.UmengEventLable(UMENG_EVENT.EventID[2], UMENG_EVENT.LableID[0]);
		controller.pause().resume();
		// The analytics stub logs each call under this tag. EventID[0] logs as touch_more_game,
		// and EventID[2] with LableID[0] as complete_diff_0 complete_live_0.
		List<String> logged = ShadowLog.getLogsForTag("MobclickAgent").stream().map(log -> log.msg).toList();
		assertTrue(logged.containsAll(List.of("onEvent " + app + " touch_more_game", "onEvent " + app + " complete_diff_0 complete_live_0",
			"onPause " + app, "onResume " + app)));
	}

	@Test
	public void quittingFinishesOnlyThroughTheEngine() throws Exception
	{
		controller.visible();
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The back key alone does not finish the activity.
		assertFalse(app.isFinishing());
		Thread engine = new Thread(app::destroyActivity);
		engine.start();
		engine.join();
		// destroyActivity runs on a separate thread. Idling the main looper runs whatever it
		// posted there before the finishing check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.isFinishing());
		// Clearing over first shows that tearing the activity down sets it again.
		ShadowJniInterface.over = false;
		controller.pause().stop().destroy();
		assertTrue(ShadowJniInterface.over);
	}

	@Test
	public void olderVersionOpensTheNewOne()
	{
		assertTrue(app.IsOldVer());
		app.DownloadNewVersion();
		assertOpens(NEW_APK);
	}

	@Test
	public void latestVersionIsNotOld() throws Exception
	{
		// Answering with vID as latest makes the server reply -1 instead of an address.
		HttpServer latest = VersionServer.start(Aaa.vID, NEW_APK);
		assertFalse(check(latest.getAddress().getPort()).IsOldVer());
		latest.stop(0);
	}

	@Test
	public void noVersionServerLeavesTheCheckEmpty() throws Exception
	{
		// With nothing listening on the port, the request fails, urlUpdate stays empty, and the
		// build counts as current.
		server.stop(0);
		Aaa offline = check(server.getAddress().getPort());
		assertEquals("", offline.urlUpdate);
		assertFalse(offline.IsOldVer());
	}
}
