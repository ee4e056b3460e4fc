package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.syderia.stubs.BillingServiceStandIn;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.BazaarBilling;

@RunWith(AppTestRunner.class)
public class BillingTest {
    private Application app;
    private Object candoKey;

    @Before
    public void startUnpaidOnBazaar() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new AppSettings(app);
        AppCore.appContext = app;
        AppCore.sessionFlag = false;
        setStore(true, false);
        candoKey = keyField().get(null);
        assertFalse(AppSettings.isPerm());
    }

    @After
    public void restore() throws Exception {
        keyField().set(null, candoKey);
        setStore(true, false);
        AppCore.sessionFlag = false;
    }

    private static void setStore(boolean bazaar, boolean cando) {
        AppCore.bazaarPayment = bazaar;
        AppCore.candoStore = cando;
        AppCore.myketBilling = false;
    }

    private static java.lang.reflect.Field keyField() throws Exception {
        java.lang.reflect.Field f = BazaarBilling.class.getDeclaredField("base64Key");
        f.setAccessible(true);
        return f;
    }

    // the store's billing service, answered by the stand-in
    private BillingServiceStandIn installStore(String action, String pkg) {
        return installStore(app, action, pkg);
    }

    static BillingServiceStandIn installStore(Application app, String action, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent bind = new Intent(action).setPackage(pkg);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = pkg;
        resolve.serviceInfo.name = pkg + ".Billing";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, resolve);
        BillingServiceStandIn store = new BillingServiceStandIn();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(pkg, pkg + ".Billing"), store);
        return store;
    }

    // lets the inventory answer, posted from the query thread, reach its listener
    private static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String shownMessage() {
        Intent msg = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), msg.getComponent().getClassName());
        return msg.getStringExtra("restxt");
    }

    @Test
    public void buyAndCheckWithoutTheStoreEndUnpaid() throws Exception {
        BillingActivity a = Robolectric.buildActivity(BillingActivity.class).setup().get();
        a.onAttachedToWindow(); // the buttons are wired here; Robolectric does not call it
        shadowOf(app).clearNextStartedActivities();
        assertTrue(a.findViewById(R.id.btn_billing).performClick());
        assertTrue(shownMessage().contains("http://www.cafebazaar.ir/download/bazaar.apk"));

        // the check finds no store; its failure message is lost (BillingHelper reports the failed
        // setup before its failure runnable is set), so only the outcome is checked here
        assertTrue(a.findViewById(R.id.btn_paymentcheck).performClick());
        settle();
        assertFalse(AppSettings.isPerm());
        assertFalse(AppCore.sessionFlag);
    }

    @Test
    public void startupStoreCheckLeavesTheAppUnpaid() throws Exception {
        BillingServiceStandIn bazaar = installStore("ir.cafebazaar.pardakht.InAppBillingService.BIND", "com.farsitel.bazaar");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LookupTest.waitFor(() -> bazaar.getPurchasesCalls == 1);
        settle();
        assertFalse(AppSettings.isPerm());
        assertFalse(AppCore.sessionFlag);
        main.finish();
    }

    private static String sign(KeyPair keys, String data) throws Exception {
        Signature s = Signature.getInstance("SHA1withRSA");
        s.initSign(keys.getPrivate());
        s.update(data.getBytes("UTF-8"));
        return Base64.getEncoder().encodeToString(s.sign());
    }

    // start-up check on Cando (a build without the Bazaar permission), under a test store key: a
    // purchase whose signature does not verify is refused; the same purchase, signed, activates
    @Test
    public void startupCheckRefusesAPurchaseWithABadSignature() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[] {"android.permission.INTERNET"};
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair storeKey = gen.generateKeyPair();
        KeyPair otherKey = gen.generateKeyPair();
        keyField().set(null, Base64.getEncoder().encodeToString(storeKey.getPublic().getEncoded()));
        String purchase = "{\"productId\":\"com.syderia.intellidict\",\"purchaseToken\":\"t1\"}";
        BillingServiceStandIn cando = installStore("com.ada.market.service.payment.BIND", "com.ada.market");
        cando.setOwnedItems(Arrays.asList(purchase), Arrays.asList(sign(otherKey, purchase)));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppCore.candoStore);
        LookupTest.waitFor(() -> cando.getPurchasesCalls == 1);
        settle();
        assertFalse(AppSettings.isPerm());

        cando.setOwnedItems(Arrays.asList(purchase), Arrays.asList(sign(storeKey, purchase)));
        MainActivity.finishStartup(main);
        LookupTest.waitFor(AppSettings::isPerm);
        assertTrue(AppCore.sessionFlag);
        assertEquals(2, cando.getPurchasesCalls);
        main.finish();
    }
}
