package cn.evvomex.passenger.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.evvomex.passenger.R;
import cn.evvomex.passenger.TestSupport;

import static org.junit.Assert.assertEquals;

/** What the tests of the home, account and settings screens share: dialogs by their text, and the SMS code. */
abstract class ScreenTest extends TestSupport {

    /** The showing dialog that holds this text, or null. */
    static Dialog dialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks a dialog's confirm button. */
    static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Asks for an SMS code the way the screen does (btn_send_sms, then the picture code shown in its
     * dialog) and returns the code the stand-in's SMS gateway sent to the phone.
     */
    static String smsCode(Activity screen, String tel) {
        int mark = backend.log().size();
        screen.findViewById(R.id.btn_send_sms).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String picture = lastLine(mark, "picture code ");
        ((EditText) dialog.findViewById(R.id.et_auth_code)).setText(picture.split(" ")[2]);
        dialog.findViewById(R.id.btn_sure).performClick();
        String sms = lastLine(mark, "SMS to " + tel + ": ");
        return sms.substring(sms.length() - 6);
    }

    /** The stand-in's last log line since a mark with this start, once no more such lines come. */
    private static String lastLine(int from, String prefix) {
        waitFor(() -> !lines(from, prefix).isEmpty());
        int seen;
        do {
            seen = lines(from, prefix).size();
            settle();
        } while (lines(from, prefix).size() != seen);
        return lines(from, prefix).get(seen - 1);
    }

    private static List<String> lines(int from, String prefix) {
        List<String> lines = new ArrayList<>();
        for (String line : backend.log().subList(from, backend.log().size())) {
            if (line.startsWith(prefix)) {
                lines.add(line);
            }
        }
        return lines;
    }
}
