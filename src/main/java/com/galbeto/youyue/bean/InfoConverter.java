/*
 * Acts as a greenDAO property converter, writing the message list as JSON text on save and parsing
 * it back into DataBean objects on load, both with one shared Gson.
 */
package com.galbeto.youyue.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores SystemBean's rows in one column as a JSON array.
 */
public class InfoConverter implements PropertyConverter<List<DataBean>, String> {

    private final Gson gson = new Gson();

    @Override
    public List<DataBean> convertToEntityProperty(String databaseValue) {
        // The TypeToken subclass keeps the element type, so elements come back as DataBean and not
        // as generic maps.
        return gson.fromJson(databaseValue, new TypeToken<List<DataBean>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<DataBean> entityProperty) {
        return gson.toJson(entityProperty);
    }
}
