import java.awt.Graphics;
import java.awt.Point;

public class SectionBGHD extends section {

    /**
     * A diagonal section whose step is (-VITDIAG, VITDIAG) at angle 225. A wagon entering it is
     * placed on centerdroite.x, one pixel below the section's top.
     */
    public SectionBGHD(PlateauTrain pt) {
        super(BGHD, pt);
    }

    public boolean isSortieBas(int xtab, int ytab) {
        return tabdeb.x == xtab && tabdeb.y == ytab;
    }

    public void wagonEntre(Wagon w) {
        w.setPosition(centerdroite.x, screendeb.y + 1);
    }

    public void setPositionPlateau(int x, int y) {
        super.setPositionPlateau(x, y);
        // With HCASE and WCASE both 20, the integer division gives adiag = -1.
        adiag = -PlateauTrain.HCASE / PlateauTrain.WCASE;
    }

    public void updatePas(Wagon w) {
        w.setPas(-VITDIAG, VITDIAG, 225);
    }

    public void adjustPosCentreTrain(Point center) {
        center.x = centergauche.x;
    }

    public void draw(Graphics g) {
        drawDiagHDBG(g, false);
    }
}
