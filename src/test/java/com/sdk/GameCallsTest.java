package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xai.XAiConchJs;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    @Test
    public void payHandsOrderInYuanToBillingAndItsAnswerToListener() throws Exception {
        App.start();
        XAiConchJs.pay("{\"cpOrderId\":\"o1\",\"amount\":1050,\"roleId\":\"r1\",\"extraData\":\"x\"}");
        assertEquals(10.5, Payment.getInstance().getOrderInfo().getAmount(), 0);
        assertEquals("r1", Payment.getInstance().getGameRoleInfo().getGameRoleID());
        assertTrue(App.logged("XAISDK", "payNofitier onFailed:o1message:未支付"));
        assertTrue(App.logged("XAISDK", "sdk返回支付失败,未支付"));
    }

    @Test
    public void realNameAnswerReachesGame() {
        App.start();
        App.signIn("alice");
        XAiConchJs.verifyRealName();
        String js = App.js();
        assertTrue(js, js.contains("xinaisdk.AndroidConch && xinaisdk.AndroidConch.verifyRealNameBack && "
                + "xinaisdk.AndroidConch.verifyRealNameBack('{\"uid\":\"alice\",\"age\":18,\"realName\":true"));
    }
}
