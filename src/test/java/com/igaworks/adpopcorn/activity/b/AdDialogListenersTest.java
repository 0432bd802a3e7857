/*
 * Checks listener behaviour on Robolectric. An error listener must return true on every error,
 * leave errorMessage null on the first error and set a message picked by the error code on the
 * second. Two click listeners must set the dialog's choice.
 */
package com.igaworks.adpopcorn.activity.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDialogListenersTest {
    @Test
    public void videoErrorRetriesOnceThenReportsTheMessageItsCodePicks() {
        y.Messages messages = new y.Messages();
        // Each row pairs the extra passed to onError with the message expected after the second
        // error. The last row, 1, expects the same message as -1007.
        Object[][] cases = {{-1004, messages.bu}, {-1010, messages.bv}, {-110, messages.bt}, {-1007, messages.bs}, {1, messages.bs}};
        for (Object[] c : cases) {
            // A fresh dialog and listener per case, so no case sees the state another left.
            y dialog = new y(RuntimeEnvironment.getApplication(), "http://video.example/ad.mp4");
            O listener = new O(dialog);

            assertTrue(listener.onError(null, 1, (Integer) c[0]));
            assertNull("first error of " + c[0] + " retries", dialog.errorMessage);
            assertEquals(1, dialog.J);

            assertTrue(listener.onError(null, 1, (Integer) c[0]));
            assertEquals("second error of " + c[0], c[1], dialog.errorMessage);
        }
    }

    @Test
    public void buttonsPassTheirChoiceToTheDialog() {
        k dialog = new k();
        new t(dialog).onClick(null);
        assertEquals(0, dialog.choice);
        new u(dialog).onClick(null);
        assertEquals(1, dialog.choice);
    }
}
