/*
 * Checks SimpleMath2D on small shapes: which edge of a rectangle a point lies nearest, when two
 * segments cross and where, stored in the first segment, and whether a polygon contains a point.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import org.junit.Test;

public class SimpleMath2DTest {

    static Segment seg(int x1, int y1, int x2, int y2) {
        return new Segment(new Point(x1, y1), new Point(x2, y2));
    }

    @Test
    public void posDansRectangleTellsTheNearestEdge() {
        Rectangle r = new Rectangle(0, 0, 10, 10);
        // Each point lies 1 pixel from a single edge of the 10 by 10 box.
        assertEquals(SimpleMath2D.BORD_GAUCHE, SimpleMath2D.posDansRectangle(new Point(1, 5), r));
        assertEquals(SimpleMath2D.BORD_DROIT, SimpleMath2D.posDansRectangle(new Point(9, 5), r));
        assertEquals(SimpleMath2D.BORD_HAUT, SimpleMath2D.posDansRectangle(new Point(5, 1), r));
        assertEquals(SimpleMath2D.BORD_BAS, SimpleMath2D.posDansRectangle(new Point(5, 9), r));
    }

    @Test
    public void segmentIntersects() {
        Segment h = seg(0, 5, 10, 5);
        // The two cross at (5, 5), which is kept in h.ptx and h.pty.
        assertTrue(SimpleMath2D.SegmentIntersects(h, seg(0, 0, 10, 10)));
        assertEquals(5.0, h.ptx, 1e-9);
        assertEquals(5.0, h.pty, 1e-9);
        // A crossing exactly at an end point is not counted, nor are parallel lines.
        assertFalse(SimpleMath2D.SegmentIntersects(h, seg(5, 5, 10, 10)));
        assertFalse(SimpleMath2D.SegmentIntersects(seg(0, 0, 10, 10), seg(0, 1, 10, 11)));
        // Segments that would cross beyond an end.
        assertFalse(SimpleMath2D.SegmentIntersects(h, seg(0, 6, 2, 8)));
        // x = 3 running from y 0 to 10 crosses y = 5; from y 6 to 10 it stops short of it.
        assertTrue(SimpleMath2D.SegmentIntersects(seg(3, 0, 3, 10), h));
        assertFalse(SimpleMath2D.SegmentIntersects(seg(3, 6, 3, 10), h));
    }

    @Test
    public void polygonContains() {
        // The first point is repeated to close the diamond; the two Segments are scratch space for
        // the test.
        Polygon diamond = new Polygon(new int[] {5, 10, 5, 0, 5}, new int[] {0, 5, 10, 5, 0}, 5);
        assertTrue(SimpleMath2D.polygonContains(diamond, 5, 4, new Segment(), new Segment()));
        // (9, 1) lies outside the corner and (11, 4) lies right of the shape.
        assertFalse(SimpleMath2D.polygonContains(diamond, 9, 1, new Segment(), new Segment()));
        assertFalse(SimpleMath2D.polygonContains(diamond, 11, 4, new Segment(), new Segment()));
        // Without the first point repeated, the edge back to it counts too.
        Polygon open = new Polygon(new int[] {10, 5, 0, 5}, new int[] {5, 10, 5, 0}, 4);
        assertTrue(SimpleMath2D.polygonContains(open, 5, 4, new Segment(), new Segment()));
    }
}
