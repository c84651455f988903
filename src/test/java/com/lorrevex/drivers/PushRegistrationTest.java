package com.lorrevex.drivers;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import backend.BackendServer;
import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void mainScreenRegistersTheAccountAsPushAliasAndTag() {
        TestBackend.loginAs("13800000002", "12345678");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1002", JPushInterface.alias);
        assertEquals(Collections.singleton("1002"), JPushInterface.tags);
        main.destroy();   // leaves no subscriber on the event bus for later tests
    }
}
