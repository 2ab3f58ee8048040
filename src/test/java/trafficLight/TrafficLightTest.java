/*
 * Checks TrafficLight's timer controls and its phase sequence, reading the lamp colour fields
 * directly.
 */
package trafficLight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import support.Gui;

class TrafficLightTest {

    /**
     * Encodes the lit lamps as R, Y and G in that order. Each letter appears only when its field
     * holds exactly that colour, and an all-dark light gives an empty string.
     */
    private static String lamps(TrafficLight light) {
        return (light.lampred.equals(Color.RED) ? "R" : "") + (light.lampyellow.equals(Color.YELLOW) ? "Y" : "")
                + (light.lampgreen.equals(Color.GREEN) ? "G" : "");
    }

    @Test
    void walksThePhasesAndStopsContinuesAndStartsAgain() {
        TrafficLight light = Gui.show(TrafficLight::new);
        assertTrue(light.clock.isRunning());

        // The timer runs as soon as the panel shows. STOP turns the start button's text into
        // CONTINUE, and CONTINUE turns it back into START.
        Gui.click(light, "STOP");
        assertFalse(light.clock.isRunning());
        assertEquals("CONTINUE", light.start.getText());
        Gui.click(light, "CONTINUE");
        assertTrue(light.clock.isRunning());
        assertEquals("START", light.start.getText());

        List<String> phases = new ArrayList<>();
        Gui.onEdt(() -> {
            // STOP after START keeps the timer from ticking. Calling actionPerformed by hand then
            // gives the 13 phases in order: red, red-yellow, green blinking off and on, yellow,
            // then red held.
            light.start.doClick(); // START: the next tick is plain red
            light.stop.doClick();
            for (int tick = 0; tick < 13; tick++) {
                light.actionPerformed(null);
                phases.add(lamps(light));
            }
        });
        assertEquals(List.of("R", "RY", "G", "", "G", "", "G", "", "G", "Y", "R", "R", "R"), phases);
    }
}
