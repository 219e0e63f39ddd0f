/**
 * Four corners of a box around (cx, cy); with an odd size it leans right and down, since width / 2
 * rounds down.
 */
public class FCCRectangle extends FCC {

    public FCCRectangle(int cx, int cy, int width, int height, boolean fill) {
        int x1 = cx - width / 2, y1 = cy - height / 2;
        xs = new int[] {x1, x1 + width, x1 + width, x1};
        ys = new int[] {y1, y1, y1 + height, y1 + height};
        this.fill = fill;
    }
}
