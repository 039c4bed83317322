package testexternal.silver;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.achartengine.GraphicalView;

import testexternal.database.R;
import testexternal.silverhttp.sAChartLineBar;
import testexternal.silverhttp.sChartDataStore;
import testexternal.silverhttp.sConnectionDetector;

/**
 * Full-screen silver chart for one weight. Which one is read from the static
 * sChartDataStore.getGraphViewType(), set by the caller before it starts this activity: true the
 * 1kg chart in biggraph24, false the 10g chart in biggraph22.
 */
public class sGraphicalIntent1 extends Activity {
	RelativeLayout layout22, layout24;
	private AdView advt;
	GraphicalView graphicalView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The gstop layout holds both biggraph22 and biggraph24 as well as the ad banner.
		setContentView(R.layout.gstop);

		sAChartLineBar aChartLineBar = new sAChartLineBar();

		layout22 = (RelativeLayout) findViewById(R.id.biggraph22);
		layout24 = (RelativeLayout) findViewById(R.id.biggraph24);

		advt = (AdView) findViewById(R.id.advt);
		// The banner is requested only while a network is up; otherwise it is hidden.
		if (new sConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
			advt.loadAd(new AdRequest.Builder().build());
		} else {
			advt.setVisibility(View.GONE);
		}

		// A null flag means no caller chose a weight, so nothing is drawn.
		if (sChartDataStore.getGraphViewType() != null) {
			// Unboxing is safe only because of the null check above.
			if (sChartDataStore.getGraphViewType() == true) {
				// Karat_24 holds the 1kg rates and Karat_22 the 10g rates, as sMenu stores them.
				graphicalView = aChartLineBar.openChart(getApplicationContext(),
						sChartDataStore.getChartDate(), sChartDataStore.getChartCount(),
						sChartDataStore.getChartKarat_24());
				layout24.addView(graphicalView);
				// INVISIBLE, not GONE, so the hidden layout keeps its space.
				layout22.setVisibility(View.INVISIBLE);
			} else {
				graphicalView = aChartLineBar.openChart10(getApplicationContext(),
						sChartDataStore.getChartDate(), sChartDataStore.getChartCount(),
						sChartDataStore.getChartKarat_22());
				layout22.addView(graphicalView);
				layout24.setVisibility(View.INVISIBLE);
			}
		}
	}
}
