/*
 * Checks the animation panel against its real resources. The first test waits until the worker has
 * loaded them, then drives twelve timer ticks by hand on the event thread and checks that the
 * frame index climbs from zero and wraps once. The second test holds the workers back, so painting
 * runs before any frame exists. Private state is read by reflection, so renaming the loadready or
 * index fields breaks these tests.
 */
package animations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Gui;

class AnimIconsAudioTest {

    @Test
    void loadsItsResourcesAndAdvancesAFrameATick() throws Exception {
        try (Dialogs dialogs = new Dialogs()) {
            AnimIconsAudio animation = Gui.show(AnimIconsAudio::new);
            Field ready = AnimIconsAudio.class.getDeclaredField("loadready");
            Field index = AnimIconsAudio.class.getDeclaredField("index");
            ready.setAccessible(true);
            index.setAccessible(true);
            Gui.waitUntil("the resources", () -> {
                try {
                    // loadready is read with a null receiver, so it must stay a static field;
                    // index, below, is read from the animation instance.
                    return ready.getBoolean(null);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            assertEquals(List.of(), dialogs.messages());

            List<Integer> frames = Gui.onEdt(() -> {
                List<Integer> seen = new ArrayList<>();
                // The index is recorded before each tick, so the list starts with the initial
                // frame.
                for (int tick = 0; tick < 12; tick++) {
                    seen.add(index.getInt(animation));
                    animation.actionPerformed(null);
                    // each frame is painted, the sound played on the fourth
                    animation.paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
                }
                return seen;
            });
            // The last zero marks where the frames wrap, which is the frame count when they wrap
            // once: with 8 frames the list is 0..7,0..3 and wrap is 8. With 5 frames the zeros sit
            // at 0, 5 and 10, so wrap is 10 and position 5 fails the loop; in effect 6 to 10
            // frames pass.
            int wrap = frames.lastIndexOf(0);
            assertTrue(wrap > 1 && wrap < 11, frames.toString());
            for (int i = 0; i < frames.size(); i++) {
                assertEquals(i < wrap ? i : i - wrap, frames.get(i), frames.toString());
            }
            animation.stopAnimation();
        }
    }

    @Test
    void paintsTheBackgroundAloneWhileTheFramesAreStillLoading() {
        // Workers stay blocked until the countdown, so the panel is built and painted with nothing
        // loaded; the test passes if paint returns without throwing.
        CountDownLatch loader = Gui.holdSwingWorkers();
        Gui.onEdt(() -> {
            AnimIconsAudio animation = new AnimIconsAudio();
            animation.setSize(400, 400);
            animation.paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
        });
        // Releasing the latch lets the held loader run on.
        loader.countDown();
    }
}
