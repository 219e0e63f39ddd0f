import java.awt.Graphics;
import java.awt.Point;

public class SectionVerticale extends section {

    /**
     * A vertical section: the bottom exit is tabdeb's own cell, and trains are centred on
     * centergauche.x.
     */
    public SectionVerticale(PlateauTrain pt) {
        super(VERTICAL, pt);
    }

    public boolean isSortieBas(int xtab, int ytab) {
        return tabdeb.x == xtab && tabdeb.y == ytab;
    }

    public void adjustPosCentreTrain(Point center) {
        center.x = centergauche.x;
    }

    public void draw(Graphics g) {
        drawVerticale(g, 0, false);
    }
}
