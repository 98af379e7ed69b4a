/*
 * Reads a JSON asset of provinces and their cities with Gson and builds two index-aligned arrays
 * from it: province names, and the city names of each province. The superclass reads these arrays
 * through the overridden getLeftItems and getAllItems. loadData must run before those getters
 * return anything useful; until then provinces is an empty array and provinceCities is null. Each
 * setupLists call clears the lists before refilling them, so calling loadData again rebuilds the
 * data rather than appending to it.
 */
package com.galbeto.youyue.fragment;

import android.content.Context;
import android.view.View;

import com.galbeto.youyue.bean.CityBean;
import com.galbeto.youyue.common.LogUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListFragment extends ProvinceFragmentTwo {
    private ArrayList<String> tempList = new ArrayList<String>();


    private Context context;

    /**
     * Null until setupLists has run; afterwards it has one row per entry in provinces.
     */
    String[][] provinceCities;
    private List<CityBean.ResultBean.ListBeanBean> provinceBeans;

    private Map<String, ArrayList<String>> provinceCityMap = new HashMap<String, ArrayList<String>>();
    private Map<String, ArrayList<String>> cityIndexMap = new HashMap<String, ArrayList<String>>();
    String[] provinces = new String[0];
    private List<String> provinceNames = new ArrayList<>();
    private String pickedCity;
    private ArrayList<ArrayList<String>> cityLists = new ArrayList<>();
    /**
     * The context is used only to open the asset in setupLists.
     */
    public CityListFragment(Context context) {
        this.context = context;
    }

    @Override
    public View initView() {
        return null;
    }

    /**
     * Reads the stream line by line and joins the lines with no separator, so line breaks are
     * dropped; whitespace between JSON tokens carries no meaning, so parsing is unaffected. On an
     * IOException it prints the trace and returns what was read so far, which may be empty.
     */
    private String readStream(InputStream is) {
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader br = new BufferedReader(isr);
        String result = "";
        try {
            String line = "";
            while ((line = br.readLine()) != null) {
                result += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Both the raw stream and the reader are closed in finally, so they are released
                // whether or not reading failed.
                is.close();
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    // 创建选择城市的滚轮左右的list结合
    private void setupLists() {
        // Clearing first makes a repeated loadData rebuild the lists instead of doubling every
        // province.
        cityIndexMap.clear();
        tempList.clear();
        provinceCityMap.clear();
        provinceNames.clear();
        cityLists.clear();
        try {
            // If the asset cannot be opened or read, the IOException is caught below and the lists
            // stay empty; provinces then becomes a length-0 array and provinceCities a length-0
            // array of rows.
            String city = readStream(context.getAssets().open("city_two.json"));

            Gson gson = new Gson();
            //通过Gson将Json格式的字符串转为JavaBean对象
            CityBean bean = gson.fromJson(city, CityBean.class);
            provinceBeans = bean.getResult().getListBean();

            LogUtils.log("选择城市==============", provinceBeans.toString()+"=============选择城市");
            if (bean != null) {
                List<CityBean.ResultBean.ListBeanBean> provinceItems = bean.getResult()
                        .getListBean();


                // provinceNames and cityLists grow together, one entry per province, so index i in
                // both refers to the same province.
                for (int i=0;i<provinceItems.size();i++){

                    provinceNames.add(provinceItems.get(i).getProvinceName());

                    ArrayList<String> list = new ArrayList<String>();
                    // City names are copied in the order the JSON lists them, so wheel positions
                    // follow the asset order.
                    for (int a = 0;a<provinceItems.get(i).getCities().size();a++){
                        //把城市名称加到arraylist
                        list.add(provinceItems.get(i).getCities().get(a).getCityName());
                    }
                    cityLists.add(list);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        ArrayList<String> provinceList = new ArrayList<String>();
        for (String name : provinceNames) {
            provinceList.add(name);
        }

        // provinces and provinceCities share indices: provinceCities[i] holds the cities of
        // province provinces[i]. For example, two provinces with 3 and 5 cities give provinces of
        // length 2, provinceCities[0] of length 3 and provinceCities[1] of length 5.
        provinces = provinceList.toArray(new String[provinceList.size()]);

        provinceCities=new String[provinceList.size()][];

        // This loop relies on cityLists having at least as many entries as provinceNames. The loop
        // above adds one entry to each per province.
        for (int i=0 ;i<provinceList.size();i++){
            ArrayList<String> arrayList= cityLists.get(i);

            provinceCities[i]=arrayList.toArray(new String[arrayList.size()]);
        }

    }

    @Override
    protected String[] getLeftItems() {
        // Returns the array built by the last setupLists call itself, not a copy.
        return provinces;
    }

    @Override
    protected String[][] getAllItems() {
        // Row i holds the cities of getLeftItems()[i]; it is null if loadData has not run.
        return provinceCities;
    }


    public void loadData() {

        setupLists();

    }

}
