/*
 * Loads a bundled text resource into memory line by line. While a toggle button is on, it replays
 * one stored line every 500 ms into a text area, and a progress bar tracks how many characters
 * have been shown. The constructor opens the resource, sets the bar maximum to the stream's
 * available byte count, wires the toggle to start and stop the timer, and reads every line into an
 * array. Each timer tick appends the next line and sets the bar to the text area's character
 * count. Ticks after the last line do nothing.
 */
package progress;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.LinkedList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class Progress extends JPanel {

    private JProgressBar progressbar;
    private JTextArea textarea;
    private JScrollPane scroller;    
    private String text, line;
    private String path = "files/";
    private String file = "Progress.txt";
    private InputStream is;
    private InputStreamReader isr;
    private BufferedReader br;
    /**
     * Character count of the text shown so far, used as the bar value.
     */
    private int progress;
    /**
     * Byte count that available() reports when the resource is opened, used as the bar maximum; it
     * stays 0 if the resource is missing.
     */
    private int available;
    /**
     * Number of stored lines; together with count it limits which ticks append anything.
     */
    private int size;
    private Timer read;
    private Collection<String> strcoll;
    private Object[] strarr;
    /**
     * Index of the next line to append, advanced by one per tick until it equals size.
     */
    private int count;
    private JToggleButton StartStop ;

    public Progress() {
        //this panel consists of a textarea loaded from file line by line and a progress bar while loading.
        setLayout(new BorderLayout());

        textarea = new JTextArea();
        textarea.setToolTipText("push the toggle button start/stop to load text");
        textarea.setBackground(Color.orange);
        scroller = new JScrollPane(textarea);
        add(scroller, BorderLayout.CENTER);

        is = Progress.class.getResourceAsStream(path+file);
        try {
            // A missing resource gives null, which the catch below reports like any missing file.
            if (is == null) {
                throw new FileNotFoundException(path + file);
            }
            // Read before any bytes are consumed, so it counts from the start of the resource.
            available = is.available();
            // Decodes the text as UTF-8 regardless of the platform's default charset.
            isr = new InputStreamReader(is, "UTF-8");
            br = new BufferedReader(isr);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "file: " + path + file + " not found");
        }
        // If the resource was missing, available is 0 and the bar's range is 0 to 0.
        progressbar = new JProgressBar(0, available);
        progressbar.setStringPainted(true);
        progressbar.setBorderPainted(true);
        progressbar.setFont(new Font("Dialog", Font.BOLD, 20));
        add(progressbar, BorderLayout.SOUTH);        
        StartStop = new JToggleButton("Start");
        StartStop.setFont(new Font("Dialog", Font.BOLD, 40));
        // Selecting the toggle starts the timer and deselecting it stops it. Stopping keeps count
        // unchanged, so Continue resumes at the next line not yet shown.
        StartStop.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ev) {
                if (ev.getStateChange() == ItemEvent.SELECTED) {
                    StartStop.setText("Stop");
                    // read is assigned further down the constructor, before the panel can be shown
                    // and clicked, so it is set by the time this listener fires.
                    read.start();
                } else {
                    StartStop.setText("Continue");
                    read.stop();
                }
            }
        });
        add(StartStop, BorderLayout.EAST);
        //The timer with delay time measured by milliseconds: here 500ms
        read = new Timer(500, readdelay);
        //load the file data, if the file was found
        if (br != null) {
            // With no reader, strarr stays null and size stays 0, so the timer's count < size
            // check keeps it from indexing the array.
            loadFile();
        }
    }
    /**
     * Timer callback on the event dispatch thread. Once count reaches size, each later tick does
     * nothing, but the timer keeps running until the toggle stops it.
     */
    ActionListener readdelay = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (count < size) {
                reader();
                count++;
            }
        }

        private void reader() {
            //append the next stored line at each tick of the timer
            textarea.append((String) strarr[count]);
            text = textarea.getText();
            // Example: after the lines "ab\n" and "c\n" the text is 5 characters long, so the bar
            // shows 5 out of available.
            progress = text.length();
            showProgress();
        }
    };

    /**
     * Reads the whole resource before any line is shown, so the timer only indexes strarr and does
     * no I/O. Each stored line gets back the newline that readLine strips.
     */
    private void loadFile() {
        strcoll = new LinkedList<>();                    
        try {
            //read the file line by line into the collection
            while ((line = br.readLine()) != null) {
                strcoll.add(line + "\n");
            }
            isr.close();
            br.close();
            // size is set only after reading succeeds; if reading fails it stays 0 and the timer
            // appends nothing.
            size = strcoll.size();
            //convert the collection to an array for indexed access by the timer
            strarr = strcoll.toArray();
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "file: " + path + file + "could not read!");
        }
    }

    private void showProgress() {
        progressbar.setValue(progress);
    }

    /**
     * Builds the frame on the event dispatch thread; the panel's preferred size is set before
     * pack, so pack lays the frame out around 600 by 600.
     */
    public static void main(String... args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                createAndShowGUI();
            }

            private void createAndShowGUI() {
                JFrame.setDefaultLookAndFeelDecorated(true);
                JFrame jf = new JFrame("show loading progress");
                jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                Progress pgs = new Progress();
                jf.add(pgs);
                pgs.setPreferredSize(new Dimension(600, 600));
                jf.setVisible(true);
                jf.pack();
            }
        });
    }
}
