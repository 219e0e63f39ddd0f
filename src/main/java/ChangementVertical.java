import java.awt.Graphics;

/**
 * Lane change: two vertical tracks side by side, joined by a crossover that starts at the top of
 * column coldiag (0 left, 1 right) and leaves at the bottom of the other one. A click switches
 * chgdir. Wagons only run down, so the H and B forms behave alike.
 */
public abstract class ChangementVertical extends section {

    protected int coldiag;

    public ChangementVertical(int type, PlateauTrain pt, int coldiag) {
        super(type, pt);
        this.coldiag = coldiag;
    }

    public void changeVoie() {
        chgdir = chgdir == CHG_DIRECT ? CHG_DIAGONAL : CHG_DIRECT;
    }

    /**
     * With the crossover in use, both paths leave by the column where it ends.
     */
    public boolean isSortieBas(int xtab, int ytab) {
        return ytab == tabdeb.y && (xtab == tabdeb.x + 1 - coldiag
                || (chgdir == CHG_DIRECT && xtab == tabdeb.x + coldiag));
    }

    /**
     * The wagon is centred in the column it enters and given its path there, which it keeps until
     * it leaves the section.
     */
    public void wagonEntre(Wagon w) {
        int col = (w.pos.x - screendeb.x) / PlateauTrain.WCASE;
        int x = screendeb.x + col * PlateauTrain.WCASE + PlateauTrain.WCASE / 2;
        if (chgdir == CHG_DIAGONAL && col == coldiag) {
            // Like SectionHGBD and SectionBGHD, one pixel below the top.
            w.setPosition(x, screendeb.y + 1);
            if (coldiag == 0) {
                w.setPas(VITDIAG, VITDIAG, 315);
            } else {
                w.setPas(-VITDIAG, VITDIAG, 225);
            }
        } else {
            w.setPosition(x, screendeb.y);
            w.setPas(0f, 1f, 0);
        }
    }

    public void updatePas(Wagon w) {
    }

    /**
     * The path in use is drawn last, highlighted.
     */
    public void draw(Graphics g) {
        if (chgdir == CHG_DIRECT) {
            drawDiag(g, false);
            drawVerticale(g, 0, true);
            drawVerticale(g, 1, true);
        } else {
            drawVerticale(g, coldiag, false);
            drawVerticale(g, 1 - coldiag, true);
            drawDiag(g, true);
        }
    }

    protected void drawDiag(Graphics g, boolean surligne) {
        if (coldiag == 0) {
            drawDiagHGBD(g, surligne);
        } else {
            drawDiagHDBG(g, surligne);
        }
    }
}
