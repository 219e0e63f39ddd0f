import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

/**
 * A shape of a sprite's look, in coordinates centred on the sprite, turned by the sprite's heading
 * vdir in degrees.
 */
public abstract class FCC {

    protected int[] xs;
    protected int[] ys;
    protected boolean fill;
    protected Polygon screen = new Polygon();

    /**
     * Turns the points by vdir and moves them to pos.
     */
    public Polygon getScreenPolygon(Point pos, int vdir) {
        double cos = SimpleMath2D.cosDeg(vdir);
        double sin = SimpleMath2D.sinDeg(vdir);
        screen.reset();
        for (int i = 0; i < xs.length; i++) {
            screen.addPoint(pos.x + (int) Math.round(xs[i] * cos - ys[i] * sin),
                    pos.y + (int) Math.round(xs[i] * sin + ys[i] * cos));
        }
        return screen;
    }

    public void draw(Graphics g, Point pos, int vdir) {
        getScreenPolygon(pos, vdir);
        if (fill) {
            g.fillPolygon(screen);
        } else {
            g.drawPolygon(screen);
        }
    }
}
