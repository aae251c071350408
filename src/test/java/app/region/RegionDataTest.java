package app.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import com.lljjcoder.bean.ProvinceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The address picker's regions: 31 provinces numbered in order from the shared counter, each
 * with its own cities; a second list goes on numbering where the first stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionDataTest {

    @Test
    public void provincesAreNumberedInOrderEachWithItsCities() {
        int first = RegionData.provinceCounter;
        ArrayList<ProvinceBean> provinces = RegionData.buildProvinces();
        assertEquals(31, provinces.size());
        for (int i = 0; i < provinces.size(); i++) {
            assertEquals(String.valueOf(first + i), provinces.get(i).getId());
            assertFalse(provinces.get(i).getCityList().isEmpty());
        }
        assertNotSame(provinces.get(0).getCityList(), provinces.get(1).getCityList());
        assertEquals(String.valueOf(first + 31), RegionData.buildProvinces().get(0).getId());
    }
}
