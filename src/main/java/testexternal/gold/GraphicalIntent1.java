/*
 * Shows one large chart for either the 22 or the 24 carat price series, chosen by a static flag in
 * ChartDataStore that the city screens set just before they start this activity. The chosen
 * series, with the shared dates and count, is passed to AChartLineBar. The resulting view goes
 * into the matching layout, and the other layout is hidden. A banner ad is requested only when the
 * device reports a usable connection.
 */
package testexternal.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.achartengine.GraphicalView;

import testexternal.database.R;
import testexternal.goldhttp.AChartLineBar;
import testexternal.goldhttp.ChartDataStore;

public class GraphicalIntent1 extends Activity{
	RelativeLayout layout22, layout24;
	private AdView advt;
	GraphicalView graphicalView = null;
	ChartDataStore chartDataStore = new ChartDataStore();
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gstop);
		
		AChartLineBar aChartLineBar=new AChartLineBar();
		
		// Both chart containers come from the gstop layout. Only the one that matches the flag
		// receives a chart view.
		layout22=(RelativeLayout)findViewById(R.id.biggraph22);
		layout24=(RelativeLayout)findViewById(R.id.biggraph24);
		
		
		 // The banner is looked up before the connectivity check because both branches change it.
		 advt = (AdView)this.findViewById(R.id.advt);
		 
		 // When online, the banner is loaded and made visible. When offline, it is set to GONE so
		 // it takes no space.
		 if(isOnline()) {
			 AdRequest.Builder builder = new AdRequest.Builder();
			 builder.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023");
			 builder.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893");
			 builder.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7");
			 builder.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F");
			 builder.addTestDevice("613425D4820D7A9F7A2DDF60F709D888");
			 AdRequest adRequest = builder.build();
			 advt.loadAd(adRequest);
			 advt.setVisibility(View.VISIBLE);	
			 Log.i("net ", "Avalable");
		 } else {
			 Log.i("net ", "Not Avalable");
			 
			 advt.setVisibility(View.GONE);
		 }
		 
				
		// With a null flag no chart is built, neither layout's visibility is changed, and only a
		// log entry is written.
		if (ChartDataStore.getGraphViewType() != null) {
			// The Boolean is unboxed here: true selects the 24 carat series and false the 22 carat
			// one.
			if (ChartDataStore.getGraphViewType() == true) {
				//Show 24 carat chart
				layout24.setVisibility(View.VISIBLE);
				graphicalView = aChartLineBar.openChart(
						getApplicationContext(), 
						ChartDataStore.getChartDate(), 
						ChartDataStore.getChartCount(), 
						ChartDataStore.getChartKarat_24());
			
					layout24.addView(graphicalView);
					// INVISIBLE hides the unused container but keeps its space in the
					// RelativeLayout.
					layout22.setVisibility(View.INVISIBLE);
			} else {
				//Show 22 carat chart
				layout22.setVisibility(View.VISIBLE);
				graphicalView = aChartLineBar.openChart(
						getApplicationContext(), 
						ChartDataStore.getChartDate(), 
						ChartDataStore.getChartCount(), 
						ChartDataStore.getChartKarat_22());
				layout22.addView(graphicalView);
					layout24.setVisibility(View.INVISIBLE);
			}
		} else {
			//Show error
			Log.i("Error", "Cant show graph");
		}
	}
	
	/**
	 * Returns to the previous screen through the default handling. No ad is shown here.
	 */
	@Override
	public void onBackPressed()
	{	
			super.onBackPressed();
			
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
	 * Returns true only when an active network exists and reports connected-or-connecting,
	 * available and connected. A null NetworkInfo stops the check before any of the later calls.
	 */
	private boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return netInfo != null && netInfo.isConnectedOrConnecting()  && cm.getActiveNetworkInfo().isAvailable() 
	      && cm.getActiveNetworkInfo().isConnected() ;
	}
}
