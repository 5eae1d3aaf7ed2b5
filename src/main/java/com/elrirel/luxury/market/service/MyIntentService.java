/*
 * Handles each request on IntentService's single worker thread, one intent after another, which is
 * why the blocking geocode call is made directly. onHandleIntent reads the user position and
 * business address, asks geocode for coordinates and answers every non-null intent with one
 * broadcast carrying the caller's position, so replies can be matched to list rows.
 */
package com.elrirel.luxury.market.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.util.List;

/**
 * 首页商家距离计算 Service：按商家地址（businessName，限 cityName 城市）地理编码得到商家坐标，
 * 算出与用户位置（locationLatLng / locationLongitude）的直线距离（米），
 * 以广播 "com.elrirel.luxury.market.distance" 连同 position 发回首页。
 * 查不到坐标时也发广播（distance、latitude、longitude 为 0），首页据此继续请求下一条。
 */
public class MyIntentService extends IntentService {

    public static final String ACTION_DISTANCE = "com.elrirel.luxury.market.distance";
    private static final String TAG = "MyIntentService";

    public MyIntentService() {
        super("MyIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no request, so nothing is broadcast.
        if (intent == null) {
            return;
        }
        // Missing coordinates default to 0, so the distance is then measured from latitude 0,
        // longitude 0.
        double userLatitude = intent.getDoubleExtra("locationLatLng", 0);
        double userLongitude = intent.getDoubleExtra("locationLongitude", 0);
        int position = intent.getIntExtra("position", -1);
        String businessName = intent.getStringExtra("businessName");
        String cityName = intent.getStringExtra("cityName");

        Intent result = new Intent(ACTION_DISTANCE);
        // setPackage limits delivery to receivers in this app.
        result.setPackage(getPackageName());
        result.putExtra("position", position);

        LatLonPoint businessPoint = geocode(businessName, cityName);
        // Without coordinates the distance, latitude and longitude extras are left out, and the
        // receiver gets the defaults it asks for.
        if (businessPoint != null) {
            // distanceBetween writes the result in metres into distance[0].
            float[] distance = new float[1];
            Location.distanceBetween(userLatitude, userLongitude,
                    businessPoint.getLatitude(), businessPoint.getLongitude(), distance);
            result.putExtra("distance", distance[0]);
            result.putExtra("latitude", businessPoint.getLatitude());
            result.putExtra("longitude", businessPoint.getLongitude());
        }
        sendBroadcast(result);
    }

    /**
     * 同步地理编码，取第一个结果；地址为空、查询失败或无结果时返回 null。
     */
    private LatLonPoint geocode(String address, String city) {
        if (address == null || address.length() == 0) {
            return null;
        }
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            List<GeocodeAddress> addresses = geocodeSearch.getFromLocationName(new GeocodeQuery(address, city));
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getLatLonPoint();
            }
        } catch (AMapException e) {
            Log.w(TAG, "geocode failed: " + e.getErrorMessage());
        } catch (RuntimeException e) {
            Log.w(TAG, "geocode failed", e);
        }
        return null;
    }
}
