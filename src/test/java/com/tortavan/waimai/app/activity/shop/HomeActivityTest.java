package com.tortavan.waimai.app.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.tortavan.waimai.app.TestSupport;
import com.tortavan.waimai.app.vo.ShopVO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    static void locate(double lat, double lng) {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void listsNearbyShops() {
        locate(39.915, 116.404);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(TestSupport.waitFor(() -> home.shopAdapter.getItems().size() > 0));
        for (Object o : home.shopAdapter.getItems()) System.out.println(((ShopVO) o).getShop_name());
        System.out.println(((android.widget.TextView) home.findViewById(com.tortavan.waimai.app.R.id.home_address)).getText());
    }
}
