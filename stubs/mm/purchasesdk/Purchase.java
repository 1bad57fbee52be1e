/*
 * Stand-in for the billing SDK mm.purchasesdk (outside code that no registry here serves).
 * It takes no payment: init answers, and every order answers unpaid, without a result map.
 * Answers come later on the main thread, as the SDK's do.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
    private static final int INIT_OK = 100;
    private static final int NOT_PAID = 401;

    public void init(Context context, OnPurchaseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinish(INIT_OK));
    }

    public void order(Context context, String paycode, OnPurchaseListener listener) {
        // The paycode is ignored, and the answer is always unpaid with a null map. The real SDK
        // bills the given paycode and reports that outcome.
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingFinish(NOT_PAID, null));
    }

    public static String getReason(int code) {
        switch (code) {
            case INIT_OK:
                return "初始化成功";
            case NOT_PAID:
                return "未付费，计费替身不收款";
            default:
                return "状态码 " + code;
        }
    }
}
