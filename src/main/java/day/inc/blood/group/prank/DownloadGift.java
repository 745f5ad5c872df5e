/*
 * Fetches the gift app list on a background thread. It posts the package id given as the first
 * argument to the gift endpoint and reads the JSON reply; when the success flag is 1, it turns
 * each app_list entry into a GiftData with its icon bitmap downloaded. Every network and parse
 * error is caught and dropped, and the task always returns null, so onPostExecute sets
 * MainActivity.gift_act to 1 whether or not any gift was loaded.
 */
package day.inc.blood.group.prank;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadGift extends AsyncTask<String, Void, Bitmap>{

	ArrayList<GiftData> arr_gift = new ArrayList<GiftData>();
	int success = 0;
	

   @Override
   protected void onPreExecute() {
       super.onPreExecute();
   }

   @Override
   protected Bitmap doInBackground(String... p_name) {

       String packege_n = p_name[0];
       
       String json_url = Constant.gift_link;
       HttpClient httpclient = new DefaultHttpClient();
       HttpPost httppost = new HttpPost(json_url);
       try {

           // Only the pid field is sent; the 3 is just the list's starting capacity.
           List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                   3);
           nameValuePairs.add(new BasicNameValuePair("pid", packege_n));
           httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

           HttpResponse response = httpclient.execute(httppost);
           String result = EntityUtils.toString(response.getEntity());

           JSONObject jsonObject = new JSONObject(result);

           // json success tag
    	   success = jsonObject.getInt("success");

           // A missing success key throws JSONException before this test, which leaves success at
           // 0; any value other than 1 skips the parsing.
           if (success == 1) {

               JSONArray json_app_list = jsonObject
                       .getJSONArray("app_list"); // JSON Array

               for (int i = 0; i < json_app_list.length(); i++) {
                   JSONObject json_app = json_app_list
                           .getJSONObject(i);
                   String app_name = json_app.getString("app_name");
                   String package_name = json_app.getString("package_name");
                   String app_icon = json_app.getString("icon_url");

                   GiftData gift_data = new GiftData();
                   gift_data.setApp_name(app_name);
                   gift_data.setPackage_name(package_name);
                   gift_data.setApp_icon(app_icon);
                   // Each icon is fetched in turn on this thread, and an IOException here ends the
                   // loop while keeping the entries already added.
                   InputStream icon_stream = new URL(app_icon).openStream();
                   Bitmap bitmap = BitmapFactory.decodeStream(icon_stream);
                   icon_stream.close();
                   gift_data.setBmp(bitmap);
                   
                   arr_gift.add(gift_data);
                   // This is called after every add rather than once after the loop, so the
                   // entries gathered before any failure have already been handed to GiftData.
                   GiftData.setArrGiftData(arr_gift);
                   

               }

           }
       } catch (ClientProtocolException e) {

       } catch (IOException e) {

       } catch (JSONException e) {

       }
       return null;
   }

   @Override
   protected void onPostExecute(Bitmap result) {
	   MainActivity.gift_act = 1;
   }
}
