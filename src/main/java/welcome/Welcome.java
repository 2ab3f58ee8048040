package welcome;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * welcome.Welcome is the first tab of dorsavik.Main: a greeting that points to the demo tabs.
 */
public class Welcome extends JPanel {

    public Welcome() {
        setLayout(new BorderLayout());
        setBackground(Color.ORANGE);
        // The html lets the label break lines and center them. The tab names in the text are the
        // tab titles that MainTest expects from dorsavik.Main.
        JLabel greeting = new JLabel("<html><center>Welcome to My JDK6 Demo<br><br>"
                + "choose a tab: paint in swing, swing component demos, Database Issues, Network Issues"
                + "</center></html>", SwingConstants.CENTER);
        greeting.setFont(new Font("Dialog", Font.BOLD, 20));
        add(greeting, BorderLayout.CENTER);
    }
}
