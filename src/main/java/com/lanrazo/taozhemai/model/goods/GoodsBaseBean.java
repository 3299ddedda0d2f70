/*
 * Serializable record of one product with snake_case field names and no logic beyond getters and
 * setters, so it can pass through Java serialization, such as an Intent extra.
 */
package com.lanrazo.taozhemai.model.goods;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述： 商品
 */
public class GoodsBaseBean implements Serializable{

    private int category_pid;
    private String cover_pic;
    private String desc_str;
    private int id;
    /**
     * Kept as an int rather than a boolean; the meaning of its values is decided by callers.
     */
    private int is_recommend;
    private String name;
    /**
     * A float, so precision stops at about seven significant digits; for example, 1234567.89 is
     * held as 1234567.875.
     */
    private float price;
    private int sold_quantity;
    /**
     * Declared as ArrayList, which is Serializable, so the object stays serializable once these
     * lists are filled; each list stays null until its setter runs.
     */
    private ArrayList<String> banner;
    private ArrayList<String> desc_pic;
    private ArrayList<String> units;

    public ArrayList<String> getBanner() {
        return banner;
    }

    public int getCategory_pid() {
        return category_pid;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public ArrayList<String> getDesc_pic() {
        return desc_pic;
    }

    public String getDesc_str() {
        return desc_str;
    }

    public int getId() {
        return id;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getSold_quantity() {
        return sold_quantity;
    }

    public ArrayList<String> getUnits() {
        return units;
    }

    /**
     * Stores the caller's list itself, so later edits to that list change this product.
     */
    public void setBanner(ArrayList<String> banner) {
        this.banner = banner;
    }

    public void setCategory_pid(int category_pid) {
        this.category_pid = category_pid;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public void setDesc_pic(ArrayList<String> desc_pic) {
        this.desc_pic = desc_pic;
    }

    public void setDesc_str(String desc_str) {
        this.desc_str = desc_str;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSold_quantity(int sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public void setUnits(ArrayList<String> units) {
        this.units = units;
    }
}
