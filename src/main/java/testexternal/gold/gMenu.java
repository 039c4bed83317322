/*
 * Shows gold rates for a fixed list of cities and opens a chart screen for the city the user taps,
 * doing all network work on worker threads. In onCreate, a working connection starts MyGoldThraed,
 * which fetches the menu rates and then, on the main thread, fills the list through getMenuData
 * and setGoldRateList from DataStore. A tap runs MyThraed, whose worker calls setChart to load
 * that city's chart series into ChartDataStore, and the month range into ChartMonth when none is
 * set, before opening the activity class named after the city. The worker and main threads
 * coordinate through the loadedFlag and gloadedFlag fields: workers set them and the posted steps
 * reset them.
 */
package testexternal.gold;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import testexternal.goldhttp.ChartDataStore;
import testexternal.goldhttp.ChartMonth;
import testexternal.goldhttp.ConnectionDetector;
import testexternal.goldhttp.DataStore;
import testexternal.goldhttp.JSONParser;

public class gMenu extends Activity {

	private ListView menuListView;
	private CustomMenuAdapter menuAdapter;

	/**
	 * Order matters: a row's position indexes this array in the click handler and picks the case
	 * in setChart, and each name must match a City constant and an activity class in this package.
	 * For example, position 1 gives Mumbai, sends mumbai to the chart request and opens
	 * testexternal.gold.Mumbai.
	 */
	private String[] Listmenu = { "Delhi", "Mumbai", "Calcutta", "Chennai",
			"Bangalore", "Hyderabad", "Pune", "Jaipur", "Ahmedabad", "Madurai",
			"Kochi", "Trichy", "Trivandrum", "Vishakapatnam", "Vijayawada" };

	/**
	 * Shared by both parse methods; each request overwrites it with the data array of the latest
	 * response.
	 */
	private JSONArray jsonArray = null;

	/**
	 * Kept between calls, so a later response with fewer than thirty entries leaves month at its
	 * earlier value.
	 */
	private String month = "";
	private String monthnext = "";

	/**
	 * Only logged; nothing shown here changes it.
	 */
	private static int progress = 0;
	/**
	 * Created along with the activity on the main thread, so runnables posted to it run there and
	 * may change views.
	 */
	private Handler handler = new Handler();
	private ProgressBar progressBar;
	/**
	 * Set true by setChart on the chart worker and reset by the posted step, so the next tap waits
	 * for its own load.
	 */
	private Boolean loadedFlag = false;

	private RelativeLayout advLayout;
	private AdView advt;

	private Handler ghandler = new Handler();
	/**
	 * Menu counterpart of loadedFlag, set by getGoldRateData and reset once the list is filled.
	 */
	private Boolean gloadedFlag = false;
	/**
	 * Chooses the branch of the posted menu step; true leads to the DataStore check.
	 */
	private Boolean ginternetFlag = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gmenu);
		
		progressBar = (ProgressBar) findViewById(R.id.myProgress);
		
		advLayout = (RelativeLayout) findViewById(R.id.advlayout);
		advt = (AdView) findViewById(R.id.advt);
		

		menuListView = (ListView) findViewById(R.id.menulist);
		
		// The ad view is shown only when a network is up; without one it is set to GONE so it
		// takes no space in the layout.
		if (isOnline()) {

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023")
					.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893")
					.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7")
					.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F")
					.addTestDevice("613425D4820D7A9F7A2DDF60F709D888")
					.build();
			advt.loadAd(adRequest);

			advt.setVisibility(View.VISIBLE);
			Log.i("net ", "Avalable");
		} else {
			Log.i("net ", "Not Avalable");
			advt.setVisibility(View.GONE);
		}

		// The tapped position is used both as the index into Listmenu and as the case chosen in
		// setChart.
		menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Log.i("city click  " + position, "" + Listmenu[position]);
				MyThraed(position, Listmenu[position]);
			}
		});
		// When this fails, TestConnection has already switched to the gstop layout and queued the
		// alert, so the menu load never starts.
		if (TestConnection()) {
			advLayout.setVisibility(View.VISIBLE);
			MyGoldThraed();

		}
		// Checks connectivity again after the menu thread has started and repeats the same ad
		// request.
		if (isOnline()) {

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("DCAF78B2CE47C7139F7A17319FF14023")
					.addTestDevice("F2E2197159EDA00D7EE0F7BC66340893")
					.addTestDevice("3EB2BBE0EC31342D58526894ED855AC7")
					.addTestDevice("9D7AB3F47C8B4E4A0DEAF564686C5B4F")
					.addTestDevice("613425D4820D7A9F7A2DDF60F709D888")
					.build();
			advt.loadAd(adRequest);

			advt.setVisibility(View.VISIBLE);
			Log.i("net ", "Avalable");
		} else {
			Log.i("net ", "Not Avalable");
			advt.setVisibility(View.GONE);
		}

	}

	/**
	 * Called on the main thread after the menu load, so it reads whatever DataStore holds at that
	 * moment.
	 */
	private ArrayList<MenuDataModel> getMenuData() {

		ArrayList<MenuDataModel> models = new ArrayList<MenuDataModel>();
		// One row per Listmenu entry, each filled from DataStore values.
		for (int i = 0; i < Listmenu.length; i++) {

			MenuDataModel model = setGoldRateList(Listmenu[i]);
			models.add(model);
		}
		return models;

	}

	/**
	 * When there is no connection, this replaces the whole screen with the gstop layout and shows
	 * the alert whose OK button closes the activity. The loading thread calls it too, so the screen
	 * is changed on the main thread.
	 */
	private Boolean TestConnection() {

		// Connectivity here is judged by ConnectionDetector, not by isOnline, which asks
		// ConnectivityManager directly.
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		// Check if Internet present
		if (!cd.isConnectingToInternet()) {
			runOnUiThread(new Runnable() {
				public void run() {
					setContentView(R.layout.gstop);
					ShowAlert("Network problem", "Check your internet connection");
				}
			});
			return false;
		}
		return true;

	}

	/**
	 * The only button, OK, finishes the activity, so each alert raised here closes the menu screen
	 * once the user confirms it.
	 */
	protected void ShowAlert(String title, String content) {

		AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
		alert_box.setTitle(title);
		alert_box.setMessage(content);
		alert_box.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				finish();
				return;
			}
		});
		alert_box.show();
	}

	/**
	 * Returns true at once; the real result arrives later through the posted step. The worker
	 * calls setChart until loadedFlag is true, which for positions 0 to 14 happens after a single
	 * pass, then hands over to the main thread.
	 */
	private Boolean MyThraed(final int position, final String className) {
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				while (loadedFlag != true) {
					doSomeWork();
					Log.i("int run ", "loaded flag");
				}

				handler.post(new Runnable() {

					public void run() {
						Log.i("run ", "" + progress);
						// Reset before either branch so that a later tap loops again instead of
						// seeing the old true.
						loadedFlag = false;
						// A city whose chart did not load gets the network alert instead of its screen.
						if (ChartDataStore.getChartDate() == null) {
							progressBar.setVisibility(View.INVISIBLE);
							ShowAlert("Network problem", "Check your internet connection");
							return;
						}
						// The screen to open is found by name: tapping Chennai loads
						// testexternal.gold.Chennai. If no such class exists, ErrorStop opens and
						// this screen finishes.
						Class<?> clazz = null;
						try {
							clazz = Class
									.forName("testexternal.gold." + className);
							Intent go = new Intent(getApplicationContext(),
									clazz);
							startActivity(go);
							progressBar.setVisibility(View.INVISIBLE);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
							Intent go = new Intent(getApplicationContext(),
									ErrorStop.class);
							startActivity(go);
							finish();
						}

					}
				});
			}

			private void doSomeWork() {

				setChart(position);

				Log.i("dosome work", "do some work");
			}
		}).start();
		return true;
	}

	/**
	 * Posts the params and reads only the month field of entries 0 and 29. With thirty entries
	 * whose first month is A and thirtieth is B, ChartMonth.month becomes "B --> A". A
	 * JSONException leaves ChartMonth.month unchanged, because it is assigned only after the loop.
	 */
	private void getMonthsforChart(String url, List<NameValuePair> params) {
		JSONParser jParser = new JSONParser();

		JSONObject json = jParser.makeHttpRequest(url, "POST", params);
		try {
			jsonArray = json.getJSONArray("data");

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject c = jsonArray.getJSONObject(i);

				// the first and the thirtieth entry give the chart's month range
				if (i == 29) {

					month = c.getString("month");
				}
				if (i == 0) {

					monthnext = c.getString("month");
				}

			}

			ChartMonth.month = month + " --> " + monthnext;

			Log.i("month : " + month, "monthnext : " + monthnext);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads date, karat_22 and karat_24 from each entry of the data array, then stores them in
	 * ChartDataStore in reverse order. A JSONException partway through skips all four setters.
	 */
	private void getGoldRateforChart(String url, List<NameValuePair> params) {
		JSONParser jParser = new JSONParser();

		JSONObject json = jParser.makeHttpRequest(url, "POST", params);
		try {
			jsonArray = json.getJSONArray("data");
			String[] date = new String[jsonArray.length()];
			int[] count = new int[jsonArray.length()];
			int[] karat_22 = new int[jsonArray.length()];
			int[] karat_24 = new int[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject c = jsonArray.getJSONObject(i);
				date[i] = c.getString("date");
				// Positions start at 1, so three entries give count 1, 2, 3; this array is stored
				// as is, not reversed.
				count[i] = (i + 1);
				karat_22[i] = c.getInt("karat_22");
				karat_24[i] = c.getInt("karat_24");
				Log.i(count[i] + "   " + date[i], "22 : " + karat_22[i]
						+ " 24 : " + karat_24[i]);

			}
			// Reverses the series: response dates d1, d2, d3 become chart dates d3, d2, d1 with
			// karat values following the same order, while count stays 1, 2, 3.
			String[] date_reverse = new String[date.length];
			int[] karat_22_reverse = new int[karat_22.length];
			int[] karat_24_reverse = new int[karat_24.length];

			int j = 0;
			for (int i = count.length - 1; i >= 0; i--) {

				date_reverse[j] = date[i];
				karat_22_reverse[j] = karat_22[i];
				karat_24_reverse[j] = karat_24[i];
				j++;
			}

			ChartDataStore.setChartDate(date_reverse);
			ChartDataStore.setChartCount(count);
			ChartDataStore.setChartKarat_22(karat_22_reverse);
			ChartDataStore.setChartKarat_24(karat_24_reverse);

		} catch (JSONException e) {
			e.printStackTrace();
			// No earlier city's chart is left to be shown as this city's.
			new ChartDataStore().setnullData();
		}

	}

	/**
	 * The month range is always taken from Delhi's data, whichever city was tapped.
	 */
	private void setMonthTag() {

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("city", "delhi"));
		getMonthsforChart("http://gold-rates.example/android_gold/chart_data.php",
				params);

	}

	/**
	 * City.valueOf needs the exact constant name and throws IllegalArgumentException for any other
	 * string, so Listmenu and City must stay in step. Each rate is joined to an empty string, so a
	 * null value such as an unloaded del_22 shows as the text null.
	 */
	private MenuDataModel setGoldRateList(String city) {

		MenuDataModel model = new MenuDataModel();
		City cityVal = City.valueOf(city);
		switch (cityVal) {
		case Delhi:

			model.setCity(city);
			model.setCarat22("" + DataStore.del_22);
			model.setCarat24("" + DataStore.del_24);

			break;

		case Mumbai:
			model.setCity(city);
			model.setCarat22("" + DataStore.mum_22);
			model.setCarat24("" + DataStore.mum_24);
			break;

		case Calcutta:
			model.setCity(city);
			model.setCarat22("" + DataStore.cal_22);
			model.setCarat24("" + DataStore.cal_24);
			break;

		case Chennai:
			model.setCity(city);
			model.setCarat22("" + DataStore.chn_22);
			model.setCarat24("" + DataStore.chn_24);
			break;

		case Bangalore:
			model.setCity(city);
			model.setCarat22("" + DataStore.ban_22);
			model.setCarat24("" + DataStore.ban_24);
			break;

		case Hyderabad:
			model.setCity(city);
			model.setCarat22("" + DataStore.hyd_22);
			model.setCarat24("" + DataStore.hyd_24);
			break;

		case Pune:
			model.setCity(city);
			model.setCarat22("" + DataStore.pun_22);
			model.setCarat24("" + DataStore.pun_24);
			break;

		case Jaipur:
			model.setCity(city);
			model.setCarat22("" + DataStore.jai_22);
			model.setCarat24("" + DataStore.jai_24);
			break;

		case Ahmedabad:
			model.setCity(city);
			model.setCarat22("" + DataStore.ahm_22);
			model.setCarat24("" + DataStore.ahm_24);
			break;

		case Madurai:
			model.setCity(city);
			model.setCarat22("" + DataStore.mad_22);
			model.setCarat24("" + DataStore.mad_24);
			break;

		case Kochi:
			model.setCity(city);
			model.setCarat22("" + DataStore.koc_22);
			model.setCarat24("" + DataStore.koc_24);

			break;

		case Trichy:
			model.setCity(city);
			model.setCarat22("" + DataStore.tri_22);
			model.setCarat24("" + DataStore.tri_24);
			break;

		case Trivandrum:
			model.setCity(city);
			model.setCarat22("" + DataStore.tvd_22);
			model.setCarat24("" + DataStore.tvd_24);
			break;

		case Vishakapatnam:
			model.setCity(city);
			model.setCarat22("" + DataStore.vis_22);
			model.setCarat24("" + DataStore.vis_24);
			break;

		case Vijayawada:
			model.setCity(city);
			model.setCarat22("" + DataStore.vij_22);
			model.setCarat24("" + DataStore.vij_24);
			break;

		default:
			model.setCity(city);
			model.setCarat22("" + DataStore.del_22);
			model.setCarat24("" + DataStore.del_24);
			break;
		}

		return model;
	}

	/**
	 * Each case differs only in the lower-case city sent as the city parameter; all use the same
	 * chart request. loadedFlag is set whether or not parsing succeeded, so the caller judges
	 * success by ChartDataStore.getChartDate afterwards.
	 */
	private Boolean setChart(int position) {

		String city = Listmenu[position];
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		switch (position) {
		case 0:
			params.add(new BasicNameValuePair("city", "delhi"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 1:
			params.add(new BasicNameValuePair("city", "mumbai"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 2:
			params.add(new BasicNameValuePair("city", "calcutta"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 3:
			params.add(new BasicNameValuePair("city", "chennai"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 4:
			params.add(new BasicNameValuePair("city", "bangalore"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 5:
			params.add(new BasicNameValuePair("city", "hyderabad"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 6:
			params.add(new BasicNameValuePair("city", "pune"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 7:
			params.add(new BasicNameValuePair("city", "jaipur"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 8:
			params.add(new BasicNameValuePair("city", "ahmedabad"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 9:
			params.add(new BasicNameValuePair("city", "madurai"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 10:
			params.add(new BasicNameValuePair("city", "kochi"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 11:
			params.add(new BasicNameValuePair("city", "trichy"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 12:
			params.add(new BasicNameValuePair("city", "trivandrum"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 13:
			params.add(new BasicNameValuePair("city", "vishakapatnam"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		case 14:
			params.add(new BasicNameValuePair("city", "vijayawada"));
			getGoldRateforChart(
					"http://gold-rates.example/android_gold/chart_data.php",
					params);
			Log.i("city", "" + city);
			loadedFlag = true;
			break;
		default:
			ShowAlert("Network problem", "Check your internet connection");
			Log.i("Error : city", "" + city);
			break;
		}
		// Fetches the month range only while ChartMonth.month is null; once getMonthsforChart
		// assigns it, later taps skip this request.
		if (ChartMonth.month == null) {

			setMonthTag();
		}
		return loadedFlag;

	}

	/**
	 * Loads menu rates on a worker thread and then fills the list on the main thread. The loop
	 * repeats until getGoldRateData has run, which only happens while a connection is present; it
	 * ends without filling the list once the connection is lost.
	 */
	private Boolean MyGoldThraed() {
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {

			public void run() {

				// Each pass checks the connection here and again in gdoSomeWork; if the connection
				// drops between the two checks, the fetch is skipped and the next pass returns
				// through the first check.
				while (gloadedFlag != true) {
					// Once no connection is found, TestConnection switches to the gstop layout and
					// shows the alert, and the loading ends.
					if (!TestConnection()) {
						return;
					}
					if (gloadedFlag != true) {

						gdoSomeWork();
					}

				}

				ghandler.post(new Runnable() {

					public void run() {
						// DataStore.del_22 still being null after the fetch counts as a failed
						// load and raises the alert instead of filling the list.
						if (ginternetFlag) {
							progressBar.setVisibility(View.INVISIBLE);
							if (DataStore.del_22 == null) {
								ShowAlert("Network problem",
										"Check your internet connection");
							} else {
								gloadedFlag = false;
								// Built on the main thread because setAdapter changes a view;
								// getMenuData takes a fresh snapshot of the DataStore rates.
								menuAdapter = new CustomMenuAdapter(
										getApplicationContext(), getMenuData());
								menuListView.setAdapter(menuAdapter);
							}
						} else {
							progressBar.setVisibility(View.INVISIBLE);
							ShowAlert("Network problem",
									"Check your internet connection");
						}

					}
				});

			}

			// Called only from the loop above, on the worker thread.
			private void gdoSomeWork() {

				if (TestConnection()) {

					getGoldRateData();

				}
			}
		}).start();
		return true;

	}

	/**
	 * Marks the menu load done as soon as getExtraGoldRate returns, whatever it fetched; success
	 * is judged later by the null check on DataStore.del_22.
	 */
	public void getGoldRateData() {

		JSONParser parser = new JSONParser();
		parser.getExtraGoldRate("http://gold-rates.example/android_gold/menu_data.php");
		gloadedFlag = true;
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
	 * True only when an active network exists and reports itself connected or connecting,
	 * available and connected; with no active network, getActiveNetworkInfo returns null and the
	 * result is false.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()
				&& cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Constant names are spelled exactly as the Listmenu entries, because setGoldRateList converts
	 * each entry with valueOf.
	 */
	private enum City {
		Delhi, Mumbai, Calcutta, Chennai, Bangalore, Hyderabad, Pune, Jaipur, Ahmedabad, Madurai, Kochi, Trichy, Trivandrum, Vishakapatnam, Vijayawada
	}
}
