/*
 * Mirrors the nesting of the city JSON: result, then listBean of provinces, each with a name and a
 * list of cities that carry a name and a code. Every class exposes only getters, so the parsed
 * tree is read-only, and any absent level stays null.
 */
package com.galbeto.youyue.bean;

import java.util.List;

/**
 * Provinces and their cities, read by Gson from the bundled assets city.json and city_two.json.
 */
public class CityBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ListBeanBean> listBean;

        public List<ListBeanBean> getListBean() {
            return listBean;
        }

        public static class ListBeanBean {

            private String provinceName;
            private List<CitiesBean> cities;

            public String getProvinceName() {
                return provinceName;
            }

            public List<CitiesBean> getCities() {
                return cities;
            }

            public static class CitiesBean {

                private String cityName;
                private String cityCode;

                public String getCityName() {
                    return cityName;
                }

                public String getCityCode() {
                    return cityCode;
                }
            }
        }
    }
}
