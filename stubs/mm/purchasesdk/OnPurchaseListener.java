/*
 * Stand-in for the billing SDK's listener (mm.purchasesdk is outside code that no registry here serves).
 * The SDK calls these back with a status code; Purchase.getReason(code) tells what it means.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onAfterApply();

    void onAfterDownload();

    void onBeforeApply();

    void onBeforeDownload();

    void onInitFinish(int code);

    void onBillingFinish(int code, HashMap orderInfo);

    void onQueryFinish(int code, HashMap orderInfo);

    void onUnsubscribeFinish(int code);
}
