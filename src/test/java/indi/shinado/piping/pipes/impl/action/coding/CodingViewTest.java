/*
 * Robolectric test of CodingView's typing cycle. Before resume, start types the code once in full
 * and then stops. After resume, typing restarts, so the text reaches full length and later
 * shrinks. Once paused, further looper time leaves the text unchanged.
 */
package indi.shinado.piping.pipes.impl.action.coding;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CodingViewTest {
    private static final String CODE = "int i = 0;";

    @Test
    public void typesOnceUntilResumedAndStopsOnPause() {
        CodingView view = new CodingView(RuntimeEnvironment.getApplication(), null);
        TextView text = (TextView) view.getChildAt(0);
        ShadowLooper looper = shadowOf(getMainLooper());

        view.start(CODE, 12);
        looper.idleFor(Duration.ofSeconds(5));
        assertEquals(CODE, text.getText().toString());

        view.resume();
        view.start(CODE, 12);
        boolean shownInFull = false;
        // Steps the looper one task at a time, up to 100 tasks. The loop stops early once the text
        // has been complete and then grown shorter, which shows that typing started over.
        for (int i = 0; i < 100 && !(shownInFull && text.length() < CODE.length()); i++) {
            looper.runToNextTask();
            shownInFull |= CODE.contentEquals(text.getText());
        }
        assertTrue(shownInFull);
        assertTrue(text.length() < CODE.length());

        view.pause();
        String shown = text.getText().toString();
        // Five more seconds of looper time after pause must not change the shown text.
        looper.idleFor(Duration.ofSeconds(5));
        assertEquals(shown, text.getText().toString());
    }
}
