package testexternal.silverhttp;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import testexternal.goldhttp.JSONParser;

/**
 * JSONParser for the silver server: makeHttpRequest is shared, and getExtraGoldRate fills
 * sDataStore with the silver rates instead of DataStore.
 */
public class sJSONParser extends JSONParser {

	/**
	 * Posts to url with no body, expects a JSON array, and copies each element's rates into the
	 * static sDataStore fields. On any failure the fields keep their earlier values.
	 */
	@Override
	public void getExtraGoldRate(String url) {
		try {
			// A POST with no body; the server's answer does not depend on a city.
			HttpResponse response = new DefaultHttpClient().execute(new HttpPost(url));
			// The body is decoded as ISO-8859-1 whatever the response declares.
			JSONArray jArray = new JSONArray(EntityUtils.toString(response.getEntity(), "iso-8859-1"));
			// Each element overwrites every field, so with several elements the last one's rates
			// win.
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				// getInt also accepts numeric strings, so "45000" and 45000 both end up as the
				// text "45000".
				sDataStore.mum_1kg = "" + json_data.getInt("mum_1kg");
				sDataStore.del_1kg = "" + json_data.getInt("del_1kg");
				sDataStore.hyd_1kg = "" + json_data.getInt("hyd_1kg");
				sDataStore.ban_1kg = "" + json_data.getInt("ban_1kg");
				sDataStore.chn_1kg = "" + json_data.getInt("chn_1kg");
				sDataStore.cal_1kg = "" + json_data.getInt("cal_1kg");
				sDataStore.mum_10g = "" + json_data.getInt("mum_10g");
				sDataStore.del_10g = "" + json_data.getInt("del_10g");
				sDataStore.hyd_10g = "" + json_data.getInt("hyd_10g");
				sDataStore.ban_10g = "" + json_data.getInt("ban_10g");
				sDataStore.chn_10g = "" + json_data.getInt("chn_10g");
				sDataStore.cal_10g = "" + json_data.getInt("cal_10g");
				sDataStore.Date = json_data.getString("date");
			}
		} catch (Exception e) {
			// A key missing partway through stops here, after the fields above it in that element
			// are already written.
			Log.e("log_tag", "Error in silver rates " + e.toString());
		}
	}
}
