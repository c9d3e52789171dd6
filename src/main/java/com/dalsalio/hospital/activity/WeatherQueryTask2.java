/*
 * Fetches weather text for a city in the background and passes it to the homepage. doInBackground
 * builds the URL from weatherUrl and the city's code, sends a GET and returns the body.
 * onPostExecute then shows it through showWeather or shows a retry toast.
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

final class WeatherQueryTask2 extends AsyncTask {
    final HomepageActivityList activity;

    WeatherQueryTask2(HomepageActivityList activity) {
        this.activity = activity;
    }

    private String queryWeather(String... cities) {
        // Only the first argument is used. A null or empty city returns null without any network
        // call.
        String city = cities[0];
        Object result = null;
        if (city != null && !city.equals("")) {
            String url = String.format(this.activity.weatherUrl, CityCodes.getCityCode(city));
            Log.i("me", "天气地址=" + url);
            HttpGet get = new HttpGet(url);
            BasicHttpParams params = new BasicHttpParams();
            // Connecting and waiting for data each give up after 10000 ms, which is ten seconds.
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            DefaultHttpClient client = new DefaultHttpClient(params);

            try {
                HttpResponse response = client.execute(get);
                // Only status 200 yields a body. Any other status, or a logged IOException, falls
                // through to the null result.
                if (response.getStatusLine().getStatusCode() == 200) {
                    String body = EntityUtils.toString(response.getEntity());
                    Log.i("me", "QueryWeatherTask:" + body);
                    return body;
                }
            } catch (IOException e) {
                Log.i("me", "QueryWeatherTask:" + e.toString());
            }

            return (String) result;
        } else {
            return (String) result;
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.queryWeather((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object value) {
        // onPostExecute runs on the main thread after doInBackground returns, so the result
        // reaches the views from there.
        String weather = (String) value;
        // Null and empty results both show the retry toast instead of showing the weather.
        if (weather != null && !weather.equals("")) {
            HomepageActivityList.showWeather(this.activity, weather);
        } else {
            this.activity.showToast("未获取到天气信息, 请稍候再试...");
        }
    }
}
