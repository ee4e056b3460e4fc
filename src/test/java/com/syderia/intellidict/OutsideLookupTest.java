/*
 * Robolectric tests for lookups and messages that reach the app from outside the main screen: a
 * view link, message dialogs raised through AppCore, and the empty activity used for services.
 * Each test starts with the system dictionary installed by the @Before method. Link results are
 * checked through the toast helper, which reads the meaning from the toast's own list view.
 */
package com.syderia.intellidict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppCore;

// Lookups that come from outside the main screen: links, messages, services.
@RunWith(AppTestRunner.class)
public class OutsideLookupTest {

    @Before
    public void install() throws Exception {
        LookupTest.installSystemDictionary();
    }

    private static String toastMeaning() {
        // Advancing the main looper by two seconds lets delayed posts run before the latest toast
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Toast toast = ShadowToast.getLatestToast();
        // The toast carries a custom view with a result list, and the first row's description
        // label holds the meaning.
        ListView list = (ListView) toast.getView().findViewById(R.id.list_transDialog);
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(R.id.lbl_listDescription)).getText().toString();
    }

    @Test
    public void linkShowsTheMeaningAsAToast() {
        // The link asks for the word water with type transient, which must show a toast and finish
        // the link activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("intellidict://lookup?text=water&type=transient"));
        UriActivity activity = Robolectric.buildActivity(UriActivity.class, link).create().get();
        assertEquals("آب", toastMeaning());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messagesOpenTheMessageDialog() {
        AppCore.showMessageDialog("hello");
        // showMessageDialog starts the dialog through the application, so the test takes that
        // intent and builds the dialog from it.
        Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageDialogActivity dialog = Robolectric.buildActivity(MessageDialogActivity.class, message).setup().get();
        assertEquals("hello", ((TextView) dialog.findViewById(R.id.lbl_trans_dialog)).getText().toString());
    }

    // a plain message after one with a title and a link shows neither
    @Test
    public void plainMessageShowsNoTitleOrLinkOfAnEarlierMessage() {
        AppCore.showMessageWithLink("help", "Help", "http://example.com/", true);
        AppCore.showMessageDialog("hello");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The intent taken here must belong to the plain message and carry no uri extra left over
        // from the linked one.
        Intent plain = app.getNextStartedActivity();
        assertFalse(plain.hasExtra("uri"));
        MessageDialogActivity dialog = Robolectric.buildActivity(MessageDialogActivity.class, plain).setup().get();
        // The title field must be empty, not the "Help" title of the earlier message.
        assertEquals("", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }

    // with no app installed for editing the link, a tap on the message leaves the dialog open
    @Test
    public void messageLinkWithoutAnEditingAppIsIgnored() {
        AppCore.showMessageWithLink("hello", "Help", "http://example.com/", true);
        Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageDialogActivity dialog = Robolectric.buildActivity(MessageDialogActivity.class, message).setup().get();
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // that no activity resolves, which is how "no app installed" is simulated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.lbl_trans_dialog).performClick();
        // The failed start is absorbed, and the dialog stays open.
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void emptyActivityStartsTheCoreForServices() {
        // Clearing the field first proves that EmptyActivity is the one that sets it.
        AppCore.currentActivity = null;
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        assertTrue(AppCore.currentActivity == empty);
        assertEquals("System Dictionary", AppCore.getTranslator().getSelected().subtitle);
        // The activity finishes only after posted work runs, so the looper is advanced two seconds
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(empty.isFinishing());
    }
}
