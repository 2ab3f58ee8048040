/*
 * Shows a fixed set of bundled pictures one at a time in a label, chosen by a numbered slider
 * below it, and lets the mouse wheel scale the shown picture up or down. The constructor starts a
 * background worker that fills imageArr from class-path resources, then builds the slider and
 * label and shows whatever slot 1 holds. When loading ends, the worker's done step shows the
 * current slot again. The slider listener and changePicture share position, and every access to
 * imageArr uses position - 1. Zooming keeps its own state (base size, current size and picture
 * number), which changePicture resets by clearing zoom.
 */
package gallery;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PictureGallery extends JPanel
{
	/**
	 * 1-based number of the shown picture, matching the slider's range 1..numberofpictures;
	 * subtract one to index imageArr.
	 */
	private int        position = 1;
        private int        numberofpictures;
        /**
         * One slot per name in imgNameArr, filled by the background worker; a slot stays null
         * until its image is built, and stays null if building it threw.
         */
        private ImageIcon[] imageArr;
        private JSlider    slider;
        private JLabel     picture;
        private Font       sliderfont;
        /**
         * True when every image of the load loop loaded; a failure is not overwritten by a later
         * success.
         */
        private boolean    loadready;
        private URL        imagesURL;
        private String     pathImg  = "HoheW010810/";
        private String[]   imgNameArr;
        /**
         * Current scaled size while zooming; each step multiplies it by 110 or 90 percent using
         * integer division, which truncates.
         */
        private int        iconWidth;
        private int        iconHeight;
        /**
         * Unscaled icon size captured at the first zoom step; zoomOut only shrinks while at least
         * one side is still at or above it.
         */
        private int        origWidth;
        private int        origHeight;
        private ImageIcon  actualImage;
        /**
         * True once a zoom base size has been captured; only the mouse-wheel handler sets it, and
         * changePicture clears it.
         */
        private boolean    zoom;
        /**
         * Picture number at which the zoom base size was captured.
         */
        private int        posactual;
        
        
	public PictureGallery()
	{
            this.loadImgNames();
            this.numberofpictures = imgNameArr.length;
            imageArr = new ImageIcon[numberofpictures];
            
            // Instance field initialisers run before the constructor body, so the worker field
            // already exists here; loading proceeds on a worker thread while the rest of the
            // constructor builds the UI.
            loadresources.execute();   
            
            // Minimum 1, maximum equal to the picture count, starting at 1; with the 22 names the
            // ticks run from 1 to 22.
            slider = new JSlider(JSlider.HORIZONTAL, 1, numberofpictures, 1);
            sliderfont = new Font("SANS_SERIF",Font.BOLD,15);  
            slider.setFont(sliderfont);
            slider.setMajorTickSpacing(1);           
            slider.setPaintTicks(true);
            slider.setPaintLabels(true);
            slider.setSnapToTicks(true);
            slider.setToolTipText("Change the picture");
            
            
          ChangeListener change = new ChangeListener() 
            {
                @Override
                public void stateChanged(ChangeEvent e) 
                {
                    // Fires on every value change, including each step of a drag, so each passed
                    // picture is shown in turn.
                    position = ((JSlider) e.getSource()).getValue();
                    changePicture();
                }
            };
            slider.addChangeListener(change);
            
            
            picture = new JLabel();          
            picture.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.BLACK, Color.BLUE));
            super.setBackground(Color.ORANGE);
            super.setLayout(new BorderLayout());
            super.add(picture, BorderLayout.CENTER);
            super.add(slider, BorderLayout.SOUTH);            
            // The worker may not have filled slot 0 yet, so this and the changePicture call below
            // can leave the label empty until done runs.
            actualImage = imageArr[0];
            changePicture();
            
          
        MouseWheelListener wheel = new MouseWheelListener() 
        { 
            @Override
            public void mouseWheelMoved(MouseWheelEvent e) 
            {
                // nothing to zoom before the picture has loaded
                if(imageArr[position - 1] == null)
                    return;
                // Negative rotation means the wheel turned away from the user and zooms in; zero
                // or positive zooms out. The returned flag becomes zoom, so a false from zoomIn
                // makes the next step recapture the base size from the unscaled icon.
                int rotation = e.getWheelRotation();
                if(rotation < 0)
                    zoom = zoomIn();
                else
                    zoom = zoomOut();
            } 

            // Grows the shown picture by 10 percent per step while either side is under 1300
            // pixels. It returns false once neither side is under 1300, or once the picture has
            // changed since capture. A square 1000-pixel image goes 1000, 1100, 1210, 1331 and
            // then stops growing.
            private boolean zoomIn() 
            {
               int percent = 110;
               Image img;
               img = imageArr[position - 1].getImage();
               if(!zoom)
               {
                    iconWidth = imageArr[position - 1].getIconWidth();
                    iconHeight= imageArr[position - 1].getIconHeight();
                    origWidth  = iconWidth;
                    origHeight = iconHeight;
                    posactual = position;
                    zoom = true;
               }
                                      
               // posactual is set to position at capture, and changePicture clears zoom on every
               // switch, so this compares against the picture whose size was captured.
               if(posactual == position && (iconWidth < 1300 || iconHeight < 1300))
               {
                    iconWidth  = (iconWidth * percent) / 100;
                    iconHeight = (iconHeight* percent) / 100;
                    // Scaling always starts from the loaded full-size image rather than the last
                    // scaled one, so repeated steps do not stack resampling; SCALE_FAST favours
                    // speed over quality.
                    Image newimg = img.getScaledInstance(iconWidth, iconHeight, Image.SCALE_FAST); 

                    actualImage = new ImageIcon( newimg );
                    picture.setIcon(actualImage);
                    
                    return true;
               }
               return false;
              } 

            // Shrinks by 10 percent per step while either side is still at least its captured
            // original size, so from the unscaled size it takes one step and then holds. After
            // zooming a square 1000-pixel image to 1331, the steps give 1197, 1077 and 969, then
            // stop below 1000.
            private boolean zoomOut()
            {int percent = 90;
             Image img;
             img = imageArr[position - 1].getImage();
             // The original size is recorded on the first zoom step, in or out, of this picture.
             if(!zoom)
             {
               iconWidth  = imageArr[position - 1].getIconWidth();
               iconHeight = imageArr[position - 1].getIconHeight();
               origWidth  = iconWidth;
               origHeight = iconHeight;
               posactual  = position;
               zoom = true;
             }
             
             if(posactual == position && (iconWidth >= origWidth || iconHeight >= origHeight))
             {
                 iconWidth  = (iconWidth * percent) / 100;
                 iconHeight = (iconHeight* percent) / 100;
                 Image newimg = img.getScaledInstance( iconWidth, iconHeight, Image.SCALE_FAST );  

                 actualImage = new ImageIcon( newimg );
                 picture.setIcon(actualImage);

                 // Both branches return true, so the base size stays captured and the next step goes
                 // on from the current size.
                 return true;
               }
             return true;

            }  
        };
        
        // The listener sits on the label, so the wheel zooms only while the pointer is over the
        // picture area.
        picture.addMouseWheelListener(wheel); 
        picture.setToolTipText("zoom in / out the picture by the mouse wheel");      
        }
        
        /**
         * Called from the slider, the constructor and the worker's done step. Clearing zoom makes
         * the next wheel step capture the new picture's unscaled size, and setting the unscaled
         * icon undoes any zoom that was shown. If the slot is still null, the label shows no
         * image.
         */
        private void changePicture()
        {        
            picture.setHorizontalAlignment(SwingConstants.CENTER);
            zoom = false;
            actualImage = imageArr[position-1];
            picture.setIcon(actualImage);
        }
        
        /**
         * The array's length sets both the slider range and the size of imageArr, so adding or
         * removing a name changes both.
         */
        private void loadImgNames()
        {
            imgNameArr = new String[]{"2010_08014Test0002.JPG",
                                     "2010_08014Test0007.JPG",
                                     "2010_08014Test0012.JPG",
                                     "2010_08014Test0014.JPG",
                                     "2010_08014Test0016.JPG",
                                     "2010_08014Test0022.JPG",
                                     "2010_08014Test0023.JPG",
                                     "2010_08014Test0032.JPG",
                                     "2010_08014Test0044.JPG",
                                     "2010_08014Test0049.JPG",
                                     "2010_08014Test0050.JPG",
                                     "2010_08014Test0054.JPG",
                                     "2010_08014Test0055.JPG",
                                     "2010_08014Test0056.JPG",
                                     "2010_08014Test0059.JPG",
                                     "2010_08014Test0065.JPG",
                                     "2010_08014Test0076.JPG",
                                     "2010_08014Test0080.JPG",
                                     "2010_08014Test0084.JPG",
                                     "2010_08014Test0099.JPG",
                                     "2010_08014Test0100.JPG",
                                     "2010_08014Test0103.JPG"
                                     };
        }
        
        
        
        
	/**
	 * Runs loadimages off the event thread and, once it finishes, updates the label and reports
	 * failure from the event thread.
	 */
	SwingWorker loadresources = new SwingWorker()
	{
            @Override
            protected Object doInBackground() throws Exception 
            {return loadimages();}
                
            @Override
            protected void done()
            {
                // Runs on the event thread after loadimages finishes: shows the picture that the
                // slider points at, then checks only the flag, since doInBackground always
                // returns true.
                changePicture();
                if(!loadready)
                JOptionPane.showMessageDialog(null, "resources loading failed!");
            }
            
         private boolean loadimages() 
         {               
            loadready = true;
            // A failure does not stop the loop, so the remaining pictures are still attempted; a
            // slot whose construction threw is never assigned and stays null.
            for(int i = 0; i < numberofpictures; i++)          
            {           
                // A relative name passed to getResource resolves against this class's package, so
                // pathImg names a folder beside the class files on the class path.
                try {imagesURL = PictureGallery.class.getResource(pathImg+imgNameArr[i]);
                     imageArr[i]= new ImageIcon(imagesURL);}
                catch(Exception e)
                          {final String failed = pathImg + imgNameArr[i];
                           // the dialog is shown on the event thread, as Swing requires
                           SwingUtilities.invokeLater(new Runnable()
                           {
                               @Override
                               public void run()
                               {JOptionPane.showMessageDialog(null, failed + "-> picture failed to load!\n"
                                                                        + "download from http://gallery.example/res/img.zip");}
                           });
                           // One error dialog is queued per failed picture, and done later adds
                           // one summary dialog because this flag is false.
                           loadready = false;
                }
            }
             
                  return true;
         }      

            
        };
        
        
        public static void main(String...args)
	{ 
            JFrame.setDefaultLookAndFeelDecorated(true);
            JFrame jf = new JFrame("Picture Gallery");
            // Constructing the panel starts the image load at once, before the frame is shown;
            // pack then sizes the frame from its 800 by 800 preferred size.
            PictureGallery pg = new PictureGallery();
            jf.add(pg);
            jf.setPreferredSize(new Dimension(800, 800));
            jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            jf.setVisible(true);
            jf.pack();
	}
}
