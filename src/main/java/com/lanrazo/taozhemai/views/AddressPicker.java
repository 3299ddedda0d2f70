/*
 * Builds a three-column province, city and area picker from the province.json asset and reports
 * the choice to a listener. The constructor reads and parses the asset, fills the name lists, then
 * builds the picker with the first entry of each column selected. The lists share indices:
 * cityNames.get(p) holds the city names of provinces.get(p), and areaNames.get(p).get(c) holds the
 * area names of that city. On confirm, the picker's selected indices go to onAddressSelected,
 * which looks up the names and calls the listener with the joined text and the three indices.
 */
package com.lanrazo.taozhemai.views;

import android.content.Context;
import android.view.View;

import utils.CommonUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.goods.JsonBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import chat.JsonAssetReader;

/**
 * Parsing catches any exception, prints it and returns what was parsed before it, so a bad asset
 * yields fewer or no provinces, and onAddressSelected then falls back to empty names. A city with
 * a null or empty area list gets a single empty area, so the third column always has one entry for
 * it. The constructor already builds the picker, so showAddressPicker reuses it and builds only
 * when pickerView is null; call buildPicker again to preselect other indices. For example, indices
 * 1, 0, 2 give provinces[1], cityNames[1][0] and areaNames[1][0][2], passed to CommonUtils.append
 * with a space between each.
 */
public class AddressPicker { public OptionsPickerView pickerView; public Context context; public List<JsonBean> provinces; public ArrayList<ArrayList<String>> cityNames; public ArrayList<ArrayList<ArrayList<String>>> areaNames; public OnChooseAddressListener listener; public AddressPicker(Context context, OnChooseAddressListener listener) { this.context = context; this.listener = listener; provinces = new ArrayList<>(); cityNames = new ArrayList<>(); areaNames = new ArrayList<>(); initCityJson(); buildPicker(0, 0, 0); } private void onAddressSelected(int provinceIndex, int cityIndex, int areaIndex, View v) { String province = provinces.size() > 0 ? provinces.get(provinceIndex).getPickerViewText() : ""; String city = (cityNames.size() > 0 && cityNames.get(provinceIndex).size() > 0) ? cityNames.get(provinceIndex).get(cityIndex) : ""; String area = (cityNames.size() > 0 && areaNames.get(provinceIndex).size() > 0 && areaNames.get(provinceIndex).get(cityIndex).size() > 0) ? areaNames.get(provinceIndex).get(cityIndex).get(areaIndex) : ""; listener.onChooseAddress(CommonUtils.append(province, " ", city, " ", area), provinceIndex, cityIndex, areaIndex); } public final void buildPicker(int provinceIndex, int cityIndex, int areaIndex) { pickerView = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> { onAddressSelected(options1, options2, options3, v); }).setTitleText("城市选择") .setTitleBgColor(context.getResources().getColor(R.color.color_bg_white)) .setBgColor(context.getResources().getColor(R.color.bg_color)) .setDividerColor(context.getResources().getColor(R.color.color_line)) .setTitleColor(context.getResources().getColor(R.color.color_text_color)) .setSubmitColor(context.getResources().getColor(R.color.color_select_color)) .setCancelColor(context.getResources().getColor(R.color.color_text_subtitle_color)) .setTextColorCenter(context.getResources().getColor(R.color.color_select_color)) .setTextColorOut(context.getResources().getColor(R.color.color_text_subtitle_color)) .setContentTextSize(20) .setSelectOptions(provinceIndex, cityIndex, areaIndex).build(); pickerView.setPicker(provinces, cityNames, areaNames); pickerView.setDialogOutSideCancelable(); } public final ArrayList<JsonBean> parseJsonBeans(String json) { ArrayList<JsonBean> addressBeanList = new ArrayList<>(); try { JSONArray data = new JSONArray(json); Gson gson = new Gson(); JSONObject object; for (int i = 0; i < data.length(); i++) { object = data.optJSONObject(i); JsonBean entity = gson.fromJson(object.toString(), JsonBean.class); addressBeanList.add(entity); } } catch (Exception e) { e.printStackTrace(); } return addressBeanList; } public void initCityJson() { JsonAssetReader reader = new JsonAssetReader(); String json = reader.getJson(context, "province.json"); provinces = parseJsonBeans(json); for (int i = 0; i < provinces.size(); i++) { ArrayList<String> city = new ArrayList<>(); ArrayList<ArrayList<String>> area = new ArrayList<>(); for (int j = 0; j < provinces.get(i).getCityList().size(); j++) { city.add(provinces.get(i).getCityList().get(j).getName()); ArrayList<String> areaListItem = new ArrayList<>(); if (provinces.get(i).getCityList().get(j).getArea() != null && provinces.get(i).getCityList().get(j).getArea().size() != 0) { areaListItem.addAll(provinces.get(i).getCityList().get(j).getArea()); } else { areaListItem.add(""); } area.add(areaListItem); } cityNames.add(city); areaNames.add(area); } } public void showAddressPicker() { if (pickerView == null) { buildPicker(0, 0, 0); } pickerView.show(); } public interface OnChooseAddressListener { void onChooseAddress(String address, int provinceIndex, int cityIndex, int areaIndex); } }
