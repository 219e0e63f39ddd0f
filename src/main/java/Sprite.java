/*
 * A movable drawable with a float position (x, y) mirrored in the integer point pos and a
 * collision rectangle p inset by border. Movement takes two phases: prepareMove() computes next
 * from the step (pasx, pasy) and points p at it, then move() commits the step to x, y and pos.
 * Subclasses supply think() and draw().
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class Sprite {

    private String name;
    public boolean opaque = true;
    public float x = 0, y = 0, basex = 0, basey = 0, pasx = 0, pasy = 0;
    public Point pos = new Point(0, 0);
    public Point next = new Point(0, 0);
    public int idle = 1;
    public Rectangle p = new Rectangle();
    boolean bmove;
    public int poids;
    public Dimension dim = null;
    public int border = 0;

    public Sprite(String s) {
        name = s;
    }

    public void setPosition(int x, int y) {
        setPosition((float) x, (float) y);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        // Casting to int truncates, so 3.9 becomes 3 in pos while x keeps the fraction.
        pos.setLocation((int) x, (int) y);
        next.setLocation((int) x, (int) y);
        if (dim != null) {
            updateRectangle(pos, dim);
        }
    }

    public void setDimension(Dimension d) {
        // Unlike the int overload, this one leaves p unchanged until the next setPosition or move.
        dim = new Dimension(d);
    }

    public void setDimension(int cx, int cy) {
        dim = new Dimension(cx, cy);
        updateRectangle(pos, dim);
    }

    public Dimension getDimension() {
        return dim;
    }

    public void init() {
    }

    public String getName() {
        return name;
    }

    public boolean touch(Sprite s) {
        return p.intersects(s.p);
    }

    public void prepareMove(int idle) {
        bmove = false;
        // With no step, bmove stays false, so the following move() does nothing.
        if (pasx == 0 && pasy == 0) {
            return;
        }
        next.setLocation((int) (x + pasx), (int) (y + pasy));
        // Between prepareMove and move, p describes the next position, so touch() compares where
        // sprites are about to be.
        updateRectangle(next, dim);
        bmove = true;
    }

    public void move() {
        if (bmove) {
            x += pasx;
            y += pasy;
            pos.setLocation(next);
            updateRectangle(pos, dim);
        }
    }

    public void updateRectangle(Point ref, Dimension d) {
        // With border 2, size 20x20 and ref (10,10), p becomes (12,12,16,16).
        p.setBounds(ref.x + border, ref.y + border, d.width - border * 2, d.height - border * 2);
    }

    public abstract void think();

    public abstract void draw(Graphics g);

    @Override
    public String toString() {
        return name + ", " + pos + ", " + dim;
    }
}
