/*
 * 2D helpers for the game. They provide degree-based sine and cosine from lazily built tables,
 * radian-to-degree conversion and a classifier of which edge of a rectangle a point faces. They
 * also include a segment intersection test and an even-odd point-in-polygon test built on it,
 * which rewrites the Segment objects passed in.
 */
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

public class SimpleMath2D {

    private static double cosTable[] = null;
    private static double sinTable[] = null;

    public static double cosDeg(int deg) {
        // Java's % keeps the sign, so 360 maps to 0 and 725 maps to 5, but negative angles stay
        // negative.
        deg %= 360;
        if (cosTable == null) {
            // The table is filled with 361 entries, covering 0 through 360, on the first call
            // only.
            cosTable = new double[361];
            for (int i = 0; i <= 360; i++) {
                cosTable[i] = Math.cos(degresToRadian(i));
            }
        }
        return cosTable[deg];
    }

    public static double sinDeg(int deg) {
        deg %= 360;
        if (sinTable == null) {
            sinTable = new double[361];
            for (int i = 0; i <= 360; i++) {
                sinTable[i] = Math.sin(degresToRadian(i));
            }
        }
        return sinTable[deg];
    }

    public static double degresToRadian(int vdeg) {
        return (vdeg * Math.PI / 180);
    }

    public static int radianToDegres(double vrad) {
        // Adding 360 before % wraps negative angles: -PI/2 gives -90 + 360 = 270. The int cast
        // truncates fractions.
        return (int) ((360 + Math.toDegrees(vrad)) % 360);
    }
    public static final int BORD_HAUT = 0;
    public static final int BORD_BAS = 1;
    public static final int BORD_GAUCHE = 2;
    public static final int BORD_DROIT = 3;

    /**
     * Splits the rectangle along its two diagonals; r1 and r2 are positive when the point is above
     * each diagonal line. For the rectangle (0,0,10,10), point (5,1) gives r1 = 4 and r2 = 4, so
     * BORD_HAUT. Point (9,5) gives r1 = 4 and r2 = -4, so BORD_DROIT. Points on a diagonal go to
     * the first case that matches, so the centre counts as BORD_HAUT.
     */
    public static int posDansRectangle(Point p, Rectangle r) {
        double a1 = (double) r.height / r.width;
        double b1 = r.y - a1 * r.x;
        double a2 = (double) -r.height / r.width;
        double b2 = r.y + r.height - a2 * r.x;
        double r1 = a1 * p.x + b1 - p.y;
        double r2 = a2 * p.x + b2 - p.y;
        if (r1 >= 0 && r2 >= 0) {
            return BORD_HAUT;
        }
        if (r1 <= 0 && r2 <= 0) {
            return BORD_BAS;
        }
        if (r1 >= 0 && r2 < 0) {
            return BORD_DROIT;
        }
        if (r1 < 0 && r2 >= 0) {
            return BORD_GAUCHE;
        }
        return -1;
    }

    public static boolean SegmentIntersects(Segment segment1, Segment segment2) {
        // The coefficients are recomputed on every call, so both segments may be changed before
        // the test.
        segment1.calculCoefficients();
        segment2.calculCoefficients();
        if (segment1.bind && segment2.bind) {
            // Two vertical segments touch when they share an x and an endpoint of segment1 lies
            // within segment2's y range.
            return segment1.p1.x == segment2.p1.x
                    && ((segment1.p1.y >= segment2.pmin.y && segment1.p1.y <= segment2.pmax.y)
                    || (segment1.p2.y >= segment2.pmin.y && segment1.p2.y <= segment2.pmax.y));
        } else if (segment2.bind) {
            // Against a vertical segment2, the crossing lies at its x, and y is taken from
            // segment1's line and truncated to int. All bounds are inclusive.
            segment1.ptx = segment2.p1.x;
            segment1.pty = (int) (segment1.slope * segment1.ptx + segment1.intercept);
            return segment1.ptx >= segment1.pmin.x && segment1.ptx <= segment1.pmax.x
                    && segment1.pty >= segment1.pmin.y && segment1.pty <= segment1.pmax.y
                    && segment1.pty >= segment2.pmin.y && segment1.pty <= segment2.pmax.y;
        } else if (segment1.bind) {
            // This is the mirror case: segment1 is vertical, so y comes from segment2's line.
            segment1.ptx = segment1.p1.x;
            segment1.pty = (int) (segment2.slope * segment1.ptx + segment2.intercept);
            return segment1.ptx >= segment2.pmin.x && segment1.ptx <= segment2.pmax.x
                    && segment1.pty >= segment1.pmin.y && segment1.pty <= segment1.pmax.y
                    && segment1.pty >= segment2.pmin.y && segment1.pty <= segment2.pmax.y;
        } else {
            // Parallel lines, including overlapping collinear ones, are reported as not crossing.
            if (segment1.slope == segment2.slope) {
                return false;
            }
            // Equating the two lines: for y = 0 and y = x - 2, ptx = (-2 - 0) / (0 - 1) = 2 and
            // pty = 0.
            segment1.ptx = (segment2.intercept - segment1.intercept) / (segment1.slope - segment2.slope);
            segment1.pty = segment1.ptx * segment1.slope + segment1.intercept;
            // Strict bounds, so a crossing exactly at an endpoint is not counted. The point lies on
            // both lines, so its x alone tells whether it is inside each segment.
            return segment1.ptx > segment1.pmin.x && segment1.ptx < segment1.pmax.x
                    && segment1.ptx > segment2.pmin.x && segment1.ptx < segment2.pmax.x;
        }
    }

    /**
     * Casts a ray from (px, py) to x = 1000 and counts crossings with the edges from point i to i
     * + 1, and from the last point back to the first unless it repeats the first. An odd count
     * means inside. s1 and s2 are scratch segments and get overwritten.
     */
    public static boolean polygonContains(Polygon poly, int px, int py, Segment s1, Segment s2) {
        int nb = 0;

        s1.p1.setLocation(px, py);
        // The ray is horizontal and ends at x = 1000, so edges lying beyond that x are never
        // counted. Horizontal edges are parallel to the ray and are never counted either.
        s1.p2.setLocation(1000, py);
        for (int i = 0; i < poly.npoints; i++) {
            int j = (i + 1) % poly.npoints;
            s2.p1.setLocation(poly.xpoints[i], poly.ypoints[i]);
            s2.p2.setLocation(poly.xpoints[j], poly.ypoints[j]);
            if ((j > 0 || !s2.p1.equals(s2.p2)) && SimpleMath2D.SegmentIntersects(s1, s2)) {
                nb++;
            }
        }
        return nb % 2 == 1;
    }

}
