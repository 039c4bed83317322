/*
 * Builds the Jaipur city price screen: two carat tabs with current prices and a date from
 * DataStore, plus a small bar chart per tab from ChartDataStore. Buttons and long presses set a
 * static graph-type flag before opening a larger chart screen that reads it. Ads load only when
 * isOnline reports a connection. A final ConnectionDetector check can replace the layout with
 * gstop and show an alert whose OK closes the screen.
 */
package testexternal.gold;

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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.achartengine.GraphicalView;

import testexternal.database.R;
import testexternal.goldhttp.AChartSingleBar;
import testexternal.goldhttp.ChartDataStore;
import testexternal.goldhttp.ConnectionDetector;
import testexternal.goldhttp.DataStore;

public class Jaipur extends Activity{
	TextView textcity,textcarat22,textcarat24,date;
	private GraphicalView gv22,gv24;
	private RelativeLayout chartlLayout22,chartlLayout24;
	private ImageButton button22,button24;
	
	private AdView advt;
	/**
	 * The interstitial is created with the activity. It receives its ad unit in onCreate, is
	 * loaded only on the online path, and is shown on back press only if loaded by then.
	 */
	private InterstitialAd interstitial = new InterstitialAd(this);
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gactivity_main);
		 
		setContentView(R.layout.gactivity_main);
		setTitle("Jaipur");
		 button22=(ImageButton)findViewById(R.id.g);
		 button24=(ImageButton)findViewById(R.id.g2);
		 
		 // The ad unit must be set before the loadAd call further down.
		 interstitial.setAdUnitId(DataStore.appInterstitialId);
			
		 advt = (AdView)this.findViewById(R.id.advt);
		
	 // false selects the 22 carat series. The flag must be written before startActivity because
	 // GraphicalIntent1 reads it during its creation.
	 button22.setOnClickListener(new OnClickListener() {
		public void onClick(View v) { 
			ChartDataStore.setGraphViewType(false);
			Intent graphicalIntent = new Intent(getApplicationContext(), GraphicalIntent1.class);  
			startActivity(graphicalIntent);
		}
	});
	 
	 // true makes GraphicalIntent1 draw the 24 carat series.
	 button24.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { 
				ChartDataStore.setGraphViewType(true);
				Intent graphicalIntent = new Intent(getApplicationContext(), GraphicalIntent1.class);  
				startActivity(graphicalIntent);
			}
		});
		 
		 
		 
		 // The same request loads both the banner and the interstitial. Offline, the banner is
		 // removed with GONE and the interstitial stays unloaded.
		 if(isOnline()) {
			 AdRequest.Builder builder = new AdRequest.Builder();
			 builder.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023");
			 builder.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
			 builder.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
			 builder.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F");
			 AdRequest adRequest = builder.build();
			 advt.loadAd(adRequest);
			 
			 interstitial.loadAd(adRequest);
			 
			 Log.i("net ", "Avalable");
		 } else {
			 Log.i("net ", "Not Avalable");
			 
			 advt.setVisibility(View.GONE);
		 }
		
	TabHost tabhost = (TabHost) findViewById(R.id.tabhost);
		
		// The TabHost comes from the layout, so setup() must be called before tabs are added.
		tabhost.setup();
		// The 24 carat tab (content tab2) is added first and becomes index 0, the default tab. The
		// 22 carat tab uses tab1.
		TabSpec ts24 = tabhost.newTabSpec("tag1");
		ts24.setContent(R.id.tab2);
		ts24.setIndicator("24 Carat (10g)"); 
	    tabhost.addTab(ts24);
	    TabSpec ts22 = tabhost.newTabSpec("tag2");	                
	     ts22.setContent(R.id.tab1);
		    ts22.setIndicator("22 Carat (10g)");
		    tabhost.addTab(ts22);
		    // Indexes 0 and 1 exist only after both addTab calls and match their order.
		    tabhost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.gstate);
		    tabhost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.gstate);
	    
	    textcarat22 = (TextView) findViewById(R.id.textcarat22);
		// The Jaipur prices come from the jai_22 and jai_24 static fields. The date is shared with
		// the other city screens.
		textcarat22.setText(DataStore.jai_22);
		textcarat24 = (TextView) findViewById(R.id.textcarat24);
		textcarat24.setText(DataStore.jai_24);
		date = (TextView) findViewById(R.id.pdate);
		date.setText(DataStore.Date);		 
		
		// aChartLineBar holds an AChartSingleBar here, and both charts are built with it. Each
		// call uses the same dates and count but a different carat series.
		AChartSingleBar aChartLineBar = new AChartSingleBar();
				
		gv22 = aChartLineBar.openChart(
				getApplicationContext(), 
				ChartDataStore.getChartDate(), 
				ChartDataStore.getChartCount(), 
				ChartDataStore.getChartKarat_22());

		chartlLayout22=(RelativeLayout)findViewById(R.id.chartlayoutcarat22);
		chartlLayout22.addView(gv22);
		
	
		gv24 = aChartLineBar.openChart(
				getApplicationContext(), 
				ChartDataStore.getChartDate(), 
				ChartDataStore.getChartCount(), 
				ChartDataStore.getChartKarat_24());
		
		chartlLayout24=(RelativeLayout)findViewById(R.id.chartlayoutcarat24);
		chartlLayout24.addView(gv24);
		
		// The API 16 check chooses setBackground or the older setBackgroundDrawable to clear each
		// chart container's background.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			chartlLayout22.setBackground(null);
			chartlLayout24.setBackground(null);
		} else {
			chartlLayout22.setBackgroundDrawable(null);
			chartlLayout24.setBackgroundDrawable(null);
		}
				
		// A long press sets the flag and opens GraphicalIntent, while the buttons open
		// GraphicalIntent1. Returning false does not consume the event.
		gv22.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				ChartDataStore.setGraphViewType(false);
				Intent graphicalIntent = new Intent(getApplicationContext(), GraphicalIntent.class);  
				startActivity(graphicalIntent);
				return false;
			}
			});
		
		gv24.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				ChartDataStore.setGraphViewType(true);
				Intent graphicalIntent = new Intent(getApplicationContext(), GraphicalIntent.class);  
				startActivity(graphicalIntent);
				return false;
			}
			});
		
		// This is called last. When offline it replaces the already built screen with gstop and
		// shows the alert.
		TestConnection();
	}
	
	/**
	 * Pressing OK finishes the activity. No other button is offered.
	 */
	protected void ShowAlert(String title, String msg)
	{
		AlertDialog.Builder builder1 = new AlertDialog.Builder(Jaipur.this);
		builder1.setTitle(title);
		builder1.setMessage(msg);	
		builder1.setPositiveButton("OK", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				Jaipur.this.finish();
			}
		});
		builder1.show();
		
	}
	
	/**
	 * Connectivity is judged by ConnectionDetector here, apart from isOnline. When offline the
	 * layout is swapped before the alert is shown.
	 */
	private Boolean TestConnection()
	{
		ConnectionDetector myConectionDetector = new ConnectionDetector(getApplicationContext());
		
		if (!myConectionDetector.isConnectingToInternet())
		{
			setContentView(R.layout.gstop);
			ShowAlert("Network problem", "Check your internet connection");
			return false;
		} 
		else 
		{
			return true;
		}
		
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}
	
	/**
	 * A null active network returns false immediately. Otherwise connected-or-connecting,
	 * available and connected must all be true.
	 */
	private boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return netInfo != null && netInfo.isConnectedOrConnecting()  && cm.getActiveNetworkInfo().isAvailable() 
	      && cm.getActiveNetworkInfo().isConnected() ;
	}
	
	
	/**
	 * This does nothing unless the interstitial has finished loading, which never happens on the
	 * offline path.
	 */
	public void displayInterstitial() {
	    // Show the ad if it's ready
	    if (interstitial.isLoaded()) {
	        interstitial.show();
	    }
	}
	
	@Override
	public void onBackPressed()
	{	
			// The ad is shown first. The default handling then finishes this activity.
			displayInterstitial();
		    super.onBackPressed();
			
	}
}
