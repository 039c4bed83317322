/*
 * Activity that shows silver prices for Madurai. onCreate builds two tabs, fills price and date
 * text from the static fields of sDataStore, and draws two bar charts from the series in
 * sChartDataStore. The two buttons and long presses on the charts write a true or false graph-type
 * flag into sChartDataStore before opening a graph activity, so that activity reads the chosen
 * type. When the device is online, a banner and an interstitial ad are loaded; pressing back shows
 * the interstitial if it is ready. Last, a connection check swaps in a stop layout and an alert
 * when there is no internet.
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
import testexternal.silverhttp.sAChartSingleBar;
import testexternal.silverhttp.sChartDataStore;
import testexternal.silverhttp.sConnectionDetector;
import testexternal.silverhttp.sDataStore;

public class sMadurai extends Activity{

	private RelativeLayout chartlLayout22, chartlLayout24;
	private GraphicalView gv22, gv24;
	TextView textcarat22, textcarat24, date,textcity; 
	private ImageButton graphTypeOffButton, graphTypeOnButton;
	private AdView advt;

	/**
	 * Built with the activity as context. The unit id is set in onCreate, and a load only happens
	 * when online, so offline isLoaded stays false.
	 */
	private InterstitialAd interstitial = new InterstitialAd(this);

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gactivity_main);
		setTitle("Madurai");

		graphTypeOffButton = (ImageButton) findViewById(R.id.g);
		graphTypeOnButton = (ImageButton) findViewById(R.id.g2);
		
		// The unit id has to be set before loadAd is called below.
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		advt = (AdView) findViewById(R.id.advt);

		graphTypeOffButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is stored in the shared store before the activity starts; the other
				// button stores true instead, and both open the same screen.
				sChartDataStore.setGraphViewType(false);
				Intent inte = new Intent(getApplicationContext(),
						sGraphicalIntent1.class);
				startActivity(inte);
			}
		});
		graphTypeOnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sChartDataStore.setGraphViewType(true);
				Intent inte = new Intent(getApplicationContext(),
						sGraphicalIntent1.class);
				startActivity(inte);
			}
		});
		
		// One request feeds both the banner and the interstitial. Offline, the banner is hidden
		// and the interstitial is never loaded.
		if(isOnline()==true){
			AdRequest adr = new AdRequest.Builder().addTestDevice("DCAF78B2CE47C7139F7A17319FF14023")
					.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893")
					.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7")
					.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F").build();
            	advt.loadAd(adr);
				interstitial.loadAd(adr);
				Log.i("net ", "Avalable");
			}
		else{
			Log.i("net ", "Not Avalable");
			advt.setVisibility(View.GONE);
		}
		
		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup();
		TabHost.TabSpec spec;

		// The first tab, labelled 1KG, shows the tab2 container, and the second, labelled 10G,
		// shows tab1. The order they are added sets indexes 0 and 1 used below.
		spec = tabHost.newTabSpec("tag1");
		spec.setContent(R.id.tab2);
		spec.setIndicator("1KG");
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("tag2");
		spec.setContent(R.id.tab1);
		spec.setIndicator("10G");
		tabHost.addTab(spec);

		// getChildAt only finds both indicators because both tabs were already added.
		tabHost.getTabWidget().getChildAt(0)
				.setBackgroundResource(R.drawable.sstate);
		tabHost.getTabWidget().getChildAt(1)
				.setBackgroundResource(R.drawable.sstate);

		// Reads static fields of sDataStore, so those must already be filled when this activity is
		// created.
		textcarat22 = (TextView) findViewById(R.id.textcarat22);
		textcarat22.setText(sDataStore.del_10g);

		textcarat24 = (TextView) findViewById(R.id.textcarat24);
		textcarat24.setText(sDataStore.del_1kg);

		date = (TextView) findViewById(R.id.pdate);
		date.setText(sDataStore.Date);

		// gv22 uses openChart10 with the 22-karat series and gv24 uses openChart with the 24-karat
		// series. Both share the same dates and count.
		sAChartSingleBar chartHand = new sAChartSingleBar();
		gv22 = chartHand.openChart10(getApplicationContext(),
				sChartDataStore.getChartDate(), sChartDataStore.getChartCount(),
				sChartDataStore.getChartKarat_22());

		chartlLayout22 = (RelativeLayout) findViewById(R.id.chartlayoutcarat22);
		chartlLayout22.addView(gv22);

		gv24 = chartHand.openChart(getApplicationContext(),
				sChartDataStore.getChartDate(), sChartDataStore.getChartCount(),
				sChartDataStore.getChartKarat_24());

		chartlLayout24 = (RelativeLayout) findViewById(R.id.chartlayoutcarat24);
		chartlLayout24.addView(gv24);

		// setBackground exists only from Jelly Bean onward, which is why NewApi is suppressed;
		// older versions take the setBackgroundDrawable path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			chartlLayout22.setBackground(null);
			chartlLayout24.setBackground(null);
		} else {
			chartlLayout22.setBackgroundDrawable(null);
			chartlLayout24.setBackgroundDrawable(null);
		}
		
		gv22.setOnLongClickListener(new View.OnLongClickListener() {
			
            @Override
            public boolean onLongClick(View v) {
            	// Stores the flag like the buttons do, but opens sGraphicalIntent. Returning false
            	// leaves the long press unconsumed.
            	sChartDataStore.setGraphViewType(false);
				
				Intent inte = new Intent(getApplicationContext(),
						sGraphicalIntent.class);
				startActivity(inte);
            return false;               
            }
        });
		
		gv24.setOnLongClickListener(new View.OnLongClickListener() {
			
            @Override
            public boolean onLongClick(View v) {
            	sChartDataStore.setGraphViewType(true);
				
				Intent inte1 = new Intent(getApplicationContext(),
						sGraphicalIntent.class);
				startActivity(inte1);
            return false;               
            }
        });
		
		
		// Runs after the whole screen is built. Without a connection it replaces the content with
		// the gstop layout and shows an alert.
		TestConnection();
	}

	protected void ShowAlert(String title, String msg) { 
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Tapping OK closes this activity.
						finish();
					}
				});
		builder.show();
	}

	/**
	 * Returns true when sConnectionDetector reports a connection. onCreate ignores the returned
	 * value.
	 */
	private Boolean TestConnection() {
		sConnectionDetector cd = new sConnectionDetector(
				getApplicationContext());
		boolean isInternetPresent = cd.isConnectingToInternet();
		if (!isInternetPresent) {

			setContentView(R.layout.gstop);
			ShowAlert("Network problem", "Check your internet connection");

			return false;
		} else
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
	 * Returns true only when an active network exists and is connecting, available and connected.
	 * With no active network, the null info gives false.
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

	public void displayInterstitial() {
		// Does nothing until the ad has finished loading.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onBackPressed() {
		// The ad is shown before the default back handling finishes the activity.
		displayInterstitial();
		super.onBackPressed();
	}

}
