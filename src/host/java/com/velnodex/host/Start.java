/*
 * Opens RootActivity and then SettingsActivity through Robolectric, printing each screen's visible
 * views as text and saving its rendering as a PNG under target/. The native graphics mode makes
 * drawing into a Bitmap produce real pixels. show takes a started activity, prints its decor view
 * through print and writes the image; print walks the view tree depth first, so children come out
 * in index order. Views that are not visible are skipped together with everything inside them.
 */
package com.velnodex.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnodex.ui.RootActivity;
import com.velnodex.ui.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host, Robolectric: the manifest's VelnoDexApplication runs its onCreate,
 * then RootActivity and SettingsActivity are opened; each screen is printed and saved as a PNG
 * under target/. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // decor view is laid out before show measures it.
        show(Robolectric.buildActivity(RootActivity.class).setup().get(), "closed");
        show(Robolectric.buildActivity(SettingsActivity.class).setup().get(), "settings");
    }

    static void show(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(screen);
        // Width and height come from that layout; if either were 0, Bitmap.createBitmap would
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist.
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }

    /** Prints the visible texts, buttons, switches and images, in screen order. */
    static void print(View view) {
        // Returning here also skips the children below, so a hidden container hides its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Tested before TextView because a CompoundButton is a TextView too; switches and check
        // boxes therefore print their state and not their label.
        if (view instanceof CompoundButton) {
            System.out.println("  [" + (((CompoundButton) view).isChecked() ? "on" : "off") + "] switch");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A Button that is not clickable prints as plain text.
            boolean button = view.isClickable() && view instanceof android.widget.Button;
            System.out.println(button ? "  [ " + ((TextView) view).getText() + " ] button"
                    : "  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("  (" + view.getContentDescription() + ") image");
        }
        // Recursion runs after the view's own line, so a parent comes out before its children.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
