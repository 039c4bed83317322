/*
 * Builds the Pune screen: two tabs labelled 1KG and 10G, text values from static fields of
 * sDataStore, and two bar charts that sAChartSingleBar draws from series held in sChartDataStore.
 * Banner and interstitial ads are requested only when isOnline finds a usable network; otherwise
 * the banner is hidden. The buttons and long clicks on the charts store a boolean in
 * sChartDataStore, then start sGraphicalIntent1 or sGraphicalIntent. onCreate finishes with a
 * second connectivity check that, when offline, swaps in an error layout and an alert that closes
 * the screen.
 */
package testexternal.silver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.achartengine.GraphicalView;

import testexternal.database.R;
import testexternal.goldhttp.DataStore;
import testexternal.silverhttp.sAChartSingleBar;
import testexternal.silverhttp.sChartDataStore;
import testexternal.silverhttp.sConnectionDetector;
import testexternal.silverhttp.sDataStore;

public class sPune extends Activity {
	TextView textcity;
	TextView textcarat22;
	TextView textcarat24;
	TextView date;
	private ImageButton barButton1,barButton2;
	private GraphicalView gv22;
	private GraphicalView gv24;
	/**
	 * Constructed with the activity as context; it gets its ad unit id in onCreate before any load
	 * and is shown only by displayInterstitial.
	 */
	private InterstitialAd interstitial = new InterstitialAd(this);
	private RelativeLayout chartlLayout22,chartlLayout24;
	private AdView advt;
	/**
	 * Lets the setBackground call compile without the lint error; that call sits behind the API
	 * level check below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gactivity_main);
		setTitle("Pune");
		
		barButton1   =(ImageButton) findViewById(R.id.g);
		barButton2   =(ImageButton) findViewById(R.id.g2);
		interstitial.setAdUnitId(DataStore.appInterstitialId);
		advt=(AdView) findViewById(R.id.advt);
		 
		
		// Both buttons start sGraphicalIntent1; the first writes false into the shared view-type
		// flag beforehand, and the second writes true.
		barButton1.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				sChartDataStore.setGraphViewType(false);
				Intent intent = new Intent(getApplicationContext(), sGraphicalIntent1.class);
				startActivity(intent);
				
			}
		});
		barButton2.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				sChartDataStore.setGraphViewType(true);
				Intent intent = new Intent(getApplicationContext(), sGraphicalIntent1.class);
				startActivity(intent);
				
			}
		});
		
	
		// Ads load only when online. If offline, loadAd is never called, so isLoaded stays false
		// and a back press leaves without an interstitial.
		if(isOnline()){				
			AdRequest.Builder builder = new AdRequest.Builder();
            // Each addTestDevice call registers one device id as a test device for this request.
            builder.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023");
            builder.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
            builder.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
            builder.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F");
            AdRequest adRequest = builder.build();
			advt.loadAd(adRequest);    
			 interstitial.loadAd(adRequest);
			Log.i("net ", "Avalable");
			}
			else{
				Log.i("net ", "Not Avalable");
				advt.setVisibility(View.GONE);
			}
		
		// Because the TabHost is found by id rather than hosted by a TabActivity, setup() has to
		// come before addTab. 1KG shows R.id.tab2 and 10G shows R.id.tab1.
		TabHost mTabs = (TabHost) findViewById(R.id.tabhost);
		mTabs.setup();
		TabHost.TabSpec spec1kg = mTabs.newTabSpec("tag1");
		spec1kg.setContent(R.id.tab2);				
		spec1kg.setIndicator("1KG");
		mTabs.addTab(spec1kg);
		
		TabHost.TabSpec spec10g = mTabs.newTabSpec("tag2");
		spec10g.setContent(R.id.tab1);				
		spec10g.setIndicator("10G");
		mTabs.addTab(spec10g);

				// Has to follow both addTab calls, since getChildAt only finds indicators already
				// added; child 0 is 1KG and child 1 is 10G.
				mTabs.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.sstate);
				mTabs.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.sstate);
		
		
		textcarat22	=	(TextView) findViewById(R.id.textcarat22);
		// The textcarat22 view receives sDataStore.del_10g and textcarat24 receives del_1kg.
		textcarat22.setText(sDataStore.del_10g);		
		
		textcarat24	=	(TextView) findViewById(R.id.textcarat24);
		textcarat24.setText(sDataStore.del_1kg);	
		
		date	=	(TextView) findViewById(R.id.pdate);
		date.setText(sDataStore.Date);
		
		// Both charts use the same dates and count; gv22 is built by openChart10 from the Karat_22
		// series, and gv24 by openChart from the Karat_24 series.
		sAChartSingleBar chartStart = new sAChartSingleBar();			
				gv22= chartStart.openChart10(getApplicationContext(),sChartDataStore.getChartDate(),sChartDataStore.getChartCount(),sChartDataStore.getChartKarat_22());				
				chartlLayout22=(RelativeLayout) findViewById(R.id.chartlayoutcarat22);				
				chartlLayout22.addView(gv22);
				
				gv24= chartStart.openChart(getApplicationContext(),sChartDataStore.getChartDate(),sChartDataStore.getChartCount(),sChartDataStore.getChartKarat_24());				
				chartlLayout24=(RelativeLayout) findViewById(R.id.chartlayoutcarat24);				
				chartlLayout24.addView(gv24);				
				
				// setBackground was added in API 16 (JELLY_BEAN); below that,
				// setBackgroundDrawable does the same job of clearing both chart containers'
				// backgrounds.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
				chartlLayout22.setBackground(null);
				chartlLayout24.setBackground(null);
				}
				else{
					chartlLayout22.setBackgroundDrawable(null);
					chartlLayout24.setBackgroundDrawable(null);					
				}
				
				// Returning false leaves the long click unconsumed. gv22 pairs with the false flag
				// like the first button, and gv24 with true.
				gv22.setOnLongClickListener(new View.OnLongClickListener() {												
					@Override
					public boolean onLongClick(View v) {						
						sChartDataStore.setGraphViewType(false);
						Intent intent = new Intent(getApplicationContext(), sGraphicalIntent.class);
						startActivity(intent);						
						return false;
					}
				});	
	        gv24.setOnLongClickListener(new View.OnLongClickListener() {												
					@Override
					public boolean onLongClick(View v) {
						sChartDataStore.setGraphViewType(true);
						Intent intent = new Intent(getApplicationContext(), sGraphicalIntent.class);
						startActivity(intent);
						return false;
					}
				});				
	    	// Runs after everything above, so an offline device sees the built layout replaced by
	    	// gstop with the alert on top.
	    	TestConnection();    	
	}
	
	/**
	 * The only button is OK, and it finishes the activity, so dismissing the alert closes the
	 * screen.
	 */
	protected void ShowAlert(String title, String message) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);	   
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
	 * Checks via sConnectionDetector instead of isOnline; it shows the alert and returns false
	 * when not connecting, and returns true otherwise.
	 */
	private Boolean TestConnection(){			
		sConnectionDetector cd= new sConnectionDetector(getApplicationContext());			
			if(!cd.isConnectingToInternet()){
				setContentView(R.layout.gstop);
					ShowAlert("Network problem", "Check your internet connection");
				return false;		
			}
			else{
				return true;
			}		
		}	
	@Override
	public void onStart() {
	    super.onStart();
	}
	@Override
	public void onStop() {
	    super.onStop();
	}
	/**
	 * No active network gives a null NetworkInfo and false. A network still connecting passes the
	 * first test but fails isConnected.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Shows nothing unless an interstitial has finished loading.
	 */
	public void displayInterstitial() {		
		  if (interstitial.isLoaded()) {			    
			  interstitial.show();
			  }  
		}
     /**
      * Gives the interstitial its chance before super.onBackPressed finishes the activity.
      */
     @Override
     public void onBackPressed(){
    	displayInterstitial();    	
    	super.onBackPressed();
    }	
}
