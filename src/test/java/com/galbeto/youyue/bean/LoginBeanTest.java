/*
 * Round-trips a LoginBean with nested data, album and dynamic lists through Java serialization.
 * Every nested object it reaches has to be serializable, or writeObject throws.
 */
package com.galbeto.youyue.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;

/** Beans that no screen serializes today. */
public class LoginBeanTest {

    @Test
    public void loginBeanWithUserAndPhotosRoundTrips() throws Exception {
        LoginBean.DataBean data = new LoginBean.DataBean();
        data.setNickName("小明");
        LoginBean.DataBean.AlbumUrlBean album = new LoginBean.DataBean.AlbumUrlBean();
        album.setImgUrl("images/a.jpg");
        data.setAlbumUrl(Collections.singletonList(album));
        // A default-constructed entry only has to serialize without throwing. None of its fields
        // are checked.
        data.setDynamicUrl(Collections.singletonList(new LoginBean.DataBean.DynamicUrlBean()));
        LoginBean bean = new LoginBean();
        bean.setData(data);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(bean);
        // The bean read back is a separate object, so the asserts show that nested strings,
        // including non-ASCII text, survive the byte stream.
        LoginBean back = (LoginBean) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("小明", back.getData().getNickName());
        assertEquals("images/a.jpg", back.getData().getAlbumUrl().get(0).getImgUrl());
    }
}
