package com.elvavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.elvavik.AppTest;
import com.elvavik.model.Adv;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Config(shadows = UtilsTest.NeighbouringTelephony.class)
public class UtilsTest extends AppTest {

    /** Robolectric's telephony with neighbouring cells, which it does not give on its own. */
    @Implements(TelephonyManager.class)
    public static class NeighbouringTelephony extends ShadowTelephonyManager {
        static List<NeighboringCellInfo> neighbours;

        @Implementation
        protected List<NeighboringCellInfo> getNeighboringCellInfo() {
            return neighbours;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private List<String> cells(CellLocation location, String operator) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperator(operator);
        shadowOf(telephony).setCellLocation(location);
        NeighbouringTelephony.neighbours = Arrays.asList(new NeighboringCellInfo(-60, 222), new NeighboringCellInfo(-70, 333));
        List<String> cells = new ArrayList<>();
        for (CellLocationUtils.CellIDInfo cell : CellLocationUtils.getCellIDInfo(app)) {
            cells.add(cell.bs() + " " + cell.radioType);
        }
        return cells;
    }

    @Test
    public void cellTowersOfGsmAndCdma() {
        GsmCellLocation gsm = new GsmCellLocation();
        gsm.setLacAndCid(4321, 12345);
        assertEquals(Arrays.asList("460,00,4321,12345 gsm", "460,00,4321,222 null", "460,00,4321,333 null"), cells(gsm, "46000"));

        CdmaCellLocation cdma = new CdmaCellLocation();
        cdma.setCellLocationData(4101, 0, 0, 13824, 7);
        assertEquals(Arrays.asList("460,13824,7,4101 cdma", "460,13824,7,222 null", "460,13824,7,333 null"), cells(cdma, "46003"));

        assertEquals(Arrays.asList(), cells(null, ""));
    }

    private static Adv adv(String id, String type, String packageName, String ratio) {
        Adv adv = new Adv();
        adv.id = id;
        adv.adv_type = type;
        adv.package_name = packageName;
        adv.width_height_ratio = ratio;
        return adv;
    }

    private static List<String> ids(List<Adv> advs) {
        List<String> ids = new ArrayList<>();
        for (Adv adv : advs) ids.add(adv.id);
        return ids;
    }

    @Test
    public void adCacheRoundTripAndNullKeepsIt() {
        AdvUtils.saveAdvsToCache(app, Arrays.asList(adv("1", "apk", "com.game", "16:9"), adv("2", "banner", null, null)));
        AdvUtils.saveAdvsToCache(app, null);
        List<Adv> cached = AdvUtils.getAdvsFromCache(app);
        assertEquals(Arrays.asList("1", "2"), ids(cached));
        assertEquals("com.game", cached.get(0).package_name);
        assertEquals("16:9", cached.get(0).width_height_ratio);
    }

    @Test
    public void adFiltersByTypeRatioInstallAndPackage() {
        List<Adv> advs = Arrays.asList(adv("1", "apk", "com.installed", "16"), adv("2", "apk", "com.missing", "16:9.0"),
                adv("3", "banner", null, "16:9"), adv("4", "banner", null, "4:3"), adv("5", "banner", null, null));
        assertEquals(Arrays.asList("3", "4", "5"), ids(AdvUtils.getFilteredAdvs(advs, "banner")));
        assertEquals(Arrays.asList("1", "2"), ids(AdvUtils.getFilteredAdvs(advs, "apk", "16:9")));
        assertEquals(Arrays.asList("3"), ids(AdvUtils.getFilteredAdvs(advs, "banner", "16:9")));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        AdvUtils.saveAdvsToCache(app, advs);
        assertEquals(Arrays.asList("2"), ids(AdvUtils.getNoneInstalledAdvs(app)));
        assertEquals(Arrays.asList("1"), ids(AdvUtils.getAdvsBy(app, "com.installed")));
        assertEquals(Arrays.asList(), ids(AdvUtils.getAdvsBy(app, null)));
    }

    @Test
    public void adFileIsNamedByTheUrlsMd5AndSuffix() {
        File file = AdvUtils.getFile(app, "http://cdn.example.com/apps/game.apk");
        assertEquals("47bebd45d1678fe06b60ce83247081ba.apk", file.getName());
        assertEquals("apks", file.getParentFile().getName());
        assertTrue(file.getParentFile().isDirectory());
        assertEquals(new File(file.getParentFile(), "b08d8d3a48e03ed01d2ac23876a05a00.apk"),
                AdvUtils.getFile(app, "http://cdn.example.com/apps/game.apk?v=2"));
        assertEquals(file.getParentFile(), AdvUtils.getFile(app, "http://cdn.example.com/apps/game").getParentFile());
    }
}
