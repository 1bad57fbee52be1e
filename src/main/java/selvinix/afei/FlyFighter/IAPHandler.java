package selvinix.afei.FlyFighter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Built on the main looper, so the toast runs on the UI thread whichever thread sends the message.
 * Only messages with what 10000 and a String in obj are shown, and all others are ignored.
 */
public class IAPHandler extends Handler {
    private Context context;

    public IAPHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // 10000: the billing SDK's init result
        if (msg.what == 10000) {
            Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
        }
    }
}
