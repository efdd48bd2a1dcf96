/*
 * GL view that owns a SpriteRenderer and turns input into renderer state. Touches become flags and
 * coordinates in the shared input array. D-pad keys become a pending zoom or pan that the renderer
 * applies on its next frame.
 */
package jalratec.defence.en;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

class SpriteGLSurfaceView extends GLSurfaceView {

	public SpriteGLSurfaceView(Context context) {
		super(context);
		// context must be set before setRenderer starts the GL thread, because onSurfaceCreated
		// casts it to Aaa.
		mRenderer = new SpriteRenderer();
		mRenderer.context = context;
		setRenderer(mRenderer);
		setFocusable(true);
		setKeepScreenOn(true);
	}

	private static native void nativePause();
	
    public boolean onTouchEvent(final MotionEvent event) {		    
		  float x=event.getX();
          float y=event.getY();
          
		  // onDrawFrame is synchronized on the renderer too, so gameRender never sees a
		  // half-written touch.
		  synchronized (mRenderer)
		  {
			  switch (event.getAction()) {
			  // Each action has its own group of slots, holding a flag, x and y: down uses 0 to 2,
			  // move uses 5 to 7 and up uses 10 to 12.
			  case MotionEvent.ACTION_DOWN:
				  mRenderer.input[0]=1;
				  mRenderer.input[1]=(int)x;
				  mRenderer.input[2]=(int)y;
			  	  mRenderer.input_num_sum++;
			      break;      	    
			  case MotionEvent.ACTION_UP:
				  mRenderer.input[10]=1;
				  mRenderer.input[11]=(int)x;
				  mRenderer.input[12]=(int)y;
			  	  mRenderer.input_num_sum++;
			      break;
			  case MotionEvent.ACTION_MOVE:
				  mRenderer.input[5]=1;
				  mRenderer.input[6]=(int)x;
				  mRenderer.input[7]=(int)y;
			  	  mRenderer.input_num_sum++;
			      break; 
			   }	       
		  }
        return true;
    }
    public boolean onKeyDown(int keyCode, KeyEvent msg) 
	{	
	       // Every key marks an adjustment as pending; the renderer sends only nonzero values and
	       // then resets them, so other keys change nothing.
	       mRenderer.bAdjusted = false; 
		   switch (keyCode) 
		   {
			   case KeyEvent.KEYCODE_DPAD_UP:{
				   Log.i("trace","up!");
				   mRenderer.uScale = 1.1f;
				   return true;
			   }
			   case KeyEvent.KEYCODE_DPAD_DOWN:{
				   mRenderer.uScale = 0.9f;
				   return true;
			   }
			   case KeyEvent.KEYCODE_DPAD_LEFT:{
				   mRenderer.uMoveCenterX = -50.0f;
				   mRenderer.uMoveCenterY = 0.0f;
				   break;
			   }
			   case KeyEvent.KEYCODE_DPAD_RIGHT:{
				   mRenderer.uMoveCenterX = 50.0f;
				   mRenderer.uMoveCenterY = 0.0f;
				   break;
			   }
		   }
		   return super.onKeyDown(keyCode, msg);
	  }

    SpriteRenderer mRenderer;
}
