package timepiece;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.time.LocalTime;

import org.junit.jupiter.api.Test;

import support.Gui;

class AnalogTickerTest {

    @Test
    void paintsTheHandsAtTheCurrentTime() {
        AnalogTicker ticker = Gui.show(AnalogTicker::new);
        Gui.onEdt(() -> ticker.setSize(400, 400));
        BufferedImage face = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        LocalTime before;
        LocalTime after;
        do { // paint within one second, so the hands show one known time
            before = LocalTime.now();
            Gui.onEdt(() -> ticker.paint(face.getGraphics()));
            after = LocalTime.now();
        } while (before.getSecond() != after.getSecond());

        assertEquals(Color.YELLOW.getRGB(), face.getRGB(5, 5));
        int sec = before.getSecond();
        int min = before.getMinute();
        int hrs = before.getHour();
        // the red second hand is drawn last, on top of the others
        assertEquals(Color.RED.getRGB(), pixelOnHand(face, 0.6, 6 * sec - 90));
        if (Math.abs(min - sec) > 2) {
            assertEquals(Color.BLACK.getRGB(), pixelOnHand(face, 0.6, 6 * min - 90));
        }
        int hourAngle = 30 * hrs - 90 + min / 2;
        if (Math.abs(((hourAngle + 90) % 360) - 6 * sec) > 12) {
            assertEquals(Color.BLACK.getRGB(), pixelOnHand(face, 0.4, hourAngle));
        }
    }

    /** The pixel at fraction k of the radius in the direction angle (0 = three o'clock). */
    private int pixelOnHand(BufferedImage face, double k, double angle) {
        double rad = Math.toRadians(angle);
        return face.getRGB(200 + (int) (k * 200 * Math.cos(rad)), 200 + (int) (k * 200 * Math.sin(rad)));
    }
}
