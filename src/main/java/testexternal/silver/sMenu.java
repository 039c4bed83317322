package testexternal.silver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import testexternal.database.R;
import testexternal.gold.CustomMenuAdapter;
import testexternal.gold.MenuDataModel;
import testexternal.silverhttp.sChartDataStore;
import testexternal.silverhttp.sChartMonth;
import testexternal.silverhttp.sConnectionDetector;
import testexternal.silverhttp.sDataStore;
import testexternal.silverhttp.sJSONParser;

/**
 * The silver menu that sSplash opens once sDataStore is filled. It lists the silver cities that
 * have screens with their 10g and 1kg rates; a tap loads that city's chart into sChartDataStore
 * and sChartMonth on a worker thread, then opens the city's screen.
 */
public class sMenu extends Activity {

	/**
	 * Each entry's screen is the class at the same index of screens.
	 */
	private String[] Listmenu = { "Mumbai", "Pune", "Trichy", "Madurai" };
	/**
	 * Must stay the same length and order as Listmenu, because a tap's position indexes both
	 * arrays.
	 */
	private Class<?>[] screens = { sMumbai.class, sPune.class, sTrichy.class, sMadurai.class };

	/**
	 * Created with the activity on the main thread, so its posts run on the main looper.
	 */
	private Handler handler = new Handler();
	private AdView advt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gmenu);

		advt = (AdView) findViewById(R.id.advt);
		if (new sConnectionDetector(getApplicationContext()).isConnectingToInternet()) {
			advt.loadAd(new AdRequest.Builder().build());
		} else {
			advt.setVisibility(View.GONE);
		}

		// Mumbai has its own rates; the other screens show the del_ rates, as they read them.
		ArrayList<MenuDataModel> models = new ArrayList<MenuDataModel>();
		for (String city : Listmenu) {
			MenuDataModel model = new MenuDataModel();
			model.setCity(city);
			model.setCarat22(city.equals("Mumbai") ? sDataStore.mum_10g : sDataStore.del_10g);
			model.setCarat24(city.equals("Mumbai") ? sDataStore.mum_1kg : sDataStore.del_1kg);
			models.add(model);
		}
		ListView menuListView = (ListView) findViewById(R.id.menulist);
		menuListView.setAdapter(new CustomMenuAdapter(getApplicationContext(), models));
		menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The chart request is network I/O, which Android does not allow on the main
				// thread.
				new Thread(new Runnable() {
					public void run() {
						// The server's city key is lower case, e.g. "Mumbai" is sent as "mumbai".
						getSilverRateforChart(Listmenu[position].toLowerCase());
						// Starting the activity must run on the main thread. A city whose chart did
						// not load gets sErrorStop instead of its screen.
						handler.post(new Runnable() {
							public void run() {
								// Reads the store only after getSilverRateforChart has returned on
								// the worker thread.
								startActivity(new Intent(getApplicationContext(),
										sChartDataStore.getChartDate() == null ? sErrorStop.class : screens[position]));
							}
						});
					}
				}).start();
			}
		});
	}

	/**
	 * Stores the city's days oldest first, as gMenu does for gold: dates and rates are reversed,
	 * count stays 1..n. The month label runs from entry 29 to entry 0 of the server's answer.
	 */
	private void getSilverRateforChart(String city) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("city", city));
		JSONObject json = new sJSONParser().makeHttpRequest(
				"http://rates.example/android_gold/android_silver/chart_data.php", "POST", params);
		// No earlier city's chart is left to be shown as this city's.
		new sChartDataStore().setnullData();
		try {
			// A failed request gives an object without "data". That throws here, setnullData has
			// already cleared the store, and so the tap opens sErrorStop.
			JSONArray jsonArray = json.getJSONArray("data");
			int n = jsonArray.length();
			String[] date = new String[n];
			int[] count = new int[n];
			int[] silver_10g = new int[n];
			int[] silver_1kg = new int[n];
			for (int i = 0; i < n; i++) {
				// The server lists the newest day first. With n = 30, i = 0 reads entry 29 (the
				// oldest) and i = 29 reads entry 0; count runs 1..30.
				JSONObject c = jsonArray.getJSONObject(n - 1 - i);
				date[i] = c.getString("date");
				count[i] = i + 1;
				silver_10g[i] = c.getInt("silver_10g");
				silver_1kg[i] = c.getInt("silver_1kg");
			}
			sChartDataStore.setChartDate(date);
			sChartDataStore.setChartCount(count);
			// The 10g rates go in the Karat_22 slot and the 1kg rates in the Karat_24 slot; the
			// silver charts read them from there.
			sChartDataStore.setChartKarat_22(silver_10g);
			sChartDataStore.setChartKarat_24(silver_1kg);

			// Needs at least 30 entries. With fewer, the chart data above stays stored and month
			// is not set here.
			sChartMonth.month = jsonArray.getJSONObject(29).getString("month") + " --> "
					+ jsonArray.getJSONObject(0).getString("month");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
