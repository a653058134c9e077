/*
 * Stand-in for the external Beidou service app: another app on the device, found by the action
 * com.garvozo.service and bound through its AIDL interface IBDService. It answers the card number
 * and the position it is given, and keeps each short message it is asked to send. The app's
 * manifest does not declare it; in runs and tests Android's part registers it for that action.
 */
package standin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garvozo.bdservice.IBDService;
import com.garvozo.bdservice.data.BD1PositionData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BeidouServiceApp extends Service {
    public static final String ACTION = "com.garvozo.service";

    private int cardNumber;
    private BD1PositionData position;
    private final List<String> messages = new CopyOnWriteArrayList<String>();

    public BeidouServiceApp(int cardNumber, BD1PositionData position) {
        this.cardNumber = cardNumber;
        this.position = position;
    }

    /** Each message sent so far, as "card type text". */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IBDService.Stub() {
            @Override
            public int[] getBDICInfo() {
                // [0] is the card number; the other entries of the card's record are not used.
                int[] info = new int[8];
                info[0] = cardNumber;
                return info;
            }

            @Override
            public BD1PositionData getBD1PositionData() {
                return position;
            }

            @Override
            public boolean sendTXSQ(long card, String message, int type) {
                messages.add(card + " " + type + " " + message);
                return true;
            }
        };
    }
}
