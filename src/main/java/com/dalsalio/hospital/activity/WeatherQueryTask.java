/*
 * Background task that fetches weather text over HTTP and hands it to the grid homepage.
 * doInBackground passes its arguments to queryWeather, which maps the first one to a code with
 * CityCodes, formats that code into the grid's weatherUrl and returns the response body or null.
 * onPostExecute runs on the UI thread and either shows the weather or a toast.
 */
package com.dalsalio.hospital.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.dalsalio.zsyybz.util.CityCodes;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

final class WeatherQueryTask extends AsyncTask {

    WeatherQueryTask(HomepageActivityGrid homepageactivitygrid) {
        outer = homepageactivitygrid;
    }

    private String queryWeather(String as[]) {
        String s = as[0];
        String s2 = null;
        // A null or empty first argument skips the request and returns null, which leads to the
        // toast.
        if (s != null && !s.equals("")) {
            String s1 = String.format(outer.weatherUrl, new Object[]{
                CityCodes.getCityCode(as[0])
            });
            Log.i("me", (new StringBuilder()).append("\u5929\u6c14\u5730\u5740=").append(s1).toString());
            HttpGet httpget = new HttpGet(s1);
            BasicHttpParams basichttpparams = new BasicHttpParams();
            // The connect and read timeouts are both 10000 ms, so a stalled server ends in an
            // IOException and a null result rather than a hang.
            HttpConnectionParams.setConnectionTimeout(basichttpparams, 10000);
            HttpConnectionParams.setSoTimeout(basichttpparams, 10000);
            try {
                HttpResponse httpresponse = (new DefaultHttpClient(basichttpparams)).execute(httpget);
                // Only status 200 reads the body; any other status or an IOException leaves s2
                // null.
                if (httpresponse.getStatusLine().getStatusCode() == 200) {
                    s2 = EntityUtils.toString(httpresponse.getEntity());
                    Log.i("me", (new StringBuilder()).append("QueryWeatherTask:").append(s2).toString());
                }
            } catch (IOException ioexception) {
                Log.i("me", (new StringBuilder()).append("QueryWeatherTask:").append(ioexception.toString()).toString());
            }
        }
        return s2;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        // Runs off the UI thread; the arguments are cast to a String array and passed on to
        // queryWeather.
        return (queryWeather((String[]) aobj));
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        // A null or empty body shows a fixed toast message instead of calling showWeather.
        if (s != null && !s.equals(""))
            HomepageActivityGrid.showWeather(outer, s);
        else
            outer.showToast("\u672a\u83B7\u53D6\u5230\u5929\u6C14\u4FE1\u606F, \u8BF7\u7A0D\u5019\u518D\u8BD5...");
    }

    final HomepageActivityGrid outer;
}
