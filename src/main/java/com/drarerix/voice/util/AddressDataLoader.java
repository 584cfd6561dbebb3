/*
 * Loads address and city lists from JSON assets with the shared Gson instance and keeps them in
 * static fields for the life of the process. Hot cities and the full city list are parsed lazily
 * and cached. loadAreas rebuilds a three-level province, city and county tree into the provinces
 * list each time it runs. loadAll triggers all three loads in one call.
 */
package com.drarerix.voice.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.AddressData;
import com.drarerix.voice.data.City;
import com.drarerix.voice.data.CityData;
import com.drarerix.voice.data.CountyData;
import com.drarerix.voice.data.ProvinceData;

import java.util.ArrayList;
import java.util.List;

public class AddressDataLoader {
    private static ArrayList<City> cityList = new ArrayList<City>();
    private static ArrayList<CountyData> countyList = new ArrayList<CountyData>();
    private static List<ProvinceData> provinces = new ArrayList<ProvinceData>();

   /**
    * Runs the three loads in a fixed order. Hot cities and cities return early once cached, so a
    * repeat call only re-reads data through loadAreas.
    */
   public static void loadAll(){
       getHotCities();
       getCities();
       loadAreas();
   }

    /**
     * Copies the parsed AddressData tree level by level into fresh ProvinceData, City and
     * CountyData objects, keeping id, parentId and title at each level. Each province is appended
     * to provinces without clearing the list first.
     */
    public static void loadAreas() {
        String ds = AssetFileReader.readAssetBytes("areaa.json");
        ArrayList<AddressData> list2 = AppServices.gson2.fromJson(ds, new TypeToken<List<AddressData>>(){}.getType());
        for (int i = 0; i < list2.size(); i++) {

            ProvinceData provinceData = new ProvinceData();
            provinceData.id = list2.get(i).id;
            provinceData.parentId = list2.get(i).parentId;
            provinceData.title = list2.get(i).title;
            provinceData.children = new ArrayList<>();

            //最外层数组数据录入
            for (int j=0;j<list2.get(i).children.size();j++){
                City city = new City();
                city.id = list2.get(i).children.get(j).id;
                city.parentId = list2.get(i).children.get(j).parentId;
                city.title = list2.get(i).children.get(j).title;
                city.children = new ArrayList<>();
                provinceData.children.add(city);
                // 第二层数据录入
                List<CountyData> countyDatas = new ArrayList<>();

                // A city whose children are null or empty still gets one blank CountyData, so
                // every City in the tree has at least one county entry. For example, a city with
                // no districts ends up with a children list of size 1.
                if(list2.get(i).children.get(j).children !=null && list2.get(i).children.get(j).children.size() !=0){
                    for (int c=0;c<list2.get(i).children.get(j).children.size();c++){
                        CountyData countyData = new CountyData();
                        countyData.id = list2.get(i).children.get(j).children.get(c).id;
                        countyData.parentId = list2.get(i).children.get(j).children.get(c).parentId;
                        countyData.title = list2.get(i).children.get(j).children.get(c).title;
                        city.children.add(countyData);
                    }
                }else{
                    city.children.add(new CountyData());
                }
            }

            provinces.add(provinceData);
        }
    }

    private static ArrayList<CityData> hotCities;
    private static String hotCityJson;
    /**
     * Returns the cached list once it has been parsed. If the asset text is empty, the field stays
     * null and the next call reads the file again.
     */
    public static ArrayList<CityData> getHotCities() {
        if (hotCities != null) {
            return hotCities;
        }

        hotCityJson = AssetFileReader.readAssetText("hotCity.json");
        if (!TextUtils.isEmpty(hotCityJson)) {
            hotCities = AppServices.gson2.fromJson(hotCityJson, new TypeToken<List<CityData>>(){}.getType());
        }

        return hotCities;
    }

    private static ArrayList<CityData> cities;
    private static String cityJson;
    /**
     * Uses the same lazy caching as getHotCities, reading City.json instead.
     */
    public static ArrayList<CityData> getCities() {
        if (cities != null) {
            return cities;
        }

        cityJson = AssetFileReader.readAssetText("City.json");
        if (!TextUtils.isEmpty(cityJson)) {
            cities = AppServices.gson2.fromJson(cityJson, new TypeToken<List<CityData>>(){}.getType());
        }
        return cities;
    }
}
