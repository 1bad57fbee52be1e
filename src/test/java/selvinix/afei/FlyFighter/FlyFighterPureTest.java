/*
 * Drives FlyFighterPure under Robolectric against the billing stub. Each test launches the
 * activity, which starts init, and then calls the static pay the way the engine does. It then
 * either idles the main looper so the stub's queued answer runs, or calls the listener's callbacks
 * directly with chosen codes and result maps. The checks cover toasts, whether the dialog is
 * showing, entries under the "PayID" log tag, and text printed to System.out, which launch
 * redirects and restoreStdout puts back.
 */
package selvinix.afei.FlyFighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlyFighterPureTest {
    /**
     * Holds the real console stream so restoreStdout can put it back and start can still print
     * while System.out is redirected.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private FlyFighterPure activity;

    @Before
    public void launch() {
        // setup runs onCreate, so init is called here, and start then reads the init toast without
        // idling the looper itself.
        activity = Robolectric.buildActivity(FlyFighterPure.class).setup().get();
        // Autoflush is on, so printed text is already in the buffer when the contains checks run.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void restoreStdout() {
        System.setOut(stdout);
    }

    /** Pays as the engine does; the dialog stays open until the SDK answers. */
    private Dialog pay(String payID) {
        // The test runs on the main thread, so runOnUiThread calls order immediately and the
        // dialog exists before this returns.
        FlyFighterPure.pay(payID);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void start() {
        String shown = ShadowToast.getTextOfLatestToast();
        stdout.println("shown to the player: " + shown);
        assertEquals("初始化结果：初始化成功", shown);
    }

    @Test
    public void unpaidOrderShowsFailureAndClosesDialog() {
        Dialog dialog = pay("30000001");
        // The stub posts its answer instead of calling back directly, so onBillingFinish(401,
        // null) runs only on this idle. The expected toast ends with getReason(401).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付失败请重新尝试错误码未付费，计费替身不收款", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("PayID").isEmpty());
    }

    @Test
    public void paidOrderHandsPayIDToEngine() {
        Dialog dialog = pay("30000002");
        HashMap<String, String> result = new HashMap<>();
        result.put("Paycode", "30000002");
        // Called directly because the stub never reports a paid order. Code 102 with a matching
        // Paycode is expected to log the payID first and a fixed second entry.
        activity.listener.onBillingFinish(102, result);
        assertEquals("30000002", ShadowLog.getLogsForTag("PayID").get(0).msg);
        assertEquals("000000000", ShadowLog.getLogsForTag("PayID").get(1).msg);
        assertTrue(printed.toString().contains("订购成功,Paycode:30000002"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void paidOrderWithoutPaycodeHandsNothing() {
        pay("30000003");
        HashMap<String, String> result = new HashMap<>();
        // A blank Paycode under code 1001 must hand nothing on.
        result.put("Paycode", " ");
        activity.listener.onBillingFinish(1001, result);
        assertTrue(ShadowLog.getLogsForTag("PayID").isEmpty());
    }

    @Test
    public void queryResultPrintsAndClosesDialog() {
        Dialog dialog = pay("30000004");
        HashMap<String, String> result = new HashMap<>();
        result.put("Paycode", "30000004");
        // Code 101 is expected to print the purchased notice with the Paycode and close the
        // dialog.
        activity.listener.onQueryFinish(101, result);
        assertTrue(printed.toString().contains("查询成功,该商品已购买,Paycode:30000004"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unsubscribeResultPrintsAndClosesDialog() {
        Dialog dialog = pay("30000005");
        activity.listener.onUnsubscribeFinish(401);
        // Expects the text of getReason(401), the only code named in the stub.
        assertTrue(printed.toString().contains("未付费，计费替身不收款"));
        assertFalse(dialog.isShowing());
    }
}
