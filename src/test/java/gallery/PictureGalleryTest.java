/*
 * Checks the picture gallery. Loading is held back on a latch, and a wheel turn made before
 * loading must not fail. Once loading ends, the slider picks a picture and the wheel scales the
 * shown icon.
 */
package gallery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseWheelEvent;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Gui;

class PictureGalleryTest {

    /**
     * A negative rotation is wheel up and a positive one wheel down; the event is dispatched on
     * the event thread straight to the label.
     */
    private static void wheel(JLabel picture, int rotation) {
        Gui.onEdt(() -> picture.dispatchEvent(new MouseWheelEvent(picture, MouseWheelEvent.MOUSE_WHEEL, 0, 0, 10, 10,
                0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation)));
    }

    @Test
    void theSliderShowsPictureNAndTheWheelZoomsInTenPercentSteps() {
        try (Dialogs dialogs = new Dialogs()) {
            CountDownLatch loader = Gui.holdSwingWorkers();
            PictureGallery gallery = Gui.show(PictureGallery::new);
            ImageIcon[] images = Gui.field(gallery, "imageArr");
            JSlider slider = Gui.field(gallery, "slider");
            JLabel picture = Gui.field(gallery, "picture");
            // the wheel waits for the pictures, the first is shown once they are loaded
            wheel(picture, -1);
            loader.countDown();
            // The last array slot is filled last, so it marks the end of loading.
            Gui.waitUntil("the pictures", () -> images[images.length - 1] != null);
            Gui.waitUntil("the first picture", () -> picture.getIcon() == images[0]);

            // Slider value 7 shows the picture whose file name is checked below.
            Gui.onEdt(() -> slider.setValue(7));
            ImageIcon shown = (ImageIcon) picture.getIcon();
            assertTrue(shown.getDescription().endsWith("/gallery/HoheW010810/2010_08014Test0023.JPG"),
                    shown.getDescription());

            wheel(picture, -1);
            // One step up scales by 1.1; 440 by 330 keeps a 4 to 3 shape.
            assertEquals(440, picture.getIcon().getIconWidth());
            assertEquals(330, picture.getIcon().getIconHeight());
            wheel(picture, -1);
            // Each step scales the current size: 440 times 1.1 is 484.
            assertEquals(484, picture.getIcon().getIconWidth());
            wheel(picture, 1);
            // A step down scales by 0.9 and truncates: 484 gives 435.6, shown as 435, so zooming
            // in and out does not return to 440.
            assertEquals(435, picture.getIcon().getIconWidth());
            wheel(picture, 1);
            // 435 times 0.9 is 391.5, shown as 391.
            assertEquals(391, picture.getIcon().getIconWidth());
            assertEquals(List.of(), dialogs.messages());
        }
    }
}
