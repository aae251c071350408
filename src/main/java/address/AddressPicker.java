package address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;

import app.region.RegionData;
import callback.StringCallback;

/**
 * Picks an address: a province, then one of its cities, from the region list
 * ({@link RegionData}); the callback gets the province, the city, the city as the region, and
 * the picked city's code followed by its names.
 */
public class AddressPicker {

    public final Activity activity;
    public ArrayList<ProvinceBean> provinces;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    public void pick(final StringCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (provinces == null) {
            provinces = RegionData.buildProvinces();
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(provinces.get(i).getName());
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pickCity(provinces.get(which), callback);
                    }
                })
                .show();
    }

    public final void pickCity(final ProvinceBean province, final StringCallback callback) {
        final ArrayList<CityBean> cities = province.getCityList() == null ? new ArrayList<CityBean>() : province.getCityList();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(cities.get(i).getName());
        }
        new AlertDialog.Builder(activity)
                .setTitle(province.getName())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CityBean city = cities.get(which);
                        String result = city.getId() + " " + province.getName() + city.getName();
                        callback.onResult(province.getName(), city.getName(), city.getName(), result);
                    }
                })
                .show();
    }
}
