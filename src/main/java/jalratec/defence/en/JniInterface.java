/*
 * Java side of the native gameEngine library, where every method is implemented. SpriteRenderer
 * hands over the sound, save and activity objects before calling initGame. On each frame it then
 * passes its shared input array to gameRender and finishes the activity when that call returns
 * false.
 */
package jalratec.defence.en;

import jalratec.engine.SaveManager;
import jalratec.engine.SfxManager;
import jalratec.engine.SoundManager;
import jalratec.engine.VibrateManager;

public class JniInterface {
    static {
        // Runs once, when the class is first used; if the library is missing, this throws
        // UnsatisfiedLinkError.
        System.loadLibrary("gameEngine");
    }

    public static native void getObjSfx(SfxManager _smSfxManager);
    public static native void getObjActivity(Aaa _app);
    public static native void getObjSave(SaveManager _saveManager);
    
    
    public static native void initGame();
    
    public static native void getObj(VibrateManager _vibratorManager, SoundManager _soundManager, SaveManager _saveManager,
    		                         Aaa.SensorMaster _tmSensor, SfxManager _smSfxManager, Aaa _aThis);

    public native String test();
    
    public static native void stopAll();

    public static native void scaleScreen(float ex);
    
    public static native void moveScreen(float tx, float ty);
    
    // 帧刷新
    public static native boolean gameRender(int[] _input); // 刷新
    
    public static native void backBtnListener();

    
    // 滑屏
    public static native void actionMoveListener(float x, float y);
    // 点屏
    public static native void actionDownListener(float x, float y);
    // 松开屏
    public static native void actionUpListener(float x, float y);

    public static native void resizeScreen(int w, int h);
    
    public static native void showFps();

    
}
