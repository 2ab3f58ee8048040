package animations;

import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.concurrent.ExecutionException;

import javax.imageio.ImageIO;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.Timer;

/**
 * shows a sequence of images in the middle of a tiled background, like a movie,
 * and plays a beckon sound at one frame of every cycle.
 * how to use:
 * run the main method
 * <p>
 * program structure, methods and variables.
 * private SwingWorker loadResource ->load audio and icons in a background thread
 * private boolean loadSounds()->load audio by URL
 * private boolean loadIcons() ->load icons by URL
 * paint method->display the background images and an animation image, play the beckon sound
 * drawBgImages->tile the background image over the panel
 * scaleAnimImage->scale the animation image to width/10 and height/10 of the panel
 * changePicture->advance the index and repaint
 * actionPerformed->called by the timer for movement.
 * startAnimation->start loop
 * stopAnimation->stop loop
 * main->for single running
 * <p>
 */


public class AnimIconsAudio extends JPanel implements ActionListener {

    private int number_frames = 10; // number of picture to show
    private int framePS = 12;//frames per second

    private BufferedImage[] BIimageArr;

    private Image scaledimg;
    private int delay;//delay of loops
    private int pause;
    private Timer timer;
    public boolean running = false; //start animation or not
    private String pathIconArr;
    private String pathBGImage;
    private String BGImage;
    private static String pathBeckonSound;

    private BufferedImage bgImageBI;

    private int index; //index of pic which will be shown
    private AudioClip beckonSound;// one sound

    private int widthBgIm, heightBgIm;

    private int heightIm, widthIm;
    private boolean stopSound;
    private Graphics2D igc;//for Drawing to imagebuff then to graphics
    private static boolean imageready, audioready, loadready;


    /**
     * Resources load on a worker thread, so paint can run before the images exist; BIimageArr
     * entries stay null until loadIcons finishes.
     */
    public AnimIconsAudio() {

        BIimageArr = new BufferedImage[number_frames];
        // With 12 frames per second, 1000 / 12 gives a delay of 83 ms in integer division.
        delay = 1_000 / framePS;
        pause = 1_000;
        pathIconArr = "images/duke/";
        pathBGImage = "images/background/";
        BGImage = "Foto_13.jpg";
        pathBeckonSound = "audio/return.au";

        loadResource.execute();// load resource with thread SwingWorker
        timer = new Timer(delay, this);
    }

    private SwingWorker loadResource = new SwingWorker() {
        // start a long run job in a thread, so the eventQueue can run smoothly

        @Override
        protected Object doInBackground() throws Exception {
            audioready = loadSounds();// return true when load resource finished.
            imageready = loadIcons();
            // Non-short-circuit and: both loaders have already run, so this only combines their
            // results.
            return audioready & imageready;
        }

        @Override
        protected void done() {
            try {
                // get() cannot block here because done() runs after doInBackground has finished.
                loadready = (boolean) get();//return resource loaded or not
                if (!loadready) {
                    JOptionPane.showMessageDialog(null, "resources load failed!");
                }
            } catch (InterruptedException | ExecutionException ex) {
                // do nothing
            }
        }

    };

    private boolean loadSounds() {

        try {

            URL urlBeckonSound = AnimIconsAudio.class.getResource(pathBeckonSound);//path from the .class
            beckonSound = JApplet.newAudioClip(urlBeckonSound);
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, pathBeckonSound + "-> beckon sound failed to load!" +
                    "\ndownload from http://code.sample.example/res/res.zip");
            return false;
        }

    }

    private boolean loadIcons() {
        String pathplusfile;
        for (int i = 0; i < number_frames; i++) {
            // Frames are named T1.gif to T10.gif, so index i maps to file number i + 1.
            pathplusfile = pathIconArr + "T" + (i + 1) + ".gif";

            try {
                URL url = AnimIconsAudio.class.getResource(pathplusfile);
                BIimageArr[i] = ImageIO.read(url);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, pathIconArr + "T" + (i + 1) + ".gif ->duke images failed to load!" +
                        "\ndownload from http://code.sample.example/res/res.zip");
                return false;
            }

        }
        URL urlBG = AnimIconsAudio.class.getResource(pathBGImage + BGImage);
        try {
            bgImageBI = ImageIO.read(urlBG);
            // Unless the read succeeds these keep their default 0, which drawBgImages checks
            // before tiling.
            widthBgIm = bgImageBI.getWidth();// if error or not initialized, is 0, not null.
            heightBgIm = bgImageBI.getHeight();
            return true;
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, pathBGImage + BGImage + " -> background image failed to load!" +
                    "\ndownload from http://code.sample.example/res/res.zip");
            return false;
        }

    }

    @Override
    public void paint(Graphics g) {// automatically called when the component must be redrawn.
        BufferedImage imagebuff = new BufferedImage(this.getWidth(), this.getHeight(), BufferedImage.TYPE_INT_RGB);
        igc = imagebuff.createGraphics();

        // Passing the last index wraps to 0, after frame number_frames - 1 was drawn; the
        // restart makes the next tick wait pause (1000 ms) instead of delay.
        if (index == number_frames) {
            index = 0;
            timer.setInitialDelay(pause);
            timer.restart();
        }
        // index stays below number_frames, so index % number_frames equals index, and the sound
        // plays once per cycle, on the fourth frame, once it has loaded.
        if (index % number_frames == 3 && !stopSound && beckonSound != null) {// index 3
            beckonSound.play();
        }


        drawBgImages();
        // frame not loaded yet: the background alone is drawn
        if (BIimageArr[index] != null) {
            scaleAnimImage();

            // The frame is centred horizontally, but its top sits a full image height above the
            // centre line.
            igc.drawImage(scaledimg, this.getWidth() / 2 - widthIm / 2, this.getHeight() / 2 - heightIm, null);
        }

        // Everything is drawn into imagebuff first and copied in one call, so the panel never
        // shows a half-drawn frame.
        g.drawImage(imagebuff, 0, 0,this);// imagebuff will be painted at 0, 0

    }

    private void drawBgImages() {
        // background not loaded yet: a zero step would never end the loops
        if (widthBgIm <= 0 || heightBgIm <= 0) {
            return;
        }
        // Using <= lets one more tile start at the edge, so a partial tile also covers the right
        // and bottom border.
        for (int i = 0; i <= this.getWidth(); i += widthBgIm) {
            for (int j = 0; j <= this.getHeight(); j += heightBgIm) {
                igc.drawImage(bgImageBI, i, j, null);
            }
        }
    }

    private void scaleAnimImage() {
        // get scaledimg for painting, sized relative to the panel
        scaledimg = BIimageArr[index].getScaledInstance(this.getWidth() / 10, this.getHeight() / 10,
                BufferedImage.SCALE_SMOOTH);
        // A scaled instance may be produced asynchronously, so these can return -1 until it is
        // ready.
        widthIm = scaledimg.getWidth(this);// needed if has not go through graphics2d.
        heightIm = scaledimg.getHeight(this);
    }


    private void changePicture() {// called by actionPerformed on every timer tick

        index++;
        // Same wrap as in paint; whichever runs first resets the index and restarts the timer with
        // the pause.
        if (index == number_frames) {
            index = 0;
            timer.setInitialDelay(pause);
            timer.restart();
        }
        repaint();
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        changePicture();

    }

    public void startAnimation() {
        timer.start();
        running = true;
    }

    public void stopAnimation() {
        timer.stop();
        running = false;
    }

    public static void main(String... args) {

        AnimIconsAudio animator = new AnimIconsAudio();

        JFrame.setDefaultLookAndFeelDecorated(true);
        JFrame frame = new JFrame("Animate Pictures and Sounds");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setPreferredSize(new Dimension(400, 400));
        frame.add(animator, BorderLayout.CENTER);
        frame.pack();
        frame.setVisible(true);

        // The timer starts at once, while loading may still be running on the worker thread.
        animator.startAnimation();

    }
}
