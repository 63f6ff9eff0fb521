/*
 * Runs Robolectric checks on two ActivityAdapter paths. The first is the lookup of resource ids by
 * name and type, which must match the R constants. The second is the permission result handler,
 * which re-runs channel init on a grant, does nothing when the result array is empty, and logs and
 * toasts a message on a denial.
 */
package com.quicksdk.apiadapter.youqia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.PackageManager;

import cn.hotapk.qysdk.QuYouSdk;

import com.zs.myqst.ymyqk.BleachActivity;
import com.zs.myqst.ymyqk.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityAdapterTest {

    @Test
    public void resourceIdsAreThoseOfR() {
        // The first activity is destroyed and a second one is built, so the lookup is tested once
        // an earlier activity is gone.
        Robolectric.buildActivity(BleachActivity.class).setup().destroy();
        Robolectric.buildActivity(BleachActivity.class).setup();
        assertEquals(R.string.app_name, ActivityAdapter.getResId("app_name", "string"));
        assertEquals(R.drawable.qk_game_loading, ActivityAdapter.getResId("qk_game_loading", "drawable"));
        // The name keeps its dot, while the R field uses an underscore because Android turns dots
        // in resource names into underscores.
        assertEquals(R.style.UnityThemeSelector_Translucent,
                ActivityAdapter.getResId("UnityThemeSelector.Translucent", "style"));
    }

    @Test
    public void permissionGrantedInitsTheChannelAgainAndDeniedShowsWhy() {
        // Setting up the activity runs channel init once, so the count of init logs must rise from
        // one to two after the grant.
        Robolectric.buildActivity(BleachActivity.class).setup();
        ActivityAdapter.getInstance().onRequestPermissionsResult(1, new String[] {"p"},
                new int[] {PackageManager.PERMISSION_GRANTED});
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(QuYouSdk.TAG)) {
            calls.add(item.msg);
        }
        assertEquals(2, calls.stream().filter("init"::equals).count());

        // An empty results array counts as neither a grant nor a denial here, so no toast may
        // appear.
        ActivityAdapter.getInstance().onRequestPermissionsResult(1, new String[] {"p"}, new int[0]);
        assertNull(ShadowToast.getLatestToast());
        ActivityAdapter.getInstance().onRequestPermissionsResult(1, new String[] {"p"},
                new int[] {PackageManager.PERMISSION_DENIED});
        // On a denial the message goes to the log under FLogUtils, and the toast adds a second
        // line.
        assertEquals("无权限,无法运行!", ShadowLog.getLogsForTag("FLogUtils").get(0).msg);
        assertEquals("无权限,无法运行!\n请手动设置文件存储权限!", ShadowToast.getTextOfLatestToast());
    }
}
