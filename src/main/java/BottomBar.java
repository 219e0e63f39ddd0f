import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionListener;

/**
 * Bar along the bottom of the applet: a text and the new game button. Its height is fixed, so the
 * board above it keeps the page's height less HEIGHT.
 */
public class BottomBar extends Panel {

    public static final int HEIGHT = 30;
    protected Label text = new Label();
    protected Button button = new Button("Nouvelle partie");

    public BottomBar(ActionListener al) {
        setLayout(new BorderLayout());
        add("Center", text);
        add("East", button);
        button.addActionListener(al);
        button.setEnabled(false);
    }

    public void setText(String s) {
        text.setText(s);
    }

    public void enableButton(boolean b) {
        button.setEnabled(b);
    }

    public Dimension getPreferredSize() {
        return new Dimension(super.getPreferredSize().width, HEIGHT);
    }
}
