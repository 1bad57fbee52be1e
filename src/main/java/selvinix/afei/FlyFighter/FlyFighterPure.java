/*
 * Connects a native game engine to the billing SDK. onCreate stores this activity in a static
 * field and starts the SDK with an IAPListener that reports through a main-thread IAPHandler. The
 * engine later calls the static pay, which shows a waiting dialog and places the order. onCreate
 * must run before pay, or instance is null.
 */
package selvinix.afei.FlyFighter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import mm.purchasesdk.Purchase;

public class FlyFighterPure extends Activity {
    static {
        System.loadLibrary("game");
    }

    private static FlyFighterPure instance;
    private Purchase purchase;
    IAPListener listener;
    private ProgressDialog progressDialog;
    private String payID;

    public static native void nativeWiPaySuc(String payID);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        listener = new IAPListener(this, new IAPHandler(this));
        purchase = new Purchase();
        purchase.init(this, listener);
    }

    /** Called by the engine through JNI to pay for an item. */
    public static void pay(final String payID) {
        // runOnUiThread runs order at once when the caller is already on the main thread and
        // queues it otherwise, because the dialog must be created there.
        instance.runOnUiThread(() -> instance.order(payID));
    }

    private void order(String payID) {
        // Kept so getPayID can return the most recently ordered item.
        this.payID = payID;
        progressDialog = ProgressDialog.show(this, null, "正在支付，请稍候...");
        purchase.order(this, payID, listener);
    }

    public String getPayID() {
        return payID;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
