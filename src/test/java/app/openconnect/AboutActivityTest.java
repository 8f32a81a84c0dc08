/*
 * Opens the About screen under Robolectric and checks its version line, the start of its about
 * text and that this text scrolls. It then finds the toolbar's up arrow by its content
 * description, clicks it and expects the activity to be finishing.
 */
package app.openconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsVersionAndAboutTextAndItsToolbarUpArrowClosesTheScreen() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version : 2.8", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        TextView about = activity.findViewById(R.id.about_content);
        assertTrue(about.getText().toString().startsWith("World Plus encrypts connection"));
        assertTrue(about.getMovementMethod() instanceof ScrollingMovementMethod);

        Toolbar toolbar = activity.findViewById(R.id.about_toolbar);
        ArrayList<View> upButton = new ArrayList<>();
        // The up arrow has no id of its own, so it is found by matching the toolbar's navigation
        // content description.
        toolbar.findViewsWithText(upButton, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one match shows the content description picks out the arrow alone.
        assertEquals(1, upButton.size());
        upButton.get(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
