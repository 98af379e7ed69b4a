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

/**
 * Supplies a two-level picker from the bundled asset "city_two.json": province names for the left
 * wheel and each province's city names for the right wheel.
 */
public class CityListFragment extends ProvinceFragmentTwo {
    private ArrayList<String> tempList = new ArrayList<String>();;


    private Context context;

    String[][] f1c;
    private List<CityBean.ResultBean.ListBeanBean> provinceBeans;

    private Map<String, ArrayList<String>> provinceCityMap = new HashMap<String, ArrayList<String>>();
    private Map<String, ArrayList<String>> cityIndexMap = new HashMap<String, ArrayList<String>>();
    String[] f2a = new String[0];
    private List<String> cc = new ArrayList<>();
    private String pickedCity;
    private ArrayList<ArrayList<String>> cientt = new ArrayList<>();
    /**
     * The context is used only to open the asset file in setupLists.
     */
    public CityListFragment(Context context) {
        this.context = context;
    }

    @Override
    public View initView() {
        return null;
    }

    /**
     * Reads the whole stream into one string, dropping line breaks, which JSON parsing tolerates.
     * On an IOException, whatever was read so far is returned.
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
        cityIndexMap.clear();
        tempList.clear();
        provinceCityMap.clear();
        cc.clear();
        cientt.clear();
        try {
            String city = readStream(context.getAssets().open("city_two.json"));

            Gson gson = new Gson();
            //通过Gson将Json格式的字符串转为JavaBean对象
            CityBean bean = gson.fromJson(city, CityBean.class);
            provinceBeans = bean.getResult().getListBean();

            LogUtils.log("选择城市==============", provinceBeans.toString()+"=============选择城市");
            if (bean != null) {
                List<CityBean.ResultBean.ListBeanBean> achievementBeans = bean.getResult()
                        .getListBean();


                // cc and cientt grow together, one entry per province, so index i in both refers
                // to the same province.
                for (int i=0;i<achievementBeans.size();i++){

                    cc.add(achievementBeans.get(i).getProvinceName());

                    ArrayList<String> list = new ArrayList<String>();
                    for (int a = 0;a<achievementBeans.get(i).getCities().size();a++){
                        //把城市名称加到arraylist
                        String s = achievementBeans.get(i).getCities().get(a).getCityName();
                        list.add(s);
                    }
                    cientt.add(list);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        ArrayList<String> f1List1 = new ArrayList<String>();
        for (String ss : cc) {
            f1List1.add(ss);
        }

        // f2a and f1c share indices: f1c[i] holds the cities of province f2a[i]. For example, two
        // provinces with 3 and 5 cities give f2a of length 2, f1c[0] of length 3 and f1c[1] of
        // length 5.
        f2a = f1List1.toArray(new String[f1List1.size()]);

        f1c=new String[f1List1.size()][];

        // This loop relies on cientt having at least as many entries as cc. The loop above adds
        // one entry to each per province.
        for (int i=0 ;i<f1List1.size();i++){
            ArrayList<String> arrayList= cientt.get(i);
            String[] c=arrayList.toArray(new String[arrayList.size()]);

            f1c[i]=c;
        }

    }

    /**
     * Until loadData runs, this is the initial empty array.
     */
    @Override
    protected String[] getLeftItems() {
        return f2a;
    }

    /**
     * Until loadData runs, this is null.
     */
    @Override
    protected String[][] getAllItems() {
        return f1c;
    }


    public void loadData() {

        setupLists();

    }

}
