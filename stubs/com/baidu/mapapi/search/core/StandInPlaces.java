/*
 * Part of the Baidu map SDK stand-in (no counterpart in the SDK): without the map service, a city's
 * point is the "lon,lat" (CTVALUE1) of its row in the city table of the app's assets/fd.sqlite,
 * which SDKInitializer.initialize gives access to; a place in a city lies within about 10 km of the
 * city's point, derived from its name; distances are straight lines.
 */
package com.baidu.mapapi.search.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StandInPlaces {

    private static final double EARTH_RADIUS_M = 6371000.0;

    private static Context context;

    private StandInPlaces() {
    }

    /** The app whose city table gives the points (SDKInitializer.initialize). */
    public static void useCitiesOf(Context app) {
        context = app.getApplicationContext();
    }

    /**
     * The point of a city, by its name with or without 市 or 省 (a city before a province or a
     * district of that name); null for a name the table does not know or without a point.
     */
    public static LatLng cityPoint(String city) {
        if (context == null || city == null) {
            return null;
        }
        String name = city.trim();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(cityTable().getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select CTVALUE1 from city where CTVALUE in (?, ? || '市', ? || '省')"
                + " and CTVALUE1 like '%,%' order by CTCODE % 100 <> 0, CTCODE % 10000 = 0 limit 1",
                new String[] { name, name, name });
        String point = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        if (point == null) {
            return null;
        }
        String[] lonLat = point.split(",");
        return new LatLng(Double.parseDouble(lonLat[1]), Double.parseDouble(lonLat[0]));
    }

    /** A copy of the app's asset, which SQLite can open as a file. */
    private static File cityTable() {
        File file = new File(context.getCacheDir(), "standin-cities.sqlite");
        if (!file.exists()) {
            try {
                InputStream in = context.getAssets().open("fd.sqlite");
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException("no assets/fd.sqlite", e);
            }
        }
        return file;
    }

    /**
     * The point of a place in a city; the city's own name, or no name, gives the city's point;
     * null in a city without a point.
     */
    public static LatLng placePoint(String city, String place) {
        LatLng centre = cityPoint(city);
        if (centre == null || place == null || place.trim().length() == 0 || place.trim().equals(city == null ? null : city.trim())) {
            return centre;
        }
        int h = place.trim().hashCode();
        double dLat = (((h * 0x9E3779B1) >>> 8) % 2001 - 1000) / 10000.0;
        double dLon = (((h * 0x85EBCA6B) >>> 8) % 2001 - 1000) / 10000.0;
        return new LatLng(centre.latitude + dLat, centre.longitude + dLon);
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double s = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(s)));
    }
}
