package address.picker;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * 选择地区的监听的接口
 */
public abstract class AreaPickListener {

    /**
     * 选择地区结束时的回调
     *
     * @param province 省
     * @param city     市
     * @param district 区
     */
    public abstract void onAddressSelected(ProvinceBean province, CityBean city, DistrictBean district);

    /**
     * 取消的相关操作
     */
    public abstract void onCancel();
}
