/**
 * A line from (cx+x1, cy+y1) to (cx+x2, cy+y2). Drawn as a polygon of two points, it is never
 * filled.
 */
public class FCCLigne extends FCC {

    public FCCLigne(int cx, int cy, int x1, int y1, int x2, int y2) {
        xs = new int[] {cx + x1, cx + x2};
        ys = new int[] {cy + y1, cy + y2};
    }
}
