/*
 * Receives callbacks from the mm.purchasesdk billing SDK and turns each status code into a
 * readable result string. The init result goes to the IAPHandler as message 10000. Billing, query
 * and unsubscribe results are printed, and the host activity's progress dialog is dismissed. On a
 * successful purchase with a non-blank Paycode, the activity's current pay ID is passed to the
 * native FlyFighterPure.nativeWiPaySuc. The Context given to the constructor must be a
 * FlyFighterPure.
 */
package selvinix.afei.FlyFighter;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{  
    private FlyFighterPure context;  
    private final String TAG = "IAPListener";  
    private IAPHandler iapHandler;  
    public IAPListener(Context context,IAPHandler iapHandler) {  
        // The cast throws ClassCastException when the Context is not a FlyFighterPure, so a wrong
        // host fails at construction rather than at the first billing callback.
        this.context = (FlyFighterPure)context;  
        this.iapHandler = iapHandler;  
    }  
  
    /**
     * The download and apply hooks are left as no-ops, so only the finish callbacks below have any
     * effect.
     */
    @Override  
    public void onAfterApply() {  
  
    }  
  
    @Override  
    public void onAfterDownload() {  
  
    }  
  
    @Override  
    public void onBeforeApply() {  
  
    }  
  
    @Override  
    public void onBeforeDownload() {  
  
    }  
  
    @Override  
    public void onInitFinish(int code) {  
        Log.d(TAG, "Init finish, status code = " + code);  
        String result = "初始化结果：" + Purchase.getReason(code);  
        // Message what 10000 carries the init result string in obj, and sendToTarget queues it on
        // the handler's looper, so the handler's handleMessage receives it there.
        Message message = iapHandler.obtainMessage(10000);  
        message.obj = result;  
        message.sendToTarget();  
    }  
  
    @Override  
    public void onBillingFinish(int code, HashMap orderInfo) {  
        Log.d(TAG, "billing finish, status code = " + code);  
        // The result starts as the success text, and each non-blank order field is appended in a
        // fixed order: LeftDay, OrderId, Paycode, TradeID, OrderType.
        String result = "订购结果：订购成功";  
        
        
        // 102, 104 and 1001 are the success codes of the billing SDK
        if (code == 102 || code  
                == 104  
                || code == 1001) {  
            if (orderInfo != null) {  
            	
            	
                String leftday = (String) orderInfo.get("LeftDay");  
                if (leftday != null && leftday.trim().length() != 0) {  
                    result += ",剩余时间 \ufffd?" + leftday;
                }  
                String orderID = (String) orderInfo.get("OrderId");  
                if (orderID != null && orderID.trim().length() != 0) {  
                    result += ",OrderID \ufffd?" + orderID;  
                }  
                String paycode = (String) orderInfo.get("Paycode");  
                // The native success call happens only inside this branch, so a success code whose
                // orderInfo is null or lacks a non-blank Paycode never notifies the native side.
                if (paycode != null && paycode.trim().length() != 0) {  
                    result += ",Paycode:" + paycode; 
                    Log.e("PayID",context.getPayID());
                    FlyFighterPure.nativeWiPaySuc(context.getPayID());
                    Log.e("PayID","000000000");
                }  
                
                  
                String tradeID = (String) orderInfo.get("TradeID");  
                if (tradeID != null && tradeID.trim().length() != 0) {  
                    result += ",tradeID:" + tradeID;  
                }  
                String ordertype=(String) orderInfo.get("OrderType");
                if (ordertype != null && ordertype.trim().length() != 0) {  
                    result += ",ORDERTYPE:" + ordertype;  
                }  
            }  
        } else {  
             // On any non-success code, the result is replaced by the SDK's reason text, and the
             // same reason is shown to the user in a long toast.
             result = "订购结果\ufffd"+ Purchase.getReason(code) ;  
             Toast.makeText(context, "支付失败请重新尝试错误码" + Purchase.getReason(code), Toast.LENGTH_LONG).show();  
        }   
        // The dialog is dismissed on both branches, after any native notification, so it stays up
        // until the purchase outcome has been handled.
        context.dismissProgressDialog();  
        System.out.println(result);  
    }  
  
    @Override  
    public void onQueryFinish(int code, HashMap orderInfo) {  
        Log.d(TAG, "license finish, status code = " + code);  
        String result = "查询成功,该商品已购买";  
        // 101 is the SDK's "already purchased" query result
        if (code == 101) {  
            String leftday = (String) orderInfo.get("LeftDay");  
            if (leftday != null && leftday.trim().length() != 0) {  
                result += ",剩余时间 \ufffd?" + leftday;  
            }  
            String orderID = (String) orderInfo.get("OrderId");  
            if (orderID != null && orderID.trim().length() != 0) {  
                result += ",OrderID \ufffd?" + orderID;  
            }  
            String paycode = (String) orderInfo.get("Paycode");  
            if (paycode != null && paycode.trim().length() != 0) {  
                result += ",Paycode:" + paycode;  
            }  
        } else {  
            // Any code other than 101 reduces the result to the SDK's reason text, with no order
            // fields.
            result = "查询结果" + Purchase.getReason(code);  
        }   
        System.out.println(result);  
        context.dismissProgressDialog();  
      
    }  
  
    @Override  
    public void onUnsubscribeFinish(int code) {  
        // Unsubscribing only logs the SDK reason and closes the dialog, with no native or handler
        // notification.
        String result = "\ufffd?\ufffd\ufffd\u7ed3\u679c\ufffd" + Purchase.getReason(code);  
        System.out.println(result);  
        context.dismissProgressDialog();  
    }  
}
