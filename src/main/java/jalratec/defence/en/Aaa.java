/*
 * Activity that hosts the OpenGL game. onCreate starts a background version check, stores the
 * installed APK path in private preferences, sets a SpriteGLSurfaceView as the content view and
 * loads the music and sound effects. The save and sound managers are built here because the view's
 * renderer reads them from this activity once the GL surface exists, and passes them to native
 * code. The CheckNewVersion thread fills urlUpdate, which IsOldVer and DownloadNewVersion read
 * later. The remaining methods open pages in a browser, report analytics events, or finish the
 * activity on the main thread through myHandler.
 */
package jalratec.defence.en;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;

import jalratec.engine.SaveManager;
import jalratec.engine.SensorController;
import jalratec.engine.SfxManager;
import jalratec.engine.SoundManager;
import jalratec.engine.VibrateManager;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

import org.apache.http.util.ByteArrayBuffer;

public class Aaa extends Activity
{
	 /**
	  * Sent as the ver query parameter of the version check request.
	  */
	 static final String vID = "beta1.0.0";
	 /**
	  * Stays "" until CheckNewVersion stores the third $-separated token of the server reply;
	  * IsOldVer treats both "" and "-1" as no newer version.
	  */
	 String urlUpdate = "";
	 Context context = this;
	 SaveManager saveManager; 
	 CheckNewVersion checkV;
	 
	 private GLSurfaceView mGLView;
	
	
	VibrateManager vibratorManager; 
	SfxManager    smSfxManager;
	SoundManager  soundManager;
	SensorMaster sensorMaster;
	static boolean bPlay=false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		MobclickAgent.setReportPolicy(0);
				
		/* 检测更新 */
		
		urlUpdate = "";
		// The check runs on its own thread so the network read stays off the main thread;
		// urlUpdate may therefore still be "" for a while after startup.
		checkV= new CheckNewVersion();
		checkV.start();

		String apkFilePath = null;
		ApplicationInfo appInfo = null;
		PackageManager packMgmr = context.getPackageManager();
		try {
			// Looks up this app's own package only to read sourceDir, the path of the installed
			// APK; if the lookup fails, creation aborts with a RuntimeException.
			appInfo = packMgmr.getApplicationInfo("jalratec.defence.en", 0);
		} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
		throw new RuntimeException("Unable to locate assets, aborting...");
		}
		apkFilePath = appInfo.sourceDir;
		
		/* 存档 */
		saveManager = new SaveManager();
		
		// Both the preferences and their editor are assigned before the first updateData call
		// below.
		saveManager.gameStoreData = this.getSharedPreferences("MySaveFile1", Context.MODE_PRIVATE);
		//通过editor对象写入数据
		saveManager.editor = saveManager.gameStoreData.edit();
		// The APK path is written under key "21" on every launch, so the stored value always
		// matches the current install.
		saveManager.updateData("21", apkFilePath);	
		saveManager.writeDataToFile();
		
		//* 设定屏幕*//
		mGLView = new SpriteGLSurfaceView(this);
		// This view's renderer casts its context to Aaa and reads saveManager and smSfxManager
		// when the surface is created, which happens only after the view is attached, so both are
		// set by then.
		setContentView(mGLView);		
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);  
    	this.setVolumeControlStream(AudioManager.STREAM_MUSIC); //音量
		
		/* 音效 */
		smSfxManager = new SfxManager(context); //实例化SfxManager
		soundManager = new SoundManager(context);
		// Music takes id 0, the id SpriteRenderer stops or plays when the shared input array flags
		// a music change.
		soundManager.loadSound("music.wav", 0);
				
		// Effects get fixed ids 0 to 8 plus 14 and 15; ids 9 to 13 are not loaded here.
		smSfxManager.loadSfx(R.raw.cell, 0);
		smSfxManager.loadSfx(R.raw.button, 1);
		smSfxManager.loadSfx(R.raw.failed, 2);
				
		smSfxManager.loadSfx(R.raw.start, 3);
		smSfxManager.loadSfx(R.raw.chain, 4);
		smSfxManager.loadSfx(R.raw.win, 5);	

		smSfxManager.loadSfx(R.raw.stop, 6);
		smSfxManager.loadSfx(R.raw.build, 7);
		smSfxManager.loadSfx(R.raw.achieve, 8);	

		smSfxManager.loadSfx(R.raw.hero, 14);
		smSfxManager.loadSfx(R.raw.magic, 15);
	}	
	
	/**
	 * 友盟统计事件
	 */
	public void UmengEvent(String event){	
		// Reports an analytics event by name; UmengEventLable adds a label string, such as those
		// in UMENG_EVENT.LableID.
		MobclickAgent.onEvent(this, event);	
	}
	
	public void UmengEventLable(String event,String lable){	
		MobclickAgent.onEvent(this, event, lable );	
	}
	
	/**
	 * 连接 更多游戏
	 */
	public void MoreGame(){		
		String url = "http://www.games.example:8080/en/m/";  
        Uri uri = Uri.parse(url);  
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
        startActivity(intent);  
	}
	/**
	 * 连接 问题反馈
	 */
	public void Feedback(){
		String url = "http://www.support.example:8080/webgame/ide/empire/feedback.html";		
		Uri uri = Uri.parse(url);    
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
        startActivity(intent);  
	}
	/**
	 * 连接URL
	 */
	public void HttpConnect(String url){	  
        Uri uri = Uri.parse(url);    
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
        startActivity(intent); 
	}
	/**
	 * 打开最新版本的下载地址
	 */
	public void DownloadNewVersion(){
		// urlUpdate is "" until the check thread fills it, so callers should test IsOldVer first.
		Uri uri = Uri.parse(urlUpdate);    
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
	    startActivity(intent); 

	}
	/**
	 * what == 0 时结束Activity
	 */
	Handler myHandler=new Handler()
    {
    	// Runs on the main thread, because the Handler is created during Activity construction and
    	// binds to that thread's looper; what 0 finishes the activity and other codes are ignored.
    	public synchronized void handleMessage(Message msg)
        {
        	switch(msg.what)
        	{
        	case 0: finish();
        		break;
        	}
        	
        	super.handleMessage(msg);	
        }    	
    };
	
   	/*通过Handler在主线程结束Activity*/
	public void destroyActivity()
	{
  		Log.i("ok", "ok115");
		// Posting a message lets another thread, such as the GL render thread, end the activity on
		// the main thread.
		Message msg = myHandler.obtainMessage();
		msg.what=0;
		myHandler.sendMessage(msg);
	}   
    
    
    public void startSelfActivity(int uIndex){
    	
    }

	  @Override
	  protected void onPause() 
	  {
	      super.onPause();
	      MobclickAgent.onPause(this);
	      // A GLSurfaceView must be paused and resumed together with its activity so that its
	      // render thread stops and restarts.
	      mGLView.onPause();
	  }

	  @Override
	  protected void onResume() 
	  {
	      super.onResume();
	      MobclickAgent.onResume(this);
	      mGLView.onResume();
	  }

	  @Override
	  protected void onStop() {
	      super.onStop();
	  }

	  @Override
	  protected void onDestroy() {
	      super.onDestroy();
	      Log.i("trace", "onDestroy!");
	      JniInterface.backBtnListener(); 
	  }
	  
	  public boolean onKeyDown(int keyCode, KeyEvent msg) 
	  {
		  switch (keyCode) 
		  {
			  case KeyEvent.KEYCODE_BACK:
				  // Returning false without calling super keeps the Activity's default back
				  // handling from running.
				  return false;
	      } 
	      return super.onKeyDown(keyCode, msg);
	  }
	  
	  public boolean IsOldVer(){
	   	  // True only when urlUpdate holds a real link; "-1" and "" both mean there is no update.
	   	  if(urlUpdate.equals("-1"))
	      	return false;
		  if(urlUpdate.equals(""))
		        return false;
		  else
		      return true;
	  }
	  	//请求URL，返回内容字符串，出错返回null
		String sendToServer(String url) { 
			   try {       
			       // Returns the body as a string for a non-null url, and null for a null url or
			       // when any step throws.
			       String myString = null;
			       if(url != null)
			       {
			    	   URL myURL = new URL(url);
		    	   			    	   
			    	   URLConnection ucon = myURL.openConnection();
				       try (InputStream is = ucon.getInputStream();
					       BufferedInputStream bis = new BufferedInputStream(is))
				       {
					       // The buffer starts at 50 bytes and grows as bytes are appended, then
					       // is decoded with the platform default charset.
					       ByteArrayBuffer baf = new ByteArrayBuffer(50);
			    
					       int current = 0;
				    
					       while ((current = bis.read()) != -1)
					       {     
					    	   baf.append((byte) current);
					       }
					       myString = new String(baf.toByteArray());
				       }
			       }
				    
		
			       return myString;    
			   }
			   catch (Exception e) {
			      e.getMessage();
			      Log.d("DEBUGTAG","On sendToServer an error...");
			      return null;
			   }       
			}    	  
	   public class CheckNewVersion extends Thread {
	  	  
	  	    public void run(){
	  	   try {
	  		    
	  		   		String url = "http://www.games.example/version.aspx?gid=19&ver="+vID; 
	  		   		String sResult = sendToServer(url);
	  		    	if(sResult!=null)
	  		    	{
	  		            // A reply such as "a$b$link" yields link; with fewer than three tokens
	  		            // nextToken throws, the empty catch swallows it, and urlUpdate keeps its
	  		            // old value.
	  		            StringTokenizer st = new StringTokenizer(sResult, "$");   /*以"$"将字符串分段，第三段为更新地址*/
	  		            st.nextToken();
	  		            st.nextToken();
	  		            urlUpdate = st.nextToken(); 
	  		        		
	  		           Log.e("update url",urlUpdate+"");
	  		    			
	  		    	}
	  	    }
	  	   catch (Exception e) {
		  	   }
	  	   }
	     }

		 public class SensorMaster extends SensorController {
			
			public SensorMaster(SensorManager systemSensorManager) {
				super(systemSensorManager);
			}

			public void sensorEventRun() {	   			   
	        }
		 }
}
