package cn.ixvoza.smarthospital;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixvoza.smarthospital.app.RequestManager;
import cn.ixvoza.smarthospital.app.SmartHosApplication;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The manifest's application starts: onCreate runs Volley, JPush, Baidu, LeakCanary and feedback setup. */
    @Test
    public void applicationStarts() {
        assertSame(RuntimeEnvironment.getApplication(), SmartHosApplication.getApp());
        assertNotNull(SmartHosApplication.getContext());
        assertNotNull(RequestManager.getImageLoader());
        assertNotNull(SmartHosApplication.getApp().getSQLHelper().getWritableDatabase());
    }
}
