/*
 * Fetches JSON over HTTP with the Apache client. makeHttpRequest sends a GET or a form-encoded
 * POST, reads the body as ISO-8859-1 text and parses it into a JSONObject. It returns an empty
 * object when the request, read or parse fails. getExtraGoldRate posts to a URL, reads a JSON
 * array and copies each element's integer rates and date into the static DataStore fields as
 * strings. The stream, text and object that makeHttpRequest uses are static, so all instances
 * share them.
 */
package testexternal.goldhttp;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	/**
	 * Static, so every JSONParser instance, and each overlapping call, works on the same stream,
	 * text and result object.
	 */
	static InputStream inputStream = null;
	static JSONObject jObj = null;
	static String json = "";
	public DataStore dataStore = new DataStore();

	JSONArray jsonArray = null;

	public JSONParser() {

	}

	/**
	 * For a method other than the two handled, no request is made, and an empty object is returned.
	 */
	public JSONObject makeHttpRequest(String url, String method,
			List<NameValuePair> params) {

		// Each call starts afresh, so a failed request or reply never gives an earlier call's result.
		inputStream = null;
		json = "";
		jObj = new JSONObject();

		// Making HTTP request

		try {

			// check for request method

			if (method == "POST") {

				// request method is POST

				DefaultHttpClient httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(url);

				// The params list becomes the URL-encoded form body; the GET branch below ignores
				// params.
				httpPost.setEntity(new UrlEncodedFormEntity(params));

				HttpResponse httpResponse = httpClient.execute(httpPost);

				HttpEntity httpEntity = httpResponse.getEntity();

				inputStream = httpEntity.getContent();

			} else if (method == "GET") {

				// request method is GET

				DefaultHttpClient httpClient = new DefaultHttpClient();

				HttpGet httpGet = new HttpGet(url);

				HttpResponse httpResponse = httpClient.execute(httpGet);

				HttpEntity httpEntity = httpResponse.getEntity();

				inputStream = httpEntity.getContent();

			}

		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();

		} catch (ClientProtocolException e2) {

			e2.printStackTrace();

		} catch (IOException e3) {

			e3.printStackTrace();

		}

		// When the request failed, inputStream is null. The error is only logged, and json stays
		// empty.
		try {

			// Decodes as ISO-8859-1 with an 8-character buffer, appending a newline after each
			// line read.
			BufferedReader reader = new BufferedReader(new InputStreamReader(

			inputStream, "iso-8859-1"), 8);

			StringBuilder sb = new StringBuilder();

			String line = null;

			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");

			}

			inputStream.close();

			json = sb.toString();

		} catch (Exception e) {

			Log.e("Buffer Error", "Error converting result " + e.toString());

		}

		// On a parse failure, this returns the empty object.
		try {

			jObj = new JSONObject(json);

		} catch (JSONException je) {

			Log.e("JSON Parser", "Error parsing data " + je.toString());

		}

		// The returned object is the static jObj, which the next call replaces.
		return jObj;

	}

	/**
	 * Sends a POST with no body, then fills DataStore. Exceptions from each stage are logged and
	 * never reach the caller.
	 */
	public void getExtraGoldRate(String url) {

      // Cleared first, so that a failed load leaves del_22 null, gMenu's sign that no rates came.
      dataStore.del_22 = null;
      String result = null;
      
      InputStream is = null;
      
      try {
          DefaultHttpClient httpClient = new DefaultHttpClient();
          HttpPost httpPost = new HttpPost(url);
			HttpResponse response = httpClient.execute(httpPost);
           HttpEntity entity = response.getEntity();
           is = entity.getContent();
           }
           catch(Exception e){
		      Log.e("log_tag", "Error in http Connection" + e.toString());
	            }

		// convert response to string
	try{
      // If the request failed, is is null, so building the reader throws and control lands in the
      // catch below.
      BufferedReader reader = new BufferedReader(new InputStreamReader(

				is, "iso-8859-1"), 8);

	     StringBuilder sb = new StringBuilder();

	     String line = null;

	     while ((line = reader.readLine()) != null) {

			sb.append(line + "\n");

	     }

	     is.close();

	     result = sb.toString();

	     } catch (Exception e) {

	Log.e("log_tag", "error converting result" + e.toString());
	// An empty string makes the JSONArray parse below fail, so the other DataStore fields keep
	// their earlier values.
	result = "";

  }

// parse json data
	try {
     JSONArray jArray = new JSONArray(result);
	 // Every element overwrites the same fields, so with several elements the last one wins. An
	 // empty array changes nothing and leaves del_22 null.
	 for (int i = 0; i < jArray.length(); i++) {

	// Each getInt below throws JSONException on a missing key or a value that cannot be read as an
	// int. The catch then ends the whole loop, so fields assigned earlier keep their new values
	// and later ones keep their old.
	JSONObject json_data = jArray.getJSONObject(i);
    
    Log.i("My Data", ""+json_data.toString()); 
         // The key here is "ah_22" while the field is ahm_22; likewise ahm_24 reads "ah_24", and
         // the other keys match their field names.
         dataStore.ahm_22 ="" + json_data.getInt("ah_22");
         dataStore.ahm_24 ="" + json_data.getInt("ah_24");
         dataStore.ban_22 ="" + json_data.getInt("ban_22");
         dataStore.ban_24 ="" + json_data.getInt("ban_24");
         dataStore.cal_22 ="" + json_data.getInt("cal_22");
         dataStore.cal_24 ="" + json_data.getInt("cal_24");
         dataStore.chn_22 ="" + json_data.getInt("chn_22");
         dataStore.chn_24 ="" + json_data.getInt("chn_24");
         dataStore.del_22 ="" + json_data.getInt("del_22");
         dataStore.del_24 ="" + json_data.getInt("del_24");
         dataStore.hyd_22 ="" + json_data.getInt("hyd_22");
         dataStore.hyd_24 ="" + json_data.getInt("hyd_24");
         dataStore.jai_22 ="" + json_data.getInt("jai_22");
         dataStore.jai_24 ="" + json_data.getInt("jai_24");
         dataStore.koc_22 ="" + json_data.getInt("koc_22");
         dataStore.koc_24 ="" + json_data.getInt("koc_24");
         dataStore.mad_22 ="" + json_data.getInt("mad_22");
         dataStore.mad_24 ="" + json_data.getInt("mad_24");
         dataStore.mum_22 ="" + json_data.getInt("mum_22");
         dataStore.mum_24 ="" + json_data.getInt("mum_24");
         dataStore.pun_22 ="" + json_data.getInt("pun_22");
         dataStore.pun_24 ="" + json_data.getInt("pun_24");
         dataStore.tri_22 ="" + json_data.getInt("tri_22");
         dataStore.tri_24 ="" + json_data.getInt("tri_24");
         dataStore.tvd_22 ="" + json_data.getInt("tvd_22");
         dataStore.tvd_24 ="" + json_data.getInt("tvd_24");
         dataStore.vij_22 ="" + json_data.getInt("vij_22");
         dataStore.vij_24 ="" + json_data.getInt("vij_24");
         dataStore.vis_22 ="" + json_data.getInt("vis_22");
         dataStore.vis_24 ="" + json_data.getInt("vis_24");
         // date is read with getString, so it keeps the reply's own text.
         dataStore.Date ="" + json_data.getString("date");
		   }
		}

			catch (Exception e) {
				// Parse failures are only logged, and nothing tells the caller which fields were
				// updated.
				Log.e("log_tag", "Error Parsing Data" + e.toString());
         }
	}
}
