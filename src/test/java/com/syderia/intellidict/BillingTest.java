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

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppCore;
import unnamed.AppSettings;

@RunWith(AppTestRunner.class)
public class BillingTest {
    private Application app;

    @Before
    public void startUnpaidOnBazaar() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new AppSettings(app);
        AppCore.appContext = app;
        AppCore.sessionFlag = false;
        setStore(true, false);
        // Each test relies on starting unpaid; otherwise its final isPerm checks would prove
        // nothing.
        assertFalse(AppSettings.isPerm());
    }

    @After
    public void restore() throws Exception {
        // The AppCore flags are static and outlive the test, so they are put back for the next
        // one.
        setStore(true, false);
        AppCore.sessionFlag = false;
    }

    private static void setStore(boolean bazaar, boolean cando) {
        AppCore.bazaarPayment = bazaar;
        AppCore.candoStore = cando;
        // myketBilling is always cleared, so only the two arguments choose the store.
        AppCore.myketBilling = false;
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
        // A single idle can run before the answer is posted. Ten passes with 20 ms sleeps give the
        // query thread about 200 ms.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String shownMessage() {
        // Fails on a null intent if no activity was started. Otherwise it returns the dialog's
        // "restxt" extra.
        Intent msg = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), msg.getComponent().getClassName());
        return msg.getStringExtra("restxt");
    }

    @Test
    public void buyAndCheckWithoutTheStoreEndUnpaid() throws Exception {
        BillingActivity a = Robolectric.buildActivity(BillingActivity.class).setup().get();
        a.onAttachedToWindow(); // the buttons are wired here; Robolectric does not call it
        // Cleared so that shownMessage reads what the click started, not activities from setup.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(a.findViewById(R.id.btn_billing).performClick());
        // With no store package installed, the buy button shows a message carrying the app's
        // download address.
        assertTrue(shownMessage().contains("http://www.cafebazaar.ir/download/bazaar.apk"));

        // the check finds no store and says so
        assertTrue(a.findViewById(R.id.btn_paymentcheck).performClick());
        settle();
        // The expected text is the failure string with its "@" placeholder replaced, as the app
        // does.
        assertEquals(app.getString(R.string.payment_check_fail).replace("@", "بازار"), shownMessage());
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

    // start-up check on Cando (a build without the Bazaar permission): an owned item whose
    // signature the shipped store key cannot verify leaves the app unpaid
    @Test
    public void startupCheckRefusesAPurchaseWithABadSignature() throws Exception {
        // Set before MainActivity is built, so the start-up check already sees the reduced
        // permission list.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions =
                new String[] {"android.permission.INTERNET"};
        String purchase = "{\"productId\":\"com.syderia.intellidict\",\"purchaseToken\":\"t1\"}";
        BillingServiceStandIn cando = installStore("com.ada.market.service.payment.BIND", "com.ada.market");
        // One owned purchase, paired with a signature string that the store key cannot verify.
        cando.setOwnedItems(Arrays.asList(purchase), Arrays.asList("bm90IGEgc2lnbmF0dXJl"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Confirms that the permission change alone switched the app to candoStore.
        assertTrue(AppCore.candoStore);
        LookupTest.waitFor(() -> cando.getPurchasesCalls == 1);
        settle();
        assertFalse(AppSettings.isPerm());
        assertFalse(AppCore.sessionFlag);
        main.finish();
    }
}
