package king.djmixer.music;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part for the README's start: builds the launcher as Android would, lets the main
 * looper run, and prints the texts on screen, then those of the dialog on top, if any. Its name
 * keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launch.idle();
        print(activity, activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog, dialog.getWindow().getDecorView());
        }
    }

    private static void print(Object screen, View view) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : Launch.texts(view)) {
            System.out.println(text);
        }
    }
}
