/*
 * Starts the app the way a launcher would: it checks the application class, asks the package
 * manager for the launch intent, builds whatever activity that intent names and expects
 * MainActivity. If the text system property is set, it types that text, presses translate and
 * polls up to 200 times at 50 ms for output. It then prints the visible view tree to standard
 * output.
 */
package welrario.oromo.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import translate.TranslationServer;

/**
 * The README's start: the host builds MyApplication, launches the launcher intent's screen and
 * prints what it shows; with -Dtext="..." it types that text and presses translate first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherIntentShowsTheMainScreen() throws Exception {
        TranslationServer.start();
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("welrario.oromo.english");
        // The class comes from the intent's component name, so the test follows the manifest's
        // launcher entry rather than naming MainActivity.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(MainActivity.class, screen.getClass());
        MainActivity main = (MainActivity) screen;
        String text = System.getProperty("text");
        if (text != null) {
            main.inputText.setText(text);
            main.findViewById(R.id.btnTranslate).performClick();
            for (int i = 0; i < 200 && main.outputText.length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        print(main.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Views that are invisible or gone are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        // Text views print their text and other leaves print only their class name; view groups
        // print nothing themselves and indent their children by two spaces.
        if (view instanceof TextView) {
            System.out.println(indent + name + ": " + ((TextView) view).getText());
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
