/*
 * Shows Mumbai's current gold rates, taken from static DataStore fields, in two tabs with one bar
 * chart each, and opens chart screens through two buttons and long presses on the charts. onCreate
 * runs its setup in a fixed order: buttons, ads, tabs, rate texts, charts, then a connection test.
 * ChartDataStore is the shared state: it supplies the chart series and receives the graph view
 * type flag just before each chart activity starts. A failed test swaps in a stop screen with an
 * alert whose OK ends the activity, and back presses show a loaded interstitial first.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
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

public class Mumbai extends Activity {
    
	
	TextView textcity,textcarat22,textcarat24,date;
	private  RelativeLayout chartlLayout22,chartlLayout24;
	private GraphicalView gv22,gv24;
	private ImageButton graphTypeButton1,graphTypeButton2;
	/**
	 * Created with the activity as context; it only receives an ad request when isOnline holds
	 * during onCreate, so an offline start leaves it never loaded.
	 */
	private InterstitialAd interstitial = new InterstitialAd(this);
	private AdView advt;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gactivity_main);
		setTitle("Mumbai");
		graphTypeButton1 = (ImageButton) findViewById(R.id.g);
		graphTypeButton2 = (ImageButton) findViewById(R.id.g2);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		advt = (AdView) findViewById(R.id.advt);
		// The view type must reach ChartDataStore before startActivity; false is the same value
		// the 22 carat chart's long press writes.
		graphTypeButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChartDataStore.setGraphViewType(false);
				Intent intent = new Intent(getApplicationContext(),GraphicalIntent1.class);
				startActivity(intent);
			}
		});

		graphTypeButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChartDataStore.setGraphViewType(true);
				Intent intent = new Intent(getApplicationContext(),GraphicalIntent1.class);
				startActivity(intent);
			}
		});
		// Ads load only on a connected, available network; offline, the banner becomes GONE so no
		// empty space remains. One request serves the banner and the interstitial.
		if (isOnline()) {
			AdRequest.Builder adRequest1 = new AdRequest.Builder();
			// Requests from the listed test devices are served as test ads.
			adRequest1.addTestDevice ("DCAF78B2CE47C7139F7A17319FF14023");
			adRequest1.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
			adRequest1.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
			adRequest1.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F");
			AdRequest ad = adRequest1.build();
			advt.loadAd(ad);
			interstitial.loadAd(ad);
			Log.i("net ", "Avalable");
		} else {
			Log.i("net ", "Not Avalable");
			advt.setVisibility(View.GONE);
		}
		
		
		TabHost tabs = (TabHost) findViewById(R.id.tabhost);
		tabs.setup();
		// The first tab holds tab2 under the 24 carat label and the second holds tab1 under 22
		// carat. Indicator children 0 and 1 exist only after both addTab calls, so the styling
		// must follow them.
		TabHost.TabSpec spec = tabs.newTabSpec("tag1");
		spec.setContent(R.id.tab2);
		spec.setIndicator("24 Carat (10g)");
		tabs.addTab(spec);

		TabHost.TabSpec spec1 = tabs.newTabSpec("tag2");
		spec1.setContent(R.id.tab1);
		spec1.setIndicator("22 Carat (10g)");
		tabs.addTab(spec1);
		tabs.getTabWidget().getChildAt(0)
				.setBackgroundResource(R.drawable.gstate);
		tabs.getTabWidget().getChildAt(1)
				.setBackgroundResource(R.drawable.gstate);
		textcarat22 = (TextView) findViewById(R.id.textcarat22);
		// Read once at creation from static DataStore fields; this activity never refreshes them.
		textcarat22.setText(DataStore.mum_22);
		textcarat24 = (TextView) findViewById(R.id.textcarat24);
		textcarat24.setText(DataStore.mum_24);
	
		date = (TextView) findViewById(R.id.pdate);
		date.setText(DataStore.Date);
	
		
		// Both charts come from one builder and share the date and count series, differing only in
		// their karat series; each view is added to its own tab's layout.
		AChartSingleBar bar = new AChartSingleBar();	
		gv22 = bar.openChart(getApplicationContext(),ChartDataStore.getChartDate(),ChartDataStore.getChartCount(),ChartDataStore.getChartKarat_22());
		chartlLayout22 = (RelativeLayout) findViewById (R.id.chartlayoutcarat22);
	    chartlLayout22.addView(gv22);
	    gv24 = bar.openChart(getApplicationContext(),ChartDataStore.getChartDate(),ChartDataStore.getChartCount(),ChartDataStore.getChartKarat_24());
		chartlLayout24 = (RelativeLayout) findViewById (R.id.chartlayoutcarat24);
	    chartlLayout24.addView(gv24);	
	    
	    // setBackground is only available from Jelly Bean on, hence the NewApi suppression;
	    // earlier devices call setBackgroundDrawable. Both branches clear the chart containers'
	    // backgrounds.
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
	    	chartlLayout22.setBackground(null);
	    	chartlLayout24.setBackground(null);
		}
		else{
			chartlLayout22.setBackgroundDrawable(null);
			chartlLayout24.setBackgroundDrawable(null);
		}
	    
	    
	   
	    // false leaves the long press unconsumed, so the view's other gesture handling still runs
	    // after the activity is started.
	    gv22.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ChartDataStore.setGraphViewType(false);
				Intent intent = new Intent(getApplicationContext(),GraphicalIntent.class);
				startActivity(intent);
				return false;
			}
		});
		
		gv24.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ChartDataStore.setGraphViewType(true);
				Intent intent = new Intent(getApplicationContext(),GraphicalIntent.class);
				startActivity(intent);
				return false;
			}
		});
		// Last step of onCreate; if it fails, the content view is replaced, so the tabs and charts
		// built above are no longer shown.
		TestConnection();
	}
	/**
	 * The only button finishes the activity, so pressing OK closes the screen itself rather than
	 * just the dialog.
	 */
	protected void ShowAlert(String title,String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// set title
		builder.setTitle(title);
		// set Message
		builder.setMessage(message);

		// add a button
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() { 

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// set what would happen when positive button is clicked
				finish();
               
			}
		});
		builder.show();
	}
	/**
	 * A second check, through ConnectionDetector instead of isOnline; with no connection it shows
	 * gstop and the alert and returns false, which onCreate ignores.
	 */
	private Boolean TestConnection(){
		ConnectionDetector testnet = new ConnectionDetector(getApplicationContext());
		   if (testnet.isConnectingToInternet()==false){
			   setContentView(R.layout.gstop);
			   ShowAlert("Network problem","Check your internet connection");
			   return false;
		  	}
		  return true;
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
	 * getActiveNetworkInfo returns null with no default network, so the null test guards the rest.
	 * Connecting-or-connected, available and connected must all hold for true.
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
	 * isLoaded is false until an ad finishes loading; after an offline start no load was
	 * requested, so this shows nothing.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	/**
	 * The ad is shown before super, whose default handling finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		displayInterstitial();
		super.onBackPressed();
	}

}
