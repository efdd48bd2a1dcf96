/*
 * Renderer for the GL thread. It shares an int array with the view's touch handler and hands it to
 * one native gameRender call per frame. It also applies pending zoom and pan from the view, and
 * starts or stops the background music when the array flags a change.
 */
package jalratec.defence.en;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class SpriteRenderer implements GLSurfaceView.Renderer {
	int[] input = null;
    int  input_num_sum;
	long oldTime = 0;
	int fps=0;
	float uScale=0;
	float uMoveCenterX=0;
	float uMoveCenterY=0;
	
	boolean bAdjusted = false;
	boolean bTest = false;
	
	Context context;
	Aaa app;
	
	 public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
		 if(null==input)
		    {
		    	// Allocated only on the first surface creation, so the array survives surface
		    	// recreation while the counter is reset.
		    	input = new int[1280];
		    }
		 	input_num_sum=0;
		 	
		 	app = ((Aaa)context);
		 	JniInterface.getObjSfx(app.smSfxManager);
		 	JniInterface.getObjSave(app.saveManager);
		 	JniInterface.getObjActivity(app);
		    // initGame is called only after the sound, save and activity objects have been handed
		    // over.
		    JniInterface.initGame();
	 }
	
	public void onSurfaceChanged(GL10 glUnused, int width, int height) {        
  	  JniInterface.resizeScreen(width, height);
    }

    public synchronized void onDrawFrame(GL10 glUnused) {
    	  if(!JniInterface.gameRender(input))
    	  {
    		Log.e("finish","finish");
    		app.finish();
    		Log.e("finish","finish");
    	  }
    
    	  if(!bAdjusted)
    	  {
    		  if(uScale != 0)
    			  JniInterface.scaleScreen(uScale);
    		  if(uMoveCenterX != 0 || uMoveCenterY != 0)
    			  JniInterface.moveScreen(uMoveCenterX, uMoveCenterY);
    		  uScale = uMoveCenterX = uMoveCenterY = 0;
    		  bAdjusted = true;
    	  }

    	  // OUT_BG_POOL is 100, so the flag is at index 500 and the on/off value at 501. The flag
    	  // is cleared first so each change is acted on once. A value of 0 stops music id 0, and
    	  // any other value plays it.
    	  if(input[OutData.OUT_BG_POOL*5+0 ] == 1)
    	  {
    		  input[OutData.OUT_BG_POOL*5+0] = 0;   //标志
    		  if(input[OutData.OUT_BG_POOL*5+1 ] == 0)
    		  {
    			  Log.e("OK","312");
    			  app.soundManager.stop(0);
    		  }
    		  else
    		  {
    			  Log.e("OK","320");
    			  app.soundManager.play(0,true);
    		  }
    	  }		  
    }
    
    public void Fps()
    {
    	if((System.currentTimeMillis() - oldTime) < 1000)
		{
			fps++;
		}
		else
		{
			Log.i("trace","fps = "+fps);
			fps = 0;
			oldTime = System.currentTimeMillis();
		}
    }
    

	public void Destroy() {
	}
}
