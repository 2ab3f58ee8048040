package timepiece;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.time.LocalTime;

import org.junit.jupiter.api.Test;

import support.Gui;

class AnalogTickerTest {

    @Test
    void paintsTheHandsAtTheCurrentTime() {
        AnalogTicker ticker = Gui.show(AnalogTicker::new);
        // The image is the panel's size, so panel coordinates map one to one onto it.
        BufferedImage face = Gui.onEdt(() -> new BufferedImage(ticker.getWidth(), ticker.getHeight(),
                BufferedImage.TYPE_INT_RGB));
        LocalTime before;
        LocalTime after;
        do { // paint within one second, so the hands show one known time
            before = LocalTime.now();
            Gui.onEdt(() -> ticker.paint(face.getGraphics()));
            after = LocalTime.now();
        } while (before.getSecond() != after.getSecond());

        // The corner lies outside the elliptical face and shows the background.
        assertEquals(Color.YELLOW.getRGB(), face.getRGB(5, 5));
        int sec = before.getSecond();
        int min = before.getMinute();
        int hrs = before.getHour();
        // the red second hand is drawn last, on top of the others
        assertTrue(onHand(face, Color.RED, 0.6, 6 * sec - 90));
        // The minute hand is checked only when it is more than 2 minutes (12 degrees) from the
        // second hand, which is drawn over it. For example, 30 min and 31 sec is skipped.
        if (Math.abs(min - sec) > 2) {
            assertTrue(onHand(face, Color.BLACK, 0.6, 6 * min - 90));
        }
        // 30 degrees per hour plus half a degree per minute, measured from three o'clock. At 3:20
        // this is 90 - 90 + 10 = 10.
        int hourAngle = 30 * hrs - 90 + min / 2;
        // Compares the hour hand's angle from twelve with the second hand's. Within 12 degrees,
        // the red hand may cover it.
        if (Math.abs(((hourAngle + 90) % 360) - 6 * sec) > 12) {
            assertTrue(onHand(face, Color.BLACK, 0.4, hourAngle));
        }
    }

    /** Whether the colour is drawn at fraction k of the radius in the direction angle (0 = three o'clock). */
    private boolean onHand(BufferedImage face, Color color, double k, double angle) {
        double rad = Math.toRadians(angle);
        // the face is an ellipse over the whole panel
        int x = face.getWidth() / 2 + (int) (k * (face.getWidth() / 2) * Math.cos(rad));
        int y = face.getHeight() / 2 + (int) (k * (face.getHeight() / 2) * Math.sin(rad));
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if (face.getRGB(x + dx, y + dy) == color.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }
}
