/*
 * Draws an analog clock face and three hands into an offscreen image on each paint, then copies
 * the image to the panel. The centre mp is set at the start of paint and read by drawHand, xE and
 * yE, so those give right results only while paint is running. Angles are degrees from the
 * positive x axis and turn clockwise because screen y grows downward; subtracting 90 puts zero at
 * twelve o'clock.
 */
package timepiece;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * timepiece.AnalogTicker is a componet extending javax.swing.JPanel
 * 
 */
public class AnalogTicker extends JPanel {

    int         minsize;
    /**
     * Centre of the panel; its x and y also serve as horizontal and vertical radius, so a
     * non-square panel gives an oval face.
     */
    Point       mp  = new Point();
    Image       imagebuff;
    Graphics2D  igc;
    double      x,y;
    
    /**
     * paint is Overridden javax.swing.JPanel.paint
     * @param g Graphics - g from super.paint(g)
     */
    @Override
    public void paint(Graphics g) {
        Dimension
                paintarea = getSize();
        mp.x = paintarea.width / 2;
        mp.y = paintarea.height / 2; 
        imagebuff = createImage(getWidth(), getHeight());
        igc = (Graphics2D)imagebuff.getGraphics();
        igc.setColor(Color.yellow);
        igc.fillRect(0, 0, paintarea.width, paintarea.height);
        igc.setColor(Color.BLACK);
        // angle*30 12 clockhours
        for(int i = 0; i < 12; i++) { 
            // For i = 3 the angle is 90, so x = 0 and y = mp.y, which gives a mark straight below
            // the centre from 70 to 85 percent of the radius.
            x = mp.x * xFactor(i * 30);
            y = mp.y * yFactor(i*30);
            igc.drawLine( mp.x + (int) (0.70 * x), mp.y + (int) (0.70 * y), mp.x + (int) (0.85 * x), mp.y + (int) (0.85 * y));
        }
        // angle*6  60 seconds
        for(int i = 0; i < 60; i++){
            x = mp.x * xFactor(i * 6);  // 60*6=360
            y = mp.y * yFactor(i*6);
            // Every fifth position lies on an hour mark, so only the other 48 get the shorter
            // tick.
            if( (i % 5) != 0 ) igc.drawLine( mp.x + (int) (0.80 * x), mp.y + (int) (0.80 * y), mp.x + (int) (0.85 * x), mp.y + (int) (0.85 * y)); 
        }
        TimeActual 
                time = new TimeActual();
        int
                hrs = time.getHrs(),
                min = time.getMin(),
                sec = time.getSec();
        // clock-handle for hours    
        drawHand(igc, 0.5, 30 * hrs - 90 + min/2);
        igc.setColor(Color.black);
        drawHand(igc, 0.75, 6 * min - 90);
        igc.setColor(Color.red);
        drawHand(igc, 0.78, 6 * sec - 90);
        g.drawImage(imagebuff, 0, 0, this);
        igc.dispose();
        // No timer drives the clock; this repeated repaint is what keeps the hands moving.
        repaint();  
    }
    
    /*  ******************************************************************** */
    /*                      M A I N                                          */
    /*  ******************************************************************** */
    public static void main(final String ... args){
       SwingUtilities.invokeLater(new Runnable() {
         @Override
         public void run() {
             createAndShowGUI();
         }
         private void createAndShowGUI() {
           AnalogTicker at =  new AnalogTicker();
           JFrame.setDefaultLookAndFeelDecorated(true);
           JFrame jf = new JFrame("JFrame for analog clock");
           jf.add(at);
           jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
           jf.setPreferredSize(new Dimension(400, 400));
           jf.setVisible(true);
           jf.pack();
         }
       }); // invokeLater
    } 
    
    // *********************************************************************** //
    // Definition local; private methods
    // *********************************************************************** //
    private double xFactor( double angle){
        return Math.cos(Math.toRadians(angle));
    }
    
    private double yFactor( double angle){
        return Math.sin(Math.toRadians(angle));
    }

    private void drawHand(Graphics2D g2D, double k, int angle){
        g2D.drawLine(mp.x, mp.y, xE(mp.x, k, angle), yE(mp.y, k, angle));
    }
    
    /**
     * For xm 200, k 0.5 and angle 0 it returns 200 + 100 = 300.
     */
    public int xE(int xm, double k, double angle) {
        return xm + (int) (k * xm * xFactor(angle));
    }
    
    public int yE(int ym, double k, double angle) { 
        return ym + ( int ) (k * ym * yFactor(angle));
    }
    
    class TimeActual {
    
        Calendar 
                cdr = new GregorianCalendar();
        int 
                hrs = cdr.get(Calendar.HOUR_OF_DAY),
                min = cdr.get(Calendar.MINUTE),
                sec = cdr.get(Calendar.SECOND);
            
        int getHrs(){
        
            return hrs;
        }

        int getMin(){
        
            return min;
        }

        int getSec(){
        
            return sec;
        }
    }
}
