import java.awt.Graphics;
import java.awt.Point;

/**
 * Only the centre turns with the sprite, and the circle is drawn around it.
 */
public class FCCCircle extends FCC {

    protected int diametre;

    public FCCCircle(int cx, int cy, int diametre, boolean fill) {
        xs = new int[] {cx};
        ys = new int[] {cy};
        this.diametre = diametre;
        this.fill = fill;
    }

    public void draw(Graphics g, Point pos, int vdir) {
        getScreenPolygon(pos, vdir);
        int x = screen.xpoints[0] - diametre / 2, y = screen.ypoints[0] - diametre / 2;
        if (fill) {
            g.fillOval(x, y, diametre, diametre);
        } else {
            g.drawOval(x, y, diametre, diametre);
        }
    }
}
