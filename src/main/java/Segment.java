/*
 * A segment that copies its two endpoints. calculCoefficients() fills the bounding box pmin/pmax
 * and, unless the segment is vertical, the line y = slope * x + intercept. bind marks the vertical
 * case, and ptx and pty receive the crossing point computed by SimpleMath2D.
 */
import java.awt.Point;

public class Segment {

    Point p1 = new Point();
    Point p2 = new Point();
    double slope;
    double intercept;
    public Segment() {
    }

    public Segment(Point p1, Point p2) {
        this.p1.setLocation(p1.x, p1.y);
        this.p2.setLocation(p2.x, p2.y);
    }
    boolean bind = true;
    double cConst;
    double dConst;
    boolean cdFlag;
    Point pmax = new Point();
    Point pmin = new Point();
    double ptx;
    double pty;

    public void calculCoefficients() {
        pmax.x = Math.max(p1.x, p2.x);
        pmax.y = Math.max(p1.y, p2.y);
        pmin.x = Math.min(p1.x, p2.x);
        pmin.y = Math.min(p1.y, p2.y);

        // In the vertical case, slope and intercept keep their earlier values, and the division by
        // zero is avoided.
        if (p1.x == p2.x) {
            bind = true;
            return;
        }
        // For p1 (0,0) and p2 (4,2): slope = 2 / 4 = 0.5 and intercept = 0.
        slope = (double) (p2.y - p1.y) / (p2.x - p1.x);
        intercept = p1.y - slope * p1.x;
        bind = false;
    }


    @Override
    public String toString() {
        return "segment p1[" + p1.x + "," + p1.y + "], p2=[" + p2.x + "," + p2.y + "], a=" + slope + ", b=" + intercept + ", bind=" + bind;
    }
}
