/*
 * Fetches weather text for a city name on a background thread and hands it to the index activity.
 * The activity shows it, or shows a toast asking to retry later when nothing came back.
 */
package com.dalsalio.hospital.activity;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import com.dalsalio.zsyybz.util.CityCodes;

/**
 * 请求网络天气数据
 */
final class WeatherQueryTask3 extends AsyncTask {
    final IndexActivity indexActivity;

    WeatherQueryTask3(IndexActivity activity) {
	indexActivity = activity;
    }

    /**
     * Returns null for a null or empty city, a non-200 status or an I/O error; otherwise it
     * returns the response body as a string.
     */
    private String loadWeather(String... params) {
        String weather = null;
        String cityName = params[0];
        if (cityName == null || cityName.equals("")) {
            return weather;
        }
        // The activity's weatherUrl is a format pattern; the city code looked up from the name is
        // put into it.
        String url = String.format(indexActivity.weatherUrl,
        	CityCodes.getCityCode(cityName));

        Log.i("me", "天气地址=" + url);
        HttpGet request = new HttpGet(url);
        HttpParams httpParameters = new BasicHttpParams();
        // Both connecting and reading give up after 10000 ms, and such a timeout lands in the
        // IOException branch.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
        HttpConnectionParams.setSoTimeout(httpParameters, 10000);
        HttpClient client = new DefaultHttpClient(httpParameters);
        try {
            HttpResponse response = client.execute(request);
            if (response.getStatusLine().getStatusCode() == 200) {
                weather = EntityUtils.toString(response.getEntity());
                Log.i("me", "QueryWeatherTask:" + weather);
            }
        } catch (IOException e) {
            weather = null;
            Log.i("me", "QueryWeatherTask:" + e.toString());
        }
        return weather;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The first execute argument is taken as the city name.
        return this.loadWeather((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        String content = (String) result;
        if (content == null || content.equals("")) {
            indexActivity.showToast("未获取到天气信息, 请稍候再试...");
        } else {
            indexActivity.showWeather(content);
        }
    }

}
