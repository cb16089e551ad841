package cn.evvomex.passenger.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import cn.evvomex.passenger.TestSupport;

/** What the tests of the home, account and settings screens share: dialogs by their text, and typing. */
abstract class ScreenTest extends TestSupport {

    /** The showing dialog that holds this text, or null. */
    static Dialog dialogWith(String text) {
        return shownDialog(dialog -> holds(dialog.getWindow().getDecorView(), text));
    }

    /** The showing dialog that holds a view with this id, or null. */
    static Dialog dialogWith(int id) {
        return shownDialog(dialog -> dialog.findViewById(id) != null);
    }

    private static Dialog shownDialog(Predicate<Dialog> test) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && test.test(dialog)) {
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

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
