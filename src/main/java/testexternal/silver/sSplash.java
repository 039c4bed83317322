/*
 * Shows the gsplash layout while a background thread checks connectivity through
 * sConnectionDetector and, when connected, has sJSONParser fetch data from a fixed address. The
 * two Boolean fields carry the outcome between threads: loadedFlag ends the loop, and internetFlag
 * picks the next screen. That screen is sMenu when connected or sErrorStop when not, and the
 * switch is posted back through the Handler.
 */
package testexternal.silver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import testexternal.database.R;
import testexternal.silverhttp.sConnectionDetector;
import testexternal.silverhttp.sJSONParser;

public class sSplash extends Activity {
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * there, where startActivity and finish are called.
	 */
	private Handler handler= new Handler();
	private Boolean loadedFlag=false;
	private Boolean internetFlag=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gsplash);	
		
		MyThraed();
		
	}	
		
private Boolean MyThraed(){
			
			final Thread thread= new Thread(new Runnable() {
						
			@Override
			public void run() {
				// keep trying until the rates are loaded or the connection is found missing
				while(!loadedFlag){
					// Each path through the body sets loadedFlag to true: offline via
					// TestConnection, online via getGoldRateData. One pass therefore ends the
					// loop.
					TestConnection();
					
				if(!loadedFlag){
				doSomeWork();
				}
				}
				
			handler.post(new Runnable() {
					
			@Override
				public void run() {
							if(internetFlag){
								loadedFlag=false;
								Intent intent = new Intent(getApplicationContext(), sMenu.class);
								startActivity(intent);
								sSplash.this.finish();	
								}
								else{
								
								Intent intent = new Intent(getApplicationContext(), sErrorStop.class);
								startActivity(intent);
								sSplash.this.finish();
								
								}											
							}
				});			
				}
				private void doSomeWork() {
				if(TestConnection()){
					getGoldRateData();
				}				
				
				}
			});
			thread.start();
			return true;
		
	}
	/**
	 * Runs on the worker thread; loadedFlag is set only after getExtraGoldRate returns.
	 */
	public void getGoldRateData(){
		
		sJSONParser jsonParser=new sJSONParser();		
		jsonParser.getExtraGoldRate("http://rates.example/android_gold/android_silver/menu_data.php");
		loadedFlag=true;
	}
	
	
	
	protected void ShowAlert(String title, String message) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);	   
	    this.setContentView(R.layout.gstop);
	    builder.setTitle(title);
	    builder.setMessage(message);
	    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	      @Override
	      public void onClick(DialogInterface dialog, int which) {
	        // finish the current activity	       
	        finish();
	         
	      }
	    });
	    builder.show();
	}
	
	
	
	/**
	 * Offline, it also sets loadedFlag so the worker loop stops, and internetFlag=false then
	 * routes to sErrorStop.
	 */
	private Boolean TestConnection(){
		sConnectionDetector cd= new sConnectionDetector(getApplicationContext());
			if(!cd.isConnectingToInternet()){
				internetFlag=false;
				loadedFlag=true;
				return false;		
			}
			else{
				internetFlag=true;
				return true;
			}		
		}
		
 @Override
 public void onBackPressed(){
    	super.onBackPressed();
		// Ends the whole process after the default back handling, which also stops the worker
		// thread.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	@Override
	public void onStart() {
	    super.onStart();
	}
	@Override
	public void onStop() {
	    super.onStop();
	}
}
