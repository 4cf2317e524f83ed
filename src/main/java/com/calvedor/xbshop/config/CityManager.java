/*
 * Holds the current city as static state shared across the app, and builds a fixed city index once
 * in the static initializer. Each CITIES row is registered in cityNames and under its initial, and
 * the first HOT_CITIES rows also become hot cities. startLocating wraps the caller's listener, so
 * every located city passes through onCityLocated first.
 */
package com.calvedor.xbshop.config;

import com.DalbeTo.Algorithm.JKConvert;
import com.android.locator.client.LocationClient;
import com.android.locator.client.OnLocationListener;
import com.calvedor.xbshop.bean.XBAreaIndex;
import com.calvedor.xbshop.bean.XBAreaItem;

import java.util.ArrayList;

/**
 * The city the lists are for. currentCity is the city's display name, currentCityCode its code; a city
 * chosen by hand replaces both. In cityData an XBAreaItem keeps the display name in cityName and the
 * city code in cityCode; cityNames maps code to display name, hotCities holds the hot cities and
 * citiesByLetter the cities under each initial A-Z (every initial has a list).
 */
public class CityManager {

    public static String currentCity = null;
    public static String currentCityCode = null;
    public static XBAreaIndex cityData = new XBAreaIndex();
    /**
     * Set once a city is located and never reset here, not even by stopLocating.
     */
    private static boolean located = false;

    /**
     * Each row is {code, display name, initial}. The initial must be a single capital letter from
     * A to Z, because citiesByLetter has only those keys.
     */
    private static final String[][] CITIES = {
        {"110100", "北京", "B"}, {"310100", "上海", "S"}, {"440100", "广州", "G"},
        {"440300", "深圳", "S"}, {"330100", "杭州", "H"}, {"510100", "成都", "C"},
        {"500100", "重庆", "C"}, {"320100", "南京", "N"}, {"420100", "武汉", "W"},
        {"610100", "西安", "X"}, {"530100", "昆明", "K"}, {"460200", "三亚", "S"}};

    /**
     * The first four rows of CITIES are the hot cities, so the table's order matters.
     */
    private static final int HOT_CITIES = 4;

    static
    {
        // Lists for all 26 initials are created first, so the lookups below never miss.
        for (char ch = 'A'; ch <= 'Z'; ch++)
        {
            cityData.citiesByLetter.put(String.valueOf(ch), new ArrayList<XBAreaItem>());
        }
        for (int i = 0; i < CITIES.length; i++)
        {
            cityData.cityNames.put(JKConvert.toInt(CITIES[i][0]), CITIES[i][1]);
            // Alphabetic entries use the initial as both group and groupId. For example, initial B
            // gives group "B" and groupId 66, the char's code.
            cityData.citiesByLetter.get(CITIES[i][2]).add(area(CITIES[i], CITIES[i][2], CITIES[i][2].charAt(0)));
            // Hot entries are extra copies with the group 热门城市 and groupId -1; the same city also
            // stays under its initial.
            if (i < HOT_CITIES)
                cityData.hotCities.add(area(CITIES[i], "热门城市", -1));
        }
    }

    private static XBAreaItem area(String[] city, String group, int groupId)
    {
        XBAreaItem item = new XBAreaItem();
        item.cityCode = city[0];
        item.cityName = city[1];
        item.group = group;
        item.groupId = groupId;
        return item;
    }

    public static String getCurrentCity()
    {
        return currentCity == null ? "" : currentCity;
    }

    public static String getCurrentCityCode()
    {
        return currentCityCode == null ? "" : currentCityCode;
    }

    /**
     * true once the location has given a city (the located-city row then shows it).
     */
    public static boolean isLocated()
    {
        return located;
    }

    /**
     * Starts taking the location's fixes. A located city (a city code, or a name the index does not
     * know) becomes the current city unless one was chosen by hand, then listener is told.
     */
    public static void startLocating(OnLocationListener listener)
    {
        LocationClient.getInstance().setOnLocationListener(new CityLocationListener(listener));
    }

    public static void stopLocating()
    {
        // Passing null detaches the wrapper; located and the current city stay as they are.
        LocationClient.getInstance().setOnLocationListener(null);
    }

    static void onCityLocated(String city)
    {
        // Marked located even when a city chosen earlier is kept.
        located = true;
        if (currentCity == null)
        {
            // A non-null currentCity is never overridden. Otherwise the located value goes into
            // currentCityCode unchanged, and currentCity becomes its name from cityNames, or the
            // value itself when nothing matches. For example, "440300" gives 深圳, the name stored
            // for that code above.
            currentCityCode = city;
            currentCity = cityData.cityNames.get(JKConvert.toInt(city), city);
        }
    }
}
