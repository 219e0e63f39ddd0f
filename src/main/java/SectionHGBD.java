import java.awt.Graphics;
import java.awt.Point;

public class SectionHGBD extends section {

    /**
     * A diagonal section whose step is (VITDIAG, VITDIAG) at angle 315. Its bottom exit is the
     * cell one column to the right of tabdeb.
     */
    public SectionHGBD(PlateauTrain pt) {
        super(VERTICAL, pt);
    }

    public boolean isSortieBas(int xtab, int ytab) {
        return tabdeb.x + 1 == xtab && tabdeb.y == ytab;
    }

    public void wagonEntre(Wagon w) {
        w.setPosition(centergauche.x, screendeb.y + 1);
    }

    public void updatePas(Wagon w) {
        w.setPas(VITDIAG, VITDIAG, 315);
    }

    public void setPositionPlateau(int x, int y) {
        super.setPositionPlateau(x, y);
        // With HCASE and WCASE both 20, the integer division gives adiag = 1.
        adiag = PlateauTrain.HCASE / PlateauTrain.WCASE;
    }

    public void adjustPosCentreTrain(Point center) {
        center.x = centergauche.x;
    }

    public void draw(Graphics g) {
        drawDiagHGBD(g, false);
    }

}
