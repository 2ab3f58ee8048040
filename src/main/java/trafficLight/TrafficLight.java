/*
 * Runs a traffic light: a Swing timer calls the outer panel's actionPerformed once per second,
 * which steps a phase counter through twelve steps and sets the three lamp colors. An inner paint
 * panel draws the housing and lamps in those colors into a buffer. An inner command panel starts,
 * stops and resumes the timer, and it rewrites the start button's label, which also serves as the
 * button's action command. The phase, the lamp colors, the buttons and the timer are outer fields
 * shared by all three classes.
 */
package trafficLight;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * trafficLight.TrafficLight is a componet as subclass for us JApplet (javax.swing.JPanel)
 * wich is shown how to use the Color.xxx and the function Timer working for
 * traffic ligths
 */
public class TrafficLight extends JPanel implements ActionListener {
        
        int 
                delay = 1000;   // delay as millisec
        /**
         * A Swing timer fires on the event thread, so phase and colors change on the same thread
         * that paints them.
         */
        Timer 
                clock;
        /**
         * All three lamps show lit until the first tick.
         */
        Color 
                ampel = Color.BLACK,
                lampred = Color.RED,
                lampyellow = Color.YELLOW,
                lampgreen = Color.GREEN;
        Image   
                imagebuff;
        int     
                phase;
        JButton 
                start = new JButton("START"),
                stop = new JButton("STOP");
 
        
        public TrafficLight(){
            super();
            setLayout(new BorderLayout());
            CommandPanel cp = new CommandPanel();
            cp.createCommandPane();
            PaintPanel pp = new PaintPanel();
            add(pp,BorderLayout.CENTER);
            add(cp,BorderLayout.SOUTH);
            // The timer starts here, so the sequence runs as soon as the panel exists, before
            // START is pressed.
            clock = new Timer(delay,this);
            clock.start();
        }
        
    public static void main(final String... args) {
       SwingUtilities.invokeLater(new Runnable() {
         @Override
         public void run() {
             createGUI();
         }
         private void createGUI () {
           JFrame.setDefaultLookAndFeelDecorated(true);
           JFrame fr = new JFrame(); 
           TrafficLight tl = new TrafficLight();
           fr.add(tl);
           fr.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
           fr.setPreferredSize(new Dimension(400,400));
           fr.setTitle("Traffic Control Signal as application"); 
           fr.pack();
           fr.setVisible(true);
         }
       }); // invokeLater
      } // main 
    @Override
    public void actionPerformed(ActionEvent e){
        // The reset comes before the increment, so phase runs 1 through 12 and back to 1. Phase 12
        // has no case and keeps the red from 11, so red lasts three ticks: 11, 12 and 1.
        if(phase == 12 )phase = 0;
        phase++;
        // The cycle is red, then red with yellow, then green that blinks from 3 to 9 (lit on odd
        // phases, dark on even ones), then yellow at 10 and red at 11.
        switch( phase ) {
            case 1: lampred = Color.RED; 
                    lampyellow = Color.BLACK; 
                    lampgreen = Color.BLACK; 
                    break;
            case 2: lampred = Color.RED; 
                    lampyellow = Color.YELLOW; 
                    lampgreen = Color.BLACK; 
                    break;
            case 3: lampred = Color.BLACK; 
                    lampyellow = Color.BLACK; 
                    lampgreen = Color.GREEN; 
                    break;
            case 4: lampred = Color.BLACK; 
                    lampyellow = Color.BLACK; 
                    lampgreen = Color.BLACK; 
                    break;
            case 5: lampred = Color.BLACK; 
                    lampyellow = Color.BLACK; 
                    lampgreen = Color.GREEN; 
                    break;
            case 6: lampred = Color.BLACK; 
                    lampyellow = Color.BLACK; 
                    lampgreen = Color.BLACK; 
                    break;
            case 7: lampred = Color.BLACK; 
                    lampyellow = Color.BLACK; 
                    lampgreen = Color.GREEN; 
                    break;
            case 8: lampred = Color.BLACK; 
                    lampyellow = Color.BLACK; 
                    lampgreen = Color.BLACK; 
                    break;
            case 9: lampred = Color.BLACK; 
                    lampyellow = Color.BLACK; 
                    lampgreen = Color.GREEN; 
                    break;
            case 10: lampred = Color.BLACK; 
                    lampyellow = Color.YELLOW; 
                    lampgreen = Color.BLACK; 
                    break;
            case 11: lampred = Color.RED; 
                    lampyellow = Color.BLACK; 
                    lampgreen = Color.BLACK; 
                    break;
     }        
 } // actionPerformed
    
    class CommandPanel extends JPanel implements ActionListener {
    
        public void createCommandPane(){
            
            add(start);
            add(stop);
            
            start.addActionListener(this);
            start.setToolTipText("start or continiue");
            stop.addActionListener(this);
            stop.setToolTipText("stop the sequence");
            
        }

        @Override
        public void actionPerformed(ActionEvent e) {
           // A JButton's action command is its text unless set otherwise, so renaming start to
           // CONTINUE changes which branch its clicks take. START resets phase to 0, so the next
           // tick shows plain red; CONTINUE keeps the current phase.
           if("START".equals(e.getActionCommand())) {
                phase = 0;
                clock.start();
            } else if("CONTINUE".equals(e.getActionCommand())){
              clock.start();
              start.setText("START");
            } else if("STOP".equals(e.getActionCommand())){
              clock.stop();
              // The renamed button now sends CONTINUE and resumes from where it stopped.
              start.setText("CONTINUE");
            }
        }
    }
    
    class PaintPanel extends JPanel {

       @Override
       public void paint(Graphics g) {
            Dimension  areasize = getSize();
            // imagebuffer
            Image imagebuff = createImage(areasize.width,areasize.height);
            Graphics gcontext = imagebuff.getGraphics();
            // The housing is sized from the shorter side so it fits in either orientation.
            int     minsize = Math.min(areasize.width, areasize.height);
            int     xm = areasize.width/2,
                    ym = areasize.height/2;
            // In a 400 by 360 panel: minsize 360, ampw 90, lampdiag 72, amph 360, ampX 155, ampY
            // 0.
            int ampw = minsize/4,
                lampdiag = ampw - ampw/5,
                amph = ampw*4, // fixed for syncro of the ampel
                ampX = xm-ampw/2, 
                ampY =ym-amph/2;
            // amph equals five lamp diameters, so lamp tops at one half, two and three and a half
            // diameters leave gaps of half a diameter above, between and below the lamps. With
            // lampdiag 72 the tops are at 36, 144 and 252, and the green lamp ends at 324, 36
            // above the bottom.
            int redY = ampY + lampdiag/2, 
                yellowY = ampY + lampdiag*2,
                greenY = ampY + lampdiag/2 + lampdiag*3;
            gcontext.setColor(Color.ORANGE);
            gcontext.fillRect(0, 0, areasize.width, areasize.height); //buffer-area background
            gcontext.setColor(Color.BLACK);
            gcontext.fillRoundRect(ampX,ampY, ampw, amph,20,20);
            gcontext.setColor(lampred); 
            gcontext.fillOval(xm-lampdiag/2,redY, lampdiag, lampdiag);
            gcontext.setColor(lampyellow); 
            gcontext.fillOval(xm-lampdiag/2,yellowY, lampdiag, lampdiag);
            gcontext.setColor(lampgreen); 
            gcontext.fillOval(xm-lampdiag/2,greenY, lampdiag, lampdiag);
            g.drawImage(imagebuff, 0, 0, this);
            // This repeated repaint, and not the timer, is what puts new lamp colors on screen.
            repaint();
        }
    }
}
