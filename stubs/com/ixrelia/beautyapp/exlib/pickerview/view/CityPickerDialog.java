/*
 * Stand-in for the pickerview library's CityPickerDialog (vendored under exlib.pickerview): a
 * bottom dialog with wheels for province, city and county (a wheel stays blank when the area above
 * has none) and cancel/confirm; confirm hands the chosen areas (null where blank) to the
 * onCityPickedListener. The wheels are the platform NumberPicker.
 */
package com.ixrelia.beautyapp.exlib.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixrelia.beautyapp.exlib.pickerview.bean.City;
import com.ixrelia.beautyapp.exlib.pickerview.bean.County;
import com.ixrelia.beautyapp.exlib.pickerview.bean.Province;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog {

    public interface onCityPickedListener {
        void onPicked(Province selectProvince, City selectCity, County selectCounty);
    }

    private final List<Province> provinces;
    private final NumberPicker provinceWheel, cityWheel, countyWheel;

    /**
     * The three areas after the list are the ones shown first; null starts at the first entry.
     */
    public CityPickerDialog(Context context, List<Province> provinces, Province selectProvince,
                            City selectCity, County selectCounty, final onCityPickedListener listener) {
        super(context);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPicked(province(), city(), county());
                }
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = wheel(wheels);
        cityWheel = wheel(wheels);
        countyWheel = wheel(wheels);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(0, 0);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(0);
            }
        });
        root.addView(wheels);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        fill(provinceWheel, names(this.provinces), Math.max(0, this.provinces.indexOf(selectProvince)));
        List<City> cities = province() == null ? null : province().getCities();
        fillCities(cities == null ? 0 : Math.max(0, cities.indexOf(selectCity)), 0);
        City city = city();
        fillCounties(city == null || city.getCounties() == null ? 0 : Math.max(0, city.getCounties().indexOf(selectCounty)));
    }

    private TextView button(String text, View.OnClickListener click) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(click);
        return button;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillCities(int cityIndex, int countyIndex) {
        Province province = province();
        List<City> cities = province == null ? null : province.getCities();
        fill(cityWheel, names(cities), cityIndex);
        fillCounties(countyIndex);
    }

    private void fillCounties(int countyIndex) {
        City city = city();
        fill(countyWheel, names(city == null ? null : city.getCounties()), countyIndex);
    }

    /** Shows the names on the wheel; an empty list shows one blank entry. */
    private static void fill(NumberPicker wheel, String[] names, int index) {
        if (names.length == 0) {
            names = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(index, names.length - 1));
        wheel.setWrapSelectorWheel(false);
    }

    private static String[] names(List<?> areas) {
        if (areas == null) {
            return new String[0];
        }
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) {
            Object area = areas.get(i);
            String name = area instanceof Province ? ((Province) area).getAreaName()
                    : area instanceof City ? ((City) area).getAreaName() : ((County) area).getAreaName();
            names[i] = name == null ? "" : name;
        }
        return names;
    }

    private Province province() {
        return provinces.isEmpty() ? null : provinces.get(provinceWheel.getValue());
    }

    private City city() {
        Province province = province();
        List<City> cities = province == null ? null : province.getCities();
        return cities == null || cities.isEmpty() ? null : cities.get(cityWheel.getValue());
    }

    private County county() {
        City city = city();
        List<County> counties = city == null ? null : city.getCounties();
        return counties == null || counties.isEmpty() ? null : counties.get(countyWheel.getValue());
    }
}
