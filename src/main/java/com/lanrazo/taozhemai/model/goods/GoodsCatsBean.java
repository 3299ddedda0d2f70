/*
 * Holds a goods-category response: data is a list of GoodsCats, each with an int id and a name,
 * both read only through getters.
 */
package com.lanrazo.taozhemai.model.goods;

import com.lf.tempcore.tempResponse.TempResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 商品分类
 */
public class GoodsCatsBean extends TempResponse {

    private List<GoodsCats> data;

    public List<GoodsCats> getData() {
        return data;
    }

    public static class GoodsCats implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
